/*
 * Reads daily step totals from the Google Fit History API for the last signed-in Google account
 * and adds them into the caller's date-keyed map. getSteps builds a one-day-bucket read request
 * through PassiveWorkoutDataRequest. On success, readAndStoreData walks each bucket, sums its step
 * deltas through getTotalSteps and getBucketSteps, and adds the sum to the map entry for the
 * bucket's start day. Each data point is kept or dropped by the name of the stream it came from.
 * The source reports itself as always ready, logged in and usable offline.
 */
package com.brirovio.share.tracking.wearablesync.source

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.tracking.google.dataReadRequest.DataRequestFactory
import com.brirovio.share.tracking.google.dataReadRequest.PassiveWorkoutDataRequest
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.utils.DateFormatUtil

import java.util.TreeMap
import java.util.concurrent.TimeUnit

import timber.log.Timber

class GFitFitnessSource(private val sharedPrefsManager: SharedPrefsManager,
                        private val dataSource: DataSource
): IFitnessSource {

    /**
     * Date-keyed buckets shared with the caller; only entries already in it receive steps.
     */
    private var dataSet: TreeMap<String, GenericBucket>? = null

    override fun setDataSet(dataSet: TreeMap<String, GenericBucket>?) {
        this.dataSet = dataSet
    }

    override fun getDataSource(): DataSource {
       return dataSource
    }

    /**
     * Built once per instance from the constructor's dataSource.
     */
    private val dataRequestFactory: DataRequestFactory = PassiveWorkoutDataRequest(dataSource)

    override fun sourceName(): FitnessSourceType {
        return FitnessSourceType.GFIT
    }

    override fun getLastSyncTime(): Long {
        return sharedPrefsManager.getLong("last_sync_timestamp", -1)
    }

    override fun saveLastSyncTime(time: Long) {
        sharedPrefsManager.setLong("last_sync_timestamp", time)
    }

    override fun getSteps(startTime: Long, endTime: Long, context: Context,
                          fitnessListener: IFitnessSource.FitnessListener) {
        // Each returned bucket spans one day of the range.
        val readRequest = dataRequestFactory.createDataReadRequest(startTime,
            endTime, 1, TimeUnit.DAYS)
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
        googleSignInAccount?.let {
            Timber.v("Google account available. Connecting to History Client")
            val task = Fitness.getHistoryClient(context, googleSignInAccount)
                .readData(readRequest)
            if (task.isCanceled) {
                fitnessListener.onFailure(null, "Task is cancelled")
            }
            // The map is filled before onSuccess, so the listener can read it right away.
            task.addOnSuccessListener { response ->
                Timber.v("FitnessApi Request Success")
                // Step (1) : reads fitness steps
                readAndStoreData(response.buckets)
                fitnessListener.onSuccess()
            }
            task.addOnFailureListener { e -> fitnessListener.onFailure(e) }
            task.addOnCompleteListener { Timber.v("GFit data fetched") }
        }
    }

    /**
     * Method that has the calculation logic to calculate steps from datasource
     * There are 2 purpose: 1) Reads step count, 2) Write step counts to treemap
     */
    private fun readAndStoreData(dataBucket: List<Bucket>) {
        Timber.v("Initiating Fitness processing")
        var totalGfitSteps = 0
        for (i in dataBucket.indices) {
            val bucket = dataBucket[i]
            val steps = getTotalSteps(bucket)
            totalGfitSteps += steps
            // The bucket start, formatted as yyyy-MM-dd, is the key used to look up the map entry.
            val date = DateFormatUtil.dateFormatTo(
                "yyyy-MM-dd",
                bucket.getStartTime(TimeUnit.MILLISECONDS)
            )
            // Days with no entry in the map, or a null map, are skipped; a present entry is added
            // to, so a bucket at 100 with 250 new steps ends at 350.
            val walkingBucket = dataSet?.get(date)
            walkingBucket?.let { buck -> buck.value = buck.value + steps }
            Timber.v("GFit steps: $steps  date: $date")
        }
        Timber.v("Total steps from gfit $totalGfitSteps")
    }

    private fun getTotalSteps(bucket: Bucket): Int {
        // A bucket without step-delta data yields 0 steps.
        val stepCount = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)
        var steps = 0
        if (stepCount != null) {
            val dp = stepCount.dataPoints
            steps = getBucketSteps(dp)
        }
        return steps
    }

    private fun getBucketSteps(dp: List<DataPoint>): Int {
        var steps = 0
        for (d in dp) {
            // Points of other types are ignored even inside the step data set.
            if ((d.dataType == DataType.TYPE_STEP_COUNT_DELTA)) {
                val stream = d.originalDataSource.streamName
                if (isValid(stream)) {
                    steps += d.getValue(Field.FIELD_STEPS).asInt()
                }
            }
        }
        return steps
    }

    /**
     * The user_input match is case-sensitive, while the two named streams ignore case; a stream
     * named for example "impact steps" is still dropped.
     */
    private fun isValid(stream: String): Boolean {
        // Excludes user input, the listed step streams and empty stream names
        return !("user_input" == stream
                || stream.equals("Step Me - step count", ignoreCase = true)
                || stream.equals("Impact Steps", ignoreCase = true)
                || stream.length == 0)
    }

    override fun brandName() = "Google Fit"

    override fun doesInternetRequired() = false

    /**
     * Google Fit needs no module or login check here; the account is looked up in getSteps
     * instead.
     */
    override fun isReady() = true

    override fun isReadyAndLoggedIn(context: Context) = true
}
