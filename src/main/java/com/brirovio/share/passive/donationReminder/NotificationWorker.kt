/*
 * Runs the same BackgroundNotificationManager routine as NotificationService, but as a WorkManager
 * worker with no foreground notification. doWork builds the manager and runs the full start
 * sequence, taking the notification body from the worker's input data. The stop listener cancels
 * all work tagged "NotificationWorker" and unregisters both bus subscribers. onStopped repeats
 * that cleanup and also disposes a live self-destruct timer.
 */
package com.brirovio.share.passive.donationReminder

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.di.DependencyContainer

import timber.log.Timber

class NotificationWorker(private val context: Context, private val workerParams: WorkerParameters) : Worker(context, workerParams) {

    private var notificationManager: BackgroundNotificationManager? = null

    override fun doWork(): ListenableWorker.Result {

        prepareNotificationManager()

        // This is the same order the service splits across onCreate and onStartCommand: objects
        // and timer first, then bus registration, then the body, then the routine.
        notificationManager?.let {
            it.initiateObjects()
            it.initiateSelfDestruct()
            it.registerEventBus()
            it.setNotificationBodyFrom(inputData)
            it.startRoutineInBackground()
        }

        // Success is returned as soon as these calls return, whatever the routine later posts.
        return ListenableWorker.Result.success()
    }

    private fun prepareNotificationManager() {
        if (notificationManager == null) {
            notificationManager = BackgroundNotificationManager(
                MainApplication.getContext(),
                object : BackgroundNotificationManager.BgNotificationManagerListener {
                    override fun stop() {
                        // Cancelling the tagged work makes WorkManager call onStopped on a running
                        // worker. Its unregister calls are then repeated, which the guarded
                        // unregister methods tolerate.
                        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("NotificationWorker")
                        notificationManager?.donationReminder?.unregisterEventBus()
                        notificationManager?.unRegisterEventBus()
                    }
                }, DependencyContainer.getCappingRepository()
            )
        }
    }

    /**
     * Called when WorkManager stops this work, for example after the tag cancellation above.
     */
    override fun onStopped() {
        notificationManager?.selfDestructTimer?.let {
            if (it.isDisposed) {
                Timber.w("Timeout: Stopping Worker")
            } else {
                Timber.w("Stopped Worker")
                it.dispose()
            }
        }
        notificationManager?.donationReminder?.unregisterEventBus()
        notificationManager?.unRegisterEventBus()
        super.onStopped()
    }
}
