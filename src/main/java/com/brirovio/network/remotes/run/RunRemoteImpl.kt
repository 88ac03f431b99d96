/*
 * Converts the app's workout, batch and location entities to and from network schemas, and sends
 * them through the RunsService endpoints as RxJava Singles. Outgoing runs become a request with
 * rounded figures, range-checked coordinates and formatted times, and location batches are copied
 * point by point. Incoming pages of runs are mapped back into entities: missing coordinates get
 * out-of-range placeholder values, and times are resolved to epoch milliseconds. A null response
 * body turns into a NetworkException inside the Single. The class holds only the service
 * reference, so calls do not depend on each other or on their order.
 */
package com.brirovio.network.remotes.run

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.getDateTimeOffSet
import com.brirovio.network.getFormattedDate
import com.brirovio.network.retrofit.services.RunsService
import com.brirovio.network.roundOffDecimal
import com.brirovio.network.schema.LocationSchema
import com.brirovio.network.schema.NewWorkoutRequest
import com.brirovio.network.schema.RunFlags
import com.brirovio.network.schema.RunsResponseSchema
import com.brirovio.network.schema.WorkoutBatchSchema
import com.brirovio.network.schema.WorkoutBucketSchema
import com.brirovio.network.schema.WorkoutSchema
import io.reactivex.Single
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.logging.Logger

class RunRemoteImpl(private val endpoints: RunsService) : RunRemote {

    override fun postRun(workout: WorkoutEntity): Single<RunsResponseSchema> {
        return workout.toNewWorkoutRequest().run {
            endpoints.postRun(requestParam)
        }
    }

    /**
     * Success emits the caller's own batchId instead of any server data, so the caller can tell
     * which batch was accepted. A null response fails the Single with NetworkException.
     */
    override fun postRunLocation(workoutBatch: WorkoutBatchEntity): Single<String> {
        return workoutBatch.toBatchSchema().run {
            endpoints.postRunLocation(requestParam)
                .map { locationResponseSchema ->
                    locationResponseSchema ?: throw NetworkException()
                    workoutBatch.batchId
                }
        }
    }

    override fun getRun(
        flag: RunFlags,
        pageNo: Int
    ): Single<WorkoutBucketEntity> {
        // A null page body, or a ParseException-free conversion failure inside toWorkoutBucket,
        // fails the Single.
        return endpoints.getRuns(
            flag.value,
            pageNo
        ).map { workoutBucketSchema ->
            workoutBucketSchema?.toWorkoutBucket() ?: throw NetworkException()
        }
    }

    override fun getRun(
        clientVersion: Long,
        pageNo: Int
    ): Single<WorkoutBucketEntity> {
        // The client version goes to the endpoint as its decimal string.
        return endpoints.getNewRuns(
            clientVersion.toString(),
            pageNo
        ).map { workoutBucketSchema ->
            workoutBucketSchema?.toWorkoutBucket() ?: throw NetworkException()
        }
    }

    override fun capping(timezoneOffset: Int): Single<JsonElement> {
        return endpoints.capping(timezoneOffset)
    }

    /**
     * Each run is converted on its own. A run whose time strings cannot be parsed is logged and
     * left out, so the page keeps the rest. Other exceptions from toWorkout are not caught and
     * fail the whole page.
     */
    private fun WorkoutBucketSchema.toWorkoutBucket(): WorkoutBucketEntity {
        val runsList: List<WorkoutEntity> = mutableListOf<WorkoutEntity>().apply {
            runList.forEach {
                try {
                    add(it.toWorkout())
                }catch (parseException:ParseException){
                    Logger.getLogger("Workout").info("Unable to parse date for response: $it")
                }
            }
        }

        // Both page numbers are taken from the "next" link's trailing "=<n>" value
        return WorkoutBucketEntity(
            count = count,
            limit = limit,
            previous = next?.split("=")?.last()?.toInt() ?: -1,
            next = next?.split("=")?.last()?.toInt() ?: -1,
            workoutList = runsList
        )
    }

    /**
     * The coordinate and teamId fields are force-unwrapped, so a null value throws
     * NullPointerException before any request is built.
     */
    private fun WorkoutEntity.toNewWorkoutRequest(): NewWorkoutRequest {
        return NewWorkoutRequest(
            activityType = activityType,
            appVersion = appVersion,
            caloriesBurnt = caloriesBurnt.toFloat().roundOffDecimal(),
            causeId = causeId,
            clientRunId = clientRunId,
            deviceEndBatteryLevel = deviceEndBatteryLevel,
            deviceId = deviceId,
            deviceName = deviceName,
            deviceStartBatteryLevel = deviceStartBatteryLevel,
            distance = distance.roundOffDecimal(),
            endLocationLat = if (endLocationLat!! <= 90  &&  endLocationLat!! >= -90) endLocationLat else null,
            endLocationLong = if (endLocationLong!! <= 180  &&  endLocationLong!! >= -180) endLocationLong else null,
            endTime = Date(endTimeEpoch).getFormattedDate(),
            estimatedCalories = estimatedCalories.toFloat().roundOffDecimal(),
            estimatedDistance = estimatedDistance.roundOffDecimal(),
            estimatedSteps = estimatedSteps,
            googleFitDistance = googleFitDistance.roundOffDecimal(),
            googleFitSteps = googleFitSteps,
            isFlag = isFlag,
            noOfSteps = steps,
            numSpikes = numSpikes,
            numUpdates = numUpdates,
            osVersion = osVersion,
            runDuration = runDurationEpoch.secondsToHHMMSS(),
            runDurationEpoch = runDurationEpoch,
            startLocationLat = if (startLocationLat!! <= 90  &&  startLocationLat!! >= -90) startLocationLat else null,
            startLocationLong = if (startLocationLong!! <= 180  &&  startLocationLong!! >= -180) startLocationLong else null,
            startTime = Date(startTimeEpoch).getFormattedDate(),
            stepCounter = stepCounter,
            usainBoltCount = usainBoltCount,
            teamId = if (teamId!! > 0) teamId else null,
            isDonated = isDonated,
            timezoneOffset = getDateTimeOffSet(),
            legacyWorkout = legacyWorkout
        )
    }

