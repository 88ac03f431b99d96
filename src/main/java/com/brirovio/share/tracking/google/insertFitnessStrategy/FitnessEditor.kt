/*
 * Writes one step-count interval into Google Fit history for the last signed-in Google account and
 * reports the result as an RxJava Completable. insertFitnessData finds the account, and updateData
 * wraps the history client's update task. getDataUpdateRequest builds the request from
 * createDataSet's single-point DataSet. completeListener maps the task's outcome onto the
 * Completable's emitter.
 */
package com.brirovio.share.tracking.google.insertFitnessStrategy

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.google.android.gms.tasks.Task
import com.brirovio.share.tracking.google.dataSetFactory.ActiveDataSet
import com.brirovio.share.tracking.google.dataSetFactory.FitnessDataSetFactory
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class FitnessEditor : InsertFitnessStrategy, FitnessDataSetFactory {

    override fun insertFitnessData(context: Context, data: ActiveDataSet): Completable {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
        // With no signed-in account, the returned Completable errors at once and Google Fit is
        // never contacted.
        return googleAccount?.let { account ->
            updateData(context, account, data)
        } ?: Completable.error(IllegalStateException("User not connected to Google Fit"))
    }

    override fun createDataSet(data: ActiveDataSet): DataSet {
        // The one point covers the whole start-to-end interval and carries deltaSteps in the
        // dataType field.
        val dataPoint: DataPoint = DataPoint.builder(data.dataSource)
            .setTimeInterval(data.startTime, data.endTime, data.timeUnit)
            .setField(data.dataType, data.deltaSteps)
            .build()
        return DataSet.builder(data.dataSource).add(dataPoint).build()
    }

    private fun updateData(
        context: Context,
        account: GoogleSignInAccount,
        dataSet: ActiveDataSet
    ): Completable {
        // Completable.create is lazy, so the update starts only on subscription, and each new
        // subscription sends another update.
        return Completable.create { emitter ->
            val updateResponseView = Fitness.getHistoryClient(
                context,
                account
            )
                .updateData(getDataUpdateRequest(dataSet))

            updateResponseView.addOnCompleteListener { task -> completeListener(task, emitter) }
        }
    }

    private fun completeListener(task: Task<Void?>, emitter: CompletableEmitter) {
        when {
            // Cancellation is checked first, so a cancelled task is reported as an
            // InterruptedException rather than being tested for success.
            task.isCanceled -> {
                emitter.onError(
                    InterruptedException(
                        "new steps addition task cancelled."
                    )
                )
            }
            task.isSuccessful -> emitter.onComplete()
            else -> {
                task.exception?.let { emitter.onError(it) }
            }
        }
    }

    private fun getDataUpdateRequest(dataSet: ActiveDataSet): DataUpdateRequest {
        return DataUpdateRequest.Builder()
            .setDataSet(createDataSet(dataSet))
            .setTimeInterval(dataSet.startTime, dataSet.endTime, dataSet.timeUnit)
            .build()
    }
}
