/*
 * Reads Google Fit history on the calling thread by blocking on the read task for up to 3 seconds,
 * then returns the response buckets. Before returning, it writes every data set and data point in
 * the response to the verbose log. Tasks.await throws when called on the main thread, when the
 * task fails and when the wait times out. Those exceptions are not caught here, so they reach the
 * caller. When no account is signed in, the result is an empty list.
 */
package com.brirovio.share.tracking.google.fitnessReadStrategy

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import timber.log.Timber
import java.text.DateFormat
import java.util.concurrent.TimeUnit

class SynchronousActiveFitnessReader : IReadFitnessData {

    private val tag: String by lazy { "SynchronousActiveFitnessReader" }

    override fun fetchFitnessData(dataReadRequest: DataReadRequest, context: Context): List<Bucket> {
        var buckets = emptyList<Bucket>()
        GoogleSignIn.getLastSignedInAccount(context)?.let { googleAccount ->
            Timber.Forest.v("Google account available. Connecting to History Client")
            // Invoke the History API to fetch the data with the query and await the result of
            // the read request.
            val response = Tasks.await(
                Fitness.getHistoryClient(context, googleAccount)
                    .readData(dataReadRequest), 3, TimeUnit.SECONDS
            )
            logDataSet(response.dataSets)
            // Buckets are only filled when the request used bucketing; otherwise the data is in
            // dataSets, which is logged above.
            buckets = response.buckets
        }
        return buckets
    }

    /**
     * Logs a record of the query result: every data set and each of its data points.
     */
    private fun logDataSet(dataSets: List<DataSet>) {
        // An empty list produces no output, not even the count line.
        if (dataSets.isNotEmpty()) {
            Timber.Forest.v("Datasets in result : dataSet.size(): %d", dataSets.size)
            for (dataSet in dataSets) {
                Timber.Forest.v("\ndataType: %s", dataSet.dataType.name)
                for (dp in dataSet.dataPoints) {
                    describeDataPoint(dp)
                }
            }
        }
    }

    /**
     * Builds one log line such as "dataPoint: type: T\n, range: [10:00:00-10:30:00]\n, fields:
     * [a=5 b=2 ]". The range shows time of day only, with no date.
     */
    private fun describeDataPoint(dp: DataPoint) {
        val dateFormat = DateFormat.getTimeInstance()
        var msg :String = "dataPoint: type: ${dp.dataType.name}\n"+
                ", range: [${dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS))}-"+
                "${dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS))}]\n"+
                ", fields: ["
        for (field in dp.dataType.fields) {
           // Every field is followed by a space, so the list ends with a space before the closing
           // bracket.
           msg += "${field.name}=${dp.getValue(field)}"+ " "
        }
        msg += "]"

        Timber.Forest.v(msg)
    }
}
