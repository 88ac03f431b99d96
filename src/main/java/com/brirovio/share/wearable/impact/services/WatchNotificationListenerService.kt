/*
 * Forwards selected phone notifications to a connected watch over BLE, and provides static helpers
 * that check the listener's access and running state, open its settings and switch its component
 * on or off. Each posted notification's package is looked up as a key in a JSON object stored in
 * shared preferences. Only a matching package gets its title, text and post time packed into a
 * BleNotification and sent. The same IMPACT_GZ watch check gates forwarding, the music-control
 * launch in onCreate and its exit in onDestroy. checkAndReEnable combines isEnabled and isRunning
 * to toggle the component when access is granted but the service is down.
 */
package com.brirovio.share.wearable.impact.services

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP
import android.os.Build
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.ServiceUtils
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.music.MusicControllerCompat

import org.json.JSONObject

import timber.log.Timber

class WatchNotificationListenerService : NotificationListenerService() {

    companion object {
        private const val LOG_HEADER = "MyNotificationListenerService"

        /**
         * Check whether this notification listener service is enabled
         */
        fun isEnabled(context: Context): Boolean {
            // Lists the packages the user has granted notification access. Containing this app's
            // package means access is granted, whether or not the service is currently running.
            val packageNames = NotificationManagerCompat.getEnabledListenerPackages(context)
            val isEnable = packageNames.contains(context.packageName)
            Timber.v("isEnabled=$isEnable")
            return isEnable
        }

        /**
         * Check whether this notification listener service is running
         */
        fun isRunning(): Boolean {
            // True only while an instance of this service is alive in the app's process.
            val isRunning = ServiceUtils.isServiceRunning(WatchNotificationListenerService::class.java)
            Timber.v("isRunning=$isRunning")
            return isRunning;
        }

        /**
         * Open the notification listener settings screen
         */
        fun toEnable(context: Context) {
            Timber.v("toEnable")
            // The listener settings action is used only from API 22 upward; on older versions this
            // method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
        }

        /**
         * Enable service
         */
        fun enable(context: Context) {
            Timber.v("enable")
            val pm = context.packageManager
            val componentName = ComponentName(context, WatchNotificationListenerService::class.java)
            // DONT_KILL_APP changes the component state without the system stopping the app's
            // process.
            pm.setComponentEnabledSetting(componentName, COMPONENT_ENABLED_STATE_ENABLED, DONT_KILL_APP)
        }

        /**
         * Disable service
         */
        fun disable(context: Context) {
            Timber.v("disable")
            val pm = context.packageManager
            val componentName = ComponentName(context, WatchNotificationListenerService::class.java)
            pm.setComponentEnabledSetting(componentName, COMPONENT_ENABLED_STATE_DISABLED, DONT_KILL_APP)
        }

        /**
         * Re-enable service by disabling and enabling its component
         */
        fun reEnable(context: Context) {
            Timber.v("reEnable")
            // Disabling first and then enabling changes the component state twice, so the system
            // sees the listener as changed and can bind it again.
            disable(context)
            enable(context)
        }

        /**
         * Re-enable the service if it is enabled but not running
         */
        fun checkAndReEnable(context: Context) {
            Timber.v("checkAndReEnable")
            // If the notification is enabled but the service is not running
            if (isEnabled(context) && !isRunning()) {
                reEnable(context)
            }
        }
    }

    /**
     * Stays null unless a watch was detected in onCreate, so the later safe calls do nothing in
     * that case.
     */
    private var mMusicControlCompat: MusicControllerCompat? = null

    override fun onCreate() {
        super.onCreate()
        Timber.v("onCreate")

        if (isWatchConnected()) {
            mMusicControlCompat = MusicControllerCompat.newInstance()
            mMusicControlCompat?.launch(this)
        }
    }

    private fun isWatchConnected(): Boolean {
        // Compares the last logged-in watch source with IMPACT_GZ; it does not test a live BLE
        // link.
        return WearableSyncUtility.lastLoggedInWatch() == FitnessSourceType.IMPACT_GZ
    }

    override fun onDestroy() {
        Timber.v("onDestroy")

        // The watch check is evaluated again here rather than remembered from onCreate.
        if (isWatchConnected()) {
            mMusicControlCompat?.exit()
        }

        super.onDestroy()
    }

    override fun onListenerDisconnected() {
        Timber.v("onListenerDisconnected")
        // Asks the system to reconnect this listener after it has been unbound.
        NotificationListenerService.requestRebind(ComponentName(this, javaClass))
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)

        if (isWatchConnected()) {
            val packageName = sbn.packageName
            Timber.v("Package: $packageName")
            // Expected to be a JSON object string keyed by package name; a null value throws at
            // the !! below and a malformed one fails in JSONObject, and both are caught and
            // logged.
            val watchNotiAllowedApps = SharedPrefsManager.getInstance().getString("WATCH_NOTI_ALLOWED_APPS")

            try {
                // Only key presence matters, not the value: with {"com.example.chat":true}, only
                // notifications from com.example.chat are forwarded.
                if (JSONObject(watchNotiAllowedApps!!).has(packageName)) {
                    val notificationTitle = sbn.notification?.extras?.getString(Notification.EXTRA_TITLE)
                    val notificationDescription = sbn.notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)
                    val time = sbn.postTime
                    Timber.v("Notification Title: ${notificationTitle}")
                    Timber.v("Notification Description: ${notificationDescription}")
                    Timber.v("Notification Time: $time")

                    val notification = BleNotification(
                        127,
                        time,
                        packageName,
                        notificationTitle ?: "",
                        notificationDescription.toString()
                    )
                    // Sends the packed notification to the watch under the NOTIFICATION key with
                    // the UPDATE flag.
                    BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Nothing is sent to the watch when a notification is removed.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {

    }

}
