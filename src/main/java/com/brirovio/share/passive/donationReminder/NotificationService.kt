/*
 * Foreground service that hosts one BackgroundNotificationManager and drives its routine. onCreate
 * builds the manager, shows the foreground notification and starts its objects and self-destruct
 * timer. Each start command shows the notification again, registers the manager on the bus, reads
 * the notification body from the intent and starts the background routine. The manager's listener
 * ends the service through stopSelf. onDestroy disposes the timer if it is still live and
 * unregisters both the manager and its DonationReminder from the bus.
 */
package com.brirovio.share.passive.donationReminder

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.di.DependencyContainer

import timber.log.Timber

/**
 * service launching the notification components on the phone.
 *
 */
class NotificationService : Service() {

    private var notificationManager: BackgroundNotificationManager? = null


    override fun onCreate() {
        prepareNotificationManager()
        Timber.w("Passive Notification Service Created")
        notificationManager?.let {
            it.showForegroundNotification(this)
            it.initiateObjects()
            it.initiateSelfDestruct()
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.w("Passive Notification Intent received")
        notificationManager?.let {
            it.showForegroundNotification(this)
            it.registerEventBus()
            it.setNotificationBodyFrom(intent)
            it.startRoutineInBackground()
        }

        // START_STICKY lets the system recreate the service after killing it, in which case
        // onStartCommand can receive a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // A timer that is already disposed is logged as a timeout. Otherwise it is disposed here
        // so it cannot fire after the service is gone.
        notificationManager?.selfDestructTimer?.let {
            if (it.isDisposed) {
                Timber.w("Timeout: Destroying Service")
            } else {
                Timber.w("Service destroyed")
                it.dispose()
            }
        }
        Timber.w("Service destroyed")
        notificationManager?.donationReminder?.unregisterEventBus()
        notificationManager?.unRegisterEventBus()
        super.onDestroy()
    }

    private fun prepareNotificationManager() {
        // The manager is built only once per service instance.
        if (notificationManager == null) {
            notificationManager = BackgroundNotificationManager(
                MainApplication.getContext(),
                object : BackgroundNotificationManager.BgNotificationManagerListener {
                    override fun stop() {
                        this@NotificationService.stopSelf()
                    }
                }, DependencyContainer.getCappingRepository()
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
