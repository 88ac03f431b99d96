/*
 * Tracks a workout as a list of start/end time batches kept in shared preferences under
 * "fitness_batches", then reads step, calorie and distance totals for those spans through the
 * injected fitness reader. The init block restores saved batches, start opens a first batch when
 * none exist, pause closes the last batch and resume opens a new one. readAndStop stores the
 * WorkoutData, closes the last batch and reads every batch in 5-minute buckets, adding the totals
 * to that result. Every read goes through fetchData into onReadSuccess, whose branch depends on
 * whether workoutResult is set, and timed-out reads are retried on an io thread.
 */
package com.brirovio.share.tracking.google

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.common.reflect.TypeToken
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.freshchat.FreshChatEvents
import com.brirovio.share.tracking.google.dataReadRequest.DataRequestFactory
import com.brirovio.share.tracking.google.fitnessReadStrategy.IReadFitnessData
import com.brirovio.share.tracking.google.fitnessRecordingSubscription.IRecordingSubscription
import com.brirovio.share.tracking.models.WorkoutData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GoogleFitnessRetriever(
        private val workoutType: Int,
        private val dataRequestFactory: DataRequestFactory,
        private val fitnessRecorder: IRecordingSubscription,
        private val eventBus: EventBus,
        private val sharedPrefsManager: SharedPrefsManager,
        private val fitnessReader: IReadFitnessData
) : GoogleWorkout {
    private val tag: String by lazy {
        GoogleFitnessRetriever::class.java.simpleName
    }
    /**
     * Counts retry timers that have completed; fetchData sets it back to 0 after a read that
     * succeeds, and retryConnection uses it to pick the delay.
     */
    private var retryAttempt: Int = 0
    /**
     * Null until readAndStop sets it; onReadSuccess uses null to mean a plain step-count read
     * rather than a workout summary.
     */
    private var workoutResult: WorkoutData? = null
    /**
     * Ordered so that the last element is always the open or most recent batch; pause, readAndStop
     * and readDataBetweenWorkout index it directly and throw if it is empty.
     */
    private var batches: MutableList<Batch> = mutableListOf()
    private val steps: String by lazy {
        "steps"
    }
    private val distance: String by lazy {
        "distance"
    }
    private val calories: String by lazy {
        "calories"
    }

    init {
        // Restores batches saved by an earlier instance; if nothing is stored the cast yields null
        // and the list stays empty, so start will create a fresh batch.
        val batchesObjects = sharedPrefsManager.getCollection("fitness_batches", object : TypeToken<ArrayList<Batch>>(){}.type) as List<Batch>?
        batchesObjects?.toMutableList()?.run {
            batches = ArrayList(this)
        }
    }

    override fun start(context: Context) {
        Timber.v("Initiating Google Fitness Retriever")
        // A restored list is kept as is, so an interrupted workout continues its existing batches
        // instead of starting over.
        if (batches.isEmpty()) {
            batches= mutableListOf()
            val currentBatch = Batch(System.currentTimeMillis())
            batches.add(currentBatch)
            sharedPrefsManager.setCollection("fitness_batches", batches )
        }
        subscribeToFitnessData(context)
    }

    override fun pause() {
        Timber.v("pause")
        // Closes only the last batch and saves it at once, so a restart between pause and resume
        // still sees the correct end time.
        batches[batches.size - 1].endTs = System.currentTimeMillis()
        sharedPrefsManager.setCollection("fitness_batches", batches )
        }

    override fun resume() {
        Timber.v("resume")
        // Appends rather than reopening the old batch, so the paused gap between batches is never
        // read.
        val currentBatch = Batch(System.currentTimeMillis())
        batches.add(currentBatch)
        sharedPrefsManager.setCollection("fitness_batches", batches)
    }

    override fun stop() {
        // Only the stored copy is cleared; the in-memory batches stay until this object is
        // discarded.
        sharedPrefsManager.removeKey("fitness_batches")
    }

    override fun readAndStop(result: WorkoutData, context: Context) {
        Timber.v("read and stop")
        this.workoutResult = result
        // The end time must be set before the read, because the last batch would otherwise still
        // have endTs 0.
        batches[batches.size-1].endTs = System.currentTimeMillis()
        // Clears the stored batches before reading, so a later start creates a new first batch.
        sharedPrefsManager.removeKey("fitness_batches")
        readWorkoutHistory(context)
    }

    override fun readDataBetweenWorkout(pastCalendar: Calendar, currentCalendar: Calendar, context: Context) {
        // Only used for the log line; the read itself covers the span given by the two calendars,
        // in 1-minute buckets.
        val batch = batches[batches.size-1]
        Timber.d("Reading step count data between ${batch.startTs} and ${batch.endTs} ")
        fetchData(pastCalendar.timeInMillis, currentCalendar.timeInMillis, 1, context)
    }

    private fun subscribeToFitnessData(context: Context) {
        fitnessRecorder.createRecordingSubscription(context, DataType.TYPE_STEP_COUNT_DELTA)
        fitnessRecorder.createRecordingSubscription(context, DataType.TYPE_CALORIES_EXPENDED)
        // Distance is only recorded for outdoor workouts. Failures here are printed and ignored,
        // while failures for steps or calories reach the caller.
        if (workoutType == Constants.OUTDOOR_WORKOUT) {
            try {
                fitnessRecorder.createRecordingSubscription(context, DataType.TYPE_DISTANCE_DELTA)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setAggregateMap(bucketList: List<Bucket>, aggregateMap: MutableMap<String, Float>) {
        Timber.d("Buckets in result, number of buckets = ${bucketList.size}")

        // Seeding all three keys with 0 is required because updateMapWithDataSet unwraps the
        // current value with !!, and it also means a missing data type reports 0.
        aggregateMap[distance] = 0f
        aggregateMap[steps] = 0f
        aggregateMap[calories] = 0f

        var bucketNumber = 1
        // Totals are summed across every bucket and dataset, so bucket size affects only how the
        // data is split, not the result.
        bucketList.forEach {
            Timber.d("Bucket number %d ::::: number of datasets = %d", bucketNumber, it.dataSets.size)
            it.dataSets.forEach { dataSet ->
                Timber.d("\ndataSet.dataType: %s", dataSet.dataType.name);
                updateMapWithDataSet(dataSet, aggregateMap)
            }
            bucketNumber++
        }
    }

    private fun updateMapWithDataSet(dataSet: DataSet, map: MutableMap<String, Float>) {
        val dataType = dataSet.dataType
        val key = getKeyFor(dataType)

        // An empty key marks an unsupported data type, whose dataset is skipped.
        if (key != "") {
            var value = map[key]!!

            // Only the field that matches the type is added. Steps are stored as ints and
            // converted to float; for example, step points of 120 and 80 on top of a seeded 0 give
            // 200f.
            dataSet.dataPoints.forEach {
                dataType.fields.forEach { field ->
                    if (field.name == getFieldFor(dataType)) {
                        value += if (field == Field.FIELD_STEPS) {
                            it.getValue(field).asInt().toFloat()
                        } else {
                            it.getValue(field).asFloat()
                        }
                    }
                }
            }
            map[key] = value
        }
    }

    private fun getKeyFor(dataType: DataType): String {
        return when (dataType) {
            DataType.TYPE_DISTANCE_DELTA -> {
                distance
            }
            DataType.TYPE_STEP_COUNT_DELTA -> {
                steps
            }
            DataType.TYPE_CALORIES_EXPENDED -> {
                calories
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The text returned for unsupported types is not the name of any field, so no value matches
     * it.
     */
    private fun getFieldFor(dataType: DataType): String {
        return when(dataType) {
            DataType.TYPE_DISTANCE_DELTA -> {
                Field.FIELD_DISTANCE.name
            }
            DataType.TYPE_STEP_COUNT_DELTA -> {
                Field.FIELD_STEPS.name
            }
            DataType.TYPE_CALORIES_EXPENDED -> {
                Field.FIELD_CALORIES.name
            }
            else -> {
                "Data type not supported."
            }
        }
    }

    private fun readWorkoutHistory(context: Context) {
        Timber.v("readWorkoutHistory")

        logBatchesGAEvent()

        // Go through all batches to calculate total steps
        batches.forEach {
            fetchData(it.startTs, it.endTs, 5, context)
        }
        // Logged after the loop, so totals from any read that timed out and is being retried are
        // not included here.
        val distance = (workoutResult!!.estimatedDistance / 1000f)
        val steps = workoutResult!!.estimatedSteps
        val calories = workoutResult!!.estimatedCalories

        Timber.d("DISTANCE : $distance, STEPS : $steps, CALORIES : $calories")
    }

    private fun logBatchesGAEvent() {
        val batchesJson = JSONObject()
        var count = 0
        batches.forEach {
            // Keys run Batch0, Batch1 and so on, in list order.
            batchesJson.put("Batch$count", it.toString())
            count++
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WORKOUT_BATCHES, batchesJson.toString())
    }

    private fun fetchData(startTime: Long, endTime: Long, bucketTime: Int, context: Context) {
        try {
            val dataReadRequest = getReadRequest(startTime, endTime, bucketTime)
            val buckets = fitnessReader.fetchFitnessData(dataReadRequest, context)
            onReadSuccess(buckets)
            // Reached only when the read and the aggregation both finish without throwing.
            retryAttempt = 0

        } catch (e: ExecutionException) {
            logGAEvent(e.message)
        } catch (e: InterruptedException) {
            logGAEvent(e.message)
        } catch (e: TimeoutException) {
            logGAEvent("Timeout while connecting to google fit.",false)
            // Only timeouts are retried; every other failure is logged and the read for that span
            // is dropped.
            retryConnection(startTime, endTime, bucketTime, context)
        } catch (e: ApiException) {
            logGAEvent("Status: " + e.getStatusCode()
                    + " Exception: " + e.message)
        } catch (e: IllegalStateException) {
            logGAEvent(e.message)
        } catch (e: Exception) {
            logGAEvent(e.message)
        }
    }

    private fun retryConnection(startTime: Long, endTime: Long, bucketTime: Int, context: Context) {
        // Waits 500 ms, or 60 s when retryAttempt is exactly 3, then reads the same span again
        // with the same bucket size on an io thread.
        Observable.timer(if (retryAttempt==3) 60000L else 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    fetchData(startTime, endTime, bucketTime, context)
                },{
                    retryAttempt++
                },{
                    retryAttempt++
                })
    }

    private fun getReadRequest(startTime: Long, endTime: Long, bucketTime: Int): DataReadRequest {
        return dataRequestFactory.createDataReadRequest(startTime, endTime, bucketTime, TimeUnit.MINUTES)
    }

    private fun onReadSuccess(bucketList: List<Bucket>) {
        // A null workoutResult means a step-only read; an empty bucket list still saves and
        // reports a step count of 0.
        if (workoutResult == null) {
            var stepCount = 0L
            if (bucketList.isNotEmpty()) {
                val aggregateMap = mutableMapOf<String, Float>()
                setAggregateMap(bucketList, aggregateMap)
                stepCount = aggregateMap[steps]?.toLong() ?: 0
            }
            sharedPrefsManager.setLong("pref_last_step_count_during_kill_service", stepCount)
            eventBus.post(UpdateEvent.GotStepsFromGoogleFit())
            sendStepsRetrievalEvent(stepCount)
        } else {
            // An empty bucket list leaves the workout totals unchanged; otherwise all three keys
            // exist because setAggregateMap seeds them, so the !! calls cannot fail.
            if (bucketList.isNotEmpty()) {
                val aggregateMap = mutableMapOf<String, Float>()
                setAggregateMap(bucketList, aggregateMap)
                workoutResult?.run {
                    addEstimatedSteps(aggregateMap[steps]!!.toInt())
                    addEstimatedDistance(aggregateMap[this@GoogleFitnessRetriever.distance]!!)
                    addEstimatedCalories(aggregateMap[this@GoogleFitnessRetriever.calories]!!)
                }
            }
        }
    }

    private fun sendStepsRetrievalEvent(stepCount: Long) {
        FreshChatEvents.logStepCount(stepCount)

        // GA Event
        val stepJson = JSONObject()
        stepJson.put("step_count", stepCount)
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_STEPS_RETRIEVAL_AFTER_APP_KILLED, stepJson.toString())

        // Clevertap Event
        val stepMap: HashMap<String,Any> = HashMap()
        stepMap["step_count"] = stepCount
        // The CleverTap event is skipped when no application context is available, while the
        // FreshChat and GA events are still sent.
        MainApplication.getContext()?.let{
            CleverTap.setUserEvent(it,stepMap, ClevertapEvent.ON_STEPS_RETRIEVAL_AFTER_APP_KILLED)
        }
    }

    /**
     * Timeouts pass false so that CleverTap is not called on every retry.
     */
    private fun logGAEvent(message: String?, shouldLogCT: Boolean= true) {
        val json = JSONObject()
        try {
            json.put("At", tag)
            json.put("Message", message)
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.GOOGLE_CONNECTION_FAILURE, json.toString())
            if (shouldLogCT) {
                CleverTap.setUserEvent(MainApplication.getContext(), json, ClevertapEvent.GOOGLE_CONNECTION_FAILURE)
            }
            FreshChatEvents.logGoogleConnectionFailure(tag)
        } catch (e: JSONException) {
            e.printStackTrace()
            // If the JSON cannot be built, the raw message is sent instead and CleverTap gets the
            // event without properties.
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.GOOGLE_CONNECTION_FAILURE, message)
            if (shouldLogCT) {
                CleverTap.setUserEvent(MainApplication.getContext(), ClevertapEvent.GOOGLE_CONNECTION_FAILURE)
            }
            FreshChatEvents.logGoogleConnectionFailure(tag)
        }
    }

    companion object {

        /**
         * endTs stays 0 until pause or readAndStop sets it; instances are serialized to
         * preferences through setCollection.
         */
        class Batch(var startTs: Long) {
            var endTs = 0L
            override fun toString(): String {
                return "StartTime: $startTs EndTime: $endTs"
            }
        }
    }
}
