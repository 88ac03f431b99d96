/*
 * Builds the JSON body that describes one Workout, with times formatted as UTC-style ISO strings,
 * rounded distance and calorie values, and optional keys added only when their values exist.
 * Passive workouts and other workouts differ in their duration, step counter and location fields.
 * If any step throws, the whole build returns null.
 */
package com.brirovio.share.tracking.workout

import com.brirovio.network.getDateTimeOffSet
import com.brirovio.share.Workout
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.roundOffDecimal

import org.json.JSONObject

class WorkoutUtils {

    /**
     * Returns null instead of a partial object if a put, a formatter call or a !! unwrap throws.
     */
    fun getJSONOfWorkout(run: Workout): JSONObject? {
        val itemObject = JSONObject()
        try {
            itemObject.put("cause_id", run.causeId)
            itemObject.put("distance", roundOffDecimal(run.distance).toFloat())

            // beginTimeStamp wins over date. If both are null, no start_time key is written.
            if (run.beginTimeStamp != null) {
                itemObject.put(
                    "start_time",
                    DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", run.beginTimeStamp)
                )
            } else if (run.date != null) {
                itemObject.put(
                    "start_time",
                    DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", run.date!!.time)
                )
            }

            if (run.endTimeStamp != null) {
                itemObject.put(
                    "end_time",
                    DateFormatUtil.dateFormatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", run.endTimeStamp)
                )
            }
            itemObject.put("run_duration_epoch", Utils.hhmmssToSecs(run.elapsedTime))
            itemObject.put("no_of_steps", run.steps)
            itemObject.put("client_run_id", run.workoutId)
            // Only a positive version is sent, so null, 0 and negative values leave the key out.
            if (run.version != null && run.version > 0) {
                itemObject.put("version", run.version.toLong())
            }
            // A null calories value is sent as 0.0, not left out.
            itemObject.put(
                "calories_burnt",
                if (run.calories == null) 0.0 else roundOffDecimal(run.calories.toDouble())
            )

            // Same rule as version: team_id appears only for a positive id.
            if (run.teamId != null && run.teamId > 0) {
                itemObject.put("team_id", run.teamId)
            }
            itemObject.put("num_spikes", run.numSpikes)
            itemObject.put("num_updates", run.numUpdates)
            itemObject.put("app_version", run.appVersion)
            itemObject.put("os_version", run.osVersion)
            itemObject.put("device_id", run.deviceId)
            itemObject.put("device_name", run.deviceName)

            if (run.estimatedSteps != null) {
                itemObject.put("estimated_steps", run.estimatedSteps)
            }
            if (run.estimatedDistance != null) {
                itemObject.put("estimated_distance", roundOffDecimal(run.estimatedDistance!!))
            }
            if (run.estimatedCalories != null) {
                itemObject.put("estimated_calories", roundOffDecimal(run.estimatedCalories!!))
            }
            itemObject.put("google_fit_distance", roundOffDecimal(run.googleFitDistance))
            itemObject.put("google_fit_steps", run.googleFitStepCount)
            if (run.startBatteryLevel != null) {
                itemObject.put("device_start_battery_level", run.startBatteryLevel)
            }
            if (run.endBatteryLevel != null) {
                itemObject.put("device_end_battery_level", run.endBatteryLevel)
            }
            // Passive workouts send is_synced, and run_id only when that flag is true. They also
            // get a fixed "00:00" duration and "google-fit" as the step counter.
            if (run.workoutType.equals("passive")) {
                itemObject.put("is_synced", run.is_sync)
                if (run.is_sync == true) {
                    itemObject.put("run_id", run.id)
                }
                itemObject.put("run_duration", "00:00")
                itemObject.put("step_counter", "google-fit")
            } else {
                itemObject.put("run_duration", run.elapsedTime)
                // The step counter label comes from shared preferences for non-passive workouts,
                // not from the Workout.
                val type_step_counter = SharedPrefsManager.getInstance().getString("type_step_counter")
                itemObject.put("step_counter", type_step_counter)
                if (run.startPointLatitude != null) {
                    itemObject.put("start_location_lat", run.startPointLatitude!!.toDouble())
                }
                if (run.startPointLongitude != null) {
                    itemObject.put("start_location_long", run.startPointLongitude!!.toDouble())
                }
                if (run.endPointLatitude != null) {
                    itemObject.put("end_location_lat", run.endPointLatitude!!.toDouble())
                }
                if (run.endPointLongitude != null) {
                    itemObject.put("end_location_long", run.endPointLongitude!!.toDouble())
                }
            }
            itemObject.put("is_ios", false)

            itemObject.put("activity_type", run.workoutType)
            itemObject.put("usain_bolt_count", run.usainBoltCount)
            // is_flag is the inverse of isValidRun. A null isValidRun or isDonated throws, and the
            // method returns null.
            itemObject.put("is_flag", !run.isValidRun!!)
            itemObject.put("is_donated", run.isDonated!!)

          itemObject.put("timezone_offset", getDateTimeOffSet())

            // legacy_workout is added when this preference is true or has never been set, because
            // the default is true.
            if(SharedPrefsManager.getInstance().getBoolean("MIGRATION_REQUIRED ",true)) {
                itemObject.put("legacy_workout", true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return itemObject
    }
}
