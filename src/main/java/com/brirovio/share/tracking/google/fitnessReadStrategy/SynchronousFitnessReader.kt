/*
 * Reads Google Fit history on the calling thread, blocking for up to 3 seconds, and returns the
 * response buckets. Timeout, interruption and task failure are each logged as warnings and give an
 * empty list. A missing signed-in account also gives an empty list, so callers cannot tell these
 * cases from a read that found no data.
 */
package com.brirovio.share.tracking.google.fitnessReadStrategy

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import timber.log.Timber
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SynchronousFitnessReader : IReadFitnessData {

    private val tag: String by lazy { "SynchronousFitnessReader" }

    override fun fetchFitnessData(dataReadRequest: DataReadRequest, context: Context): List<Bucket> {
        var buckets = emptyList<Bucket>()
        GoogleSignIn.getLastSignedInAccount(context)?.let { googleAccount ->
            Timber.Forest.v("Google account available. Connecting to History Client")
            val readTask = Fitness.getHistoryClient(context, googleAccount)
                    .readData(dataReadRequest)
            try {
                // Tasks.await throws IllegalStateException when called on the main thread. That
                // exception is not among those caught below.
                val readDataResponse = Tasks.await(readTask, 3, TimeUnit.SECONDS)
                buckets = readDataResponse.buckets
            } catch (e: TimeoutException) {
                Timber.Forest.w(e)
            } catch (e: InterruptedException) {
                Timber.Forest.w(e)
            } catch (e: ExecutionException) {
                Timber.Forest.w(e)
            }
        } ?: Timber.Forest.w("Google account object is null")
        return buckets
    }
}