    /**
     * Builds H:MM:SS for durations under ten hours and HH:MM:SS from ten hours up. Example: 3725
     * gives sec 5, minutes 62, hours 1 and minutesLeft 2, which format as "01:02:05"; the leading
     * zero is then cut, giving "1:02:05". 45000 gives "12:30:00" and is left whole.
     */
    private fun Int.secondsToHHMMSS(): String {
        val sec = this % 60
        val minutes = this / 60
        val hours = minutes / 60
        val minutesLeft = minutes % 60
        val formatedSecondsString = String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d",
            hours,
            minutesLeft,
            sec
        )
        return if (hours > 9) {
            formatedSecondsString
        } else {
            formatedSecondsString.substring(1)
        }
    }

    /**
     * A missing epoch becomes 0, so getEpoch falls back to parsing the time strings. A parse
     * failure throws ParseException, which toWorkoutBucket catches to drop the run.
     */
    private fun WorkoutSchema.toWorkout(): WorkoutEntity {
        val workoutId = this.id
        val version = this.version
        val useId = this.teamId
        var startEpoch: Long = 0
        var endEpoch: Long = 0
        endEpoch = getEpoch(this.endTimeStamp, this.endTime, this.endTimeEpoch?:0)
        startEpoch = getEpoch(this.startTimeStamp, this.startTime, this.startTimeEpoch?:0)
        return WorkoutEntity(
            activityType = activityType ?: "",
            appVersion = appVersion ?: "",
            avgSpeed = avgSpeed,
            caloriesBurnt = calories.toInt(),
            causeId = causeId,
            causeName = causeName ?: "",
            causeImage = causeImage ?: "",
            clientRunId = clientRunId ?: "",
            deviceEndBatteryLevel = deviceEndBatteryLevel ?: 0,
            deviceId = deviceId ?: "",
            deviceName = deviceName ?: "",
            deviceStartBatteryLevel = deviceStartBatteryLevel ?: 0,
            distance = distanceInKm,
            endLocationLat = endLocationLat ?: 91f,
            endLocationLong = endLocationLong ?: 181f,
            endTimeEpoch = endEpoch,
            estimatedCalories = estimatedCalories.toInt(),
            estimatedDistance = estimatedDistance,
            estimatedSteps = estimatedSteps,
            googleFitDistance = googleFitDistance,
            googleFitSteps = googleFitSteps,
            isFlag = isFlag,
            isDonated = isDonated,
            steps = numSteps,
            numSpikes = numSpikes,
            numUpdates = numUpdates,
            osVersion = osVersion,
            runAmount = runAmount.toInt(),
            runDurationEpoch = runDurationEpoch,
            startLocationLat = startLocationLat ?: 91f,
            startLocationLong = startLocationLong ?: 181f,
            startTimeEpoch = startEpoch,
            stepCounter = stepCounter ?: "",
            usainBoltCount = usainBoltCount,
            runId = workoutId,
            version = version,
            teamId = useId,
            isCapped = isCapped
        )
    }

    /**
     * A positive epoch is returned as is. Otherwise the GMT string is used when it is present, and
     * the local string when it is not. If both strings are null, the local branch throws
     * NullPointerException.
     */
    fun getEpoch(dateStringGMT: String?, dateStringLocal: String?, epoch: Long): Long {
        if (epoch > 0) {
            return epoch
        }
        val calendar = Calendar.getInstance()
        val dt: Date = if (dateStringGMT == null) {
            // The local string has no zone, so the formatter reads it in the JVM default time
            // zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .parse(dateStringLocal!!)
        } else {
            // A trailing "Z" is rewritten to "GMT" because the pattern's z letter parses a zone
            // name and does not accept "Z".
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.ROOT)
                .parse(dateStringGMT.replace("Z", "GMT"))
        }
        // The Calendar round trip returns the same instant as dt, in milliseconds.
        calendar.time = dt
        return calendar.timeInMillis
    }

    /**
     * Locations are copied in their original order, one schema per entity.
     */
    private fun WorkoutBatchEntity.toBatchSchema(): WorkoutBatchSchema {
        return WorkoutBatchSchema(
            batchNum = batchNum,
            clientRunId = clientRunId,
            endTimeEpoch = endTimeEpoch,
            locationList = mutableListOf<LocationSchema>().apply {
                locationList.forEach { location ->
                    add(location.toLocationSchema())
                }
            },
            runId = runId,
            startTimeEpoch = startTimeEpoch,
            wasInVehicle = wasInVehicle
        )
    }

    /**
     * Each entity field is copied one to one into the schema's short field names, with no rounding
     * or range checks.
     */
    private fun LocationEntity.toLocationSchema(): LocationSchema {
        return LocationSchema(
            acc = accuracyInMeters,
            lat = latitude,
            lon = longitude,
            ts = timestamp,
            spd = gpsSpeed,
            stc = cumulativeStepCount,
            dis = cumulativeDistance,
            gstc = googleFitStepCount,
            gdis = googleFitDistance,
            nspk = cumulativeNumSpikes,
            flag = flagged,
            stepPoint = stepPoint,
            googleActivity = googleActivity
        )
    }
}
