/*
 * Turns a list of Google Fit buckets into stored step data, treating the last bucket as today and
 * every earlier one as a past day. Each past bucket becomes a passive workout in the database for
 * steps not yet donated, and the last bucket's totals go to the repository's store for today.
 * processFitnessData reports a summary event, saves the list in dataBucket, then runs
 * readAndStoreData, which walks index over it. Every step total passes through isValid, which also
 * records each newly seen stream name in shared preferences and reports the set of known names to
 * analytics.
 */
package com.brirovio.share.tracking.google.fitnessParserStrategy

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.passive.repository.PassiveRepository
import com.brirovio.share.user.StreakManager
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MultiDayParser(private val repository: PassiveRepository, private val streakManager: StreakManager) : FitnessDataParser {
    /**
     * Assigned only by processFitnessData for a non-empty list; readAndStoreData reads it, so it
     * must not run before that assignment.
     */
    private lateinit var dataBucket: List<Bucket>
    /**
     * Position of the next bucket readAndStoreData handles; it is reset to 0 on every run.
     */
    private var index: Int = 0
    override fun processFitnessData(dataBucket: List<Bucket>) {
        // The summary and bucket count are sent even for an empty list, before that case is logged
        // and skipped.
        val tabletDetails = getBucketDetails(dataBucket)
        repository.sendEvent(dataBucket.size, tabletDetails)
        when {
            dataBucket.isEmpty() -> {
                Timber.w("Google fit data bucket is empty")
            }
            else -> {
                this.dataBucket = dataBucket
                readAndStoreData()
            }
        }
    }

    private fun getBucketDetails(dataBucket: List<Bucket>): String {
        if (dataBucket.isNotEmpty()) {
            val builder = StringBuilder()
            for ((position, bucket) in dataBucket.withIndex()) {
                val startTime = bucket.getStartTime(TimeUnit.MILLISECONDS)
                // A bucket without a step data set prints as null in the summary rather than 0,
                // because there is no default here.
                val bucketSteps = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)?.dataPoints?.let { getBucketSteps(it) }
                builder.append("Bucket ${position+1} - StartTime: $startTime Steps: $bucketSteps ")
            }
            return builder.toString()
        }
        return ""
    }

    override fun getBucketSteps(dataPoints: List<DataPoint>): Int {
        var steps = 0
        for (point in dataPoints) {
            if (point.dataType == DataType.TYPE_STEP_COUNT_DELTA) {
                val stream = point.originalDataSource.streamName

                //checking for valid sources(s)
                if (isValid(stream))
                    steps += point.getValue(Field.FIELD_STEPS).asInt()
            }
        }
        return steps
    }

    /**
     * Before deciding, records the stream in the UNIQUE_INPUTS JSON object in shared preferences,
     * with the name as both key and value, so a name already stored is not reported again. Streams
     * that are then rejected are recorded as well. Any exception from the preferences or the JSON
     * parsing is logged and does not change the returned verdict.
     */
    private fun isValid(stream: String): Boolean {
        try {

            val sharedPrefsManager = SharedPrefsManager.getInstance()
            val jsonMap = sharedPrefsManager.getString("UNIQUE_INPUTS", "{}")
            val jsonObject = JSONObject(jsonMap)
            if (jsonObject.has(stream).not())
            {
                jsonObject.put(stream, stream)
                Timber.v("New json available $stream")
                // The analytics payload is the full set of stored names as a JSON array, not just
                // the new one; with names a and b stored, both are listed.
                val jsonString = jsonObject.keys().asSequence().toList()
                val jsonArray = JSONArray()
                for (obj in jsonString) {
                    jsonArray.put(obj )
                }
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.GOOGLE_FIT_SOURCE, "$jsonArray")
                CleverTap.setUserEvent(
                    MainApplication.getContext(),
                    jsonArray.toString(),
                    ClevertapEvent.GOOGLE_FIT_SOURCE
                )
                sharedPrefsManager.setString("UNIQUE_INPUTS",jsonObject.toString())
                Timber.v("UNIQUE_INPUTS $jsonArray")
                Timber.v("Updated json $jsonObject")
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }

        // Same rejection rule as BucketDataPointCalculator.
        return stream != "user_input" && stream.equals(
            "Step Me - step count",
            ignoreCase = true
        ).not() && stream.isNotEmpty()
    }

    /**
     * Precondition: dataBucket has at least one element. With size 3, buckets 0 and 1 go to the
     * database, the sync timestamp is updated, and bucket 2 goes to the cache. With size 1 the
     * loop does nothing and only the cache is written.
     */
    private fun readAndStoreData() {
        index = 0

        Timber.v("Initiating Fitness processing")

        // send Days data
        while (isNotTodaysData()) {
            val bucket = dataBucket[index]
            sendDataToDb(bucket)
            index++
        }
        if (hadPreviousDayData()) {
            repository.updateLastSyncTimeStamp()
        }

        // send todays data
        val bucket = dataBucket[index]
        sendDataTOCache(bucket)
    }

    private fun isNotTodaysData(): Boolean {
        return index < dataBucket.size - 1
    }

    private fun hadPreviousDayData(): Boolean {
        return dataBucket.size > 1
    }

    private fun sendDataToDb(bucket: Bucket) {
        var startTime = bucket.getStartTime(TimeUnit.MILLISECONDS)
        val endTime = bucket.getEndTime(TimeUnit.MILLISECONDS)

        val bucketSteps = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)?.dataPoints?.let {
            getBucketSteps(
                it
            )
        } ?: 0
        // Only the excess of fetched steps over those already donated for that day is new; 8000
        // bucket steps with 5000 donated gives 3000 donatable.
        val donatedSteps = repository.getTotalDonatedStepsFromDb(startTime)
        if (bucketSteps > donatedSteps) {

            var lastWorkout = repository.getLastPassiveWorkoutFromDB(startTime, endTime)
            // If a passive workout already exists in the window, the new one starts 1 ms after it
            // ends so the two do not overlap; the end stays at the bucket end.
            if (lastWorkout != null) {
                startTime = lastWorkout.endTimeStamp + 1 // Start from next millis onwards
            }
            val donatableSteps = bucketSteps - donatedSteps
            // Amounts below the repository minimum are not persisted on this run. The streak check
            // gets the distance for the bucket's full step count, not only the donated part.
            if (donatableSteps >= repository.getMinDonatableSteps()) {
                repository.persistPassiveWorkoutToDb(donatableSteps, startTime, endTime, null)
                streakManager.checkForOldStreak(startTime, repository.convertStepsToDistance(
                    bucketSteps.toLong()) )
            }
        }
    }

    private fun sendDataTOCache(bucket: Bucket) {
        Timber.v("Sending data to cache.")


        val startTime = bucket.getStartTime(TimeUnit.MILLISECONDS)
        val activeSteps = repository.getTotalActiveStepsFromDb(startTime)
        // A missing step data set counts as 0; the other totals are read from the database for the
        // day starting at the bucket's start time.
        val bucketSteps = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)?.dataPoints?.let { getBucketSteps(it) } ?: 0
        val totalActiveDistance = repository.getTotalActiveDistanceFromDb(startTime)
        val donatedSteps = repository.getTotalDonatedStepsFromDb(startTime)

        repository.storeTodaysData(bucketSteps, activeSteps, totalActiveDistance, donatedSteps)
    }
}
