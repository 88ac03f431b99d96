/*
 * Bridges a BLE watch's connection events to app state and pushes the user's basic settings to the
 * watch. Calling observeConnectionStatus registers one lazily built callback with BleConnector.
 * From then on, connect and session changes save the logged-in source and send time zone, local
 * time, user profile and distance goal. Identity events report to the optional listener. The
 * listener is only ever invoked with true, and only after identity creation succeeds or an
 * identity is deleted.
 */
package com.brirovio.share.wearable.impact.manager

import android.bluetooth.BluetoothDevice
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.profile.streak.model.Goal
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleUserProfile

import timber.log.Timber

class ImpactGzConnectionManager(private val gaEvents: GoogleAnalyticsEvent = GoogleAnalyticsEvent.getInstance()) {

    /**
     * Guards against registering the callback more than once. Without it, every repeated
     * observeConnectionStatus call would add another handler and repeat each sync.
     */
    private var isCbAdded = false

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Built once on first use, so every registration refers to the same callback instance.
     */
    private val mBleHandleCallback by lazy {
        object : BleHandleCallback {

            override fun onDeviceConnecting(status: Boolean) {
                Timber.v("onDeviceConnecting status = [" + status + "]");
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onDeviceConnecting $status")
            }

            /**
             * Marks the source as logged in, pushes time and profile, and then stamps the sync
             * time as a first-time sync.
             */
            override fun onDeviceConnected(device: BluetoothDevice) {
                Timber.v("onDeviceConnected device = [" + device + "]");
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onDeviceConnected ${device.name}")

                WearableSyncUtility.saveLoggedInStatus(FitnessSourceType.IMPACT_GZ)
                syncBasicDetailsWithWatch()
                WearableSyncUtilityFactory.getInstance()?.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME)
            }

            /**
             * A failed identity creation (status false) does nothing beyond logging. Success
             * starts the classic connection and then notifies the listener.
             */
            override fun onIdentityCreate(status: Boolean, deviceInfo: BleDeviceInfo?) {
                Timber.v("onIdentityCreate status = [" + status + "], deviceInfo = [" + deviceInfo + "]");
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onIdentityCreate $status")

                if (status) {
                    BleConnector.connectClassic()
                    listener?.invoke(true)
                }
            }

            override fun onSessionStateChange(connected: Boolean) {
                super.onSessionStateChange(connected)
                Timber.v("ImpactWatchActivity.onSessionStateChange $connected")
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onSessionStateChange $connected")

                syncBasicDetailsWithWatch()
            }

            /**
             * Clears the saved logged-in status before notifying. onIdentityDeleteByDevice below
             * notifies without clearing.
             */
            override fun onIdentityDelete(status: Boolean) {
                Timber.v("ImpactWatchActivity.onIdentityDelete status: $status")
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onIdentityDelete $status")
                WearableSyncUtility.clearLoggedInStatus()
                listener?.invoke(true)
            }

            override fun onIdentityDeleteByDevice(isDevice: Boolean) {
                Timber.v("ImpactWatchActivity.onIdentityDeleteByDevice isDevice: $isDevice")
                gaEvents.sendUserActionEvent(Events.WATCH_CONNECT, "onIdentityDeleteByDevice $isDevice")
                listener?.invoke(true)
            }
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives events.
     */
    fun setConnectionListener(listener: ((Boolean) -> Unit)) {
        this.listener = listener
    }

    fun observeConnectionStatus() {
        if(!isCbAdded) {
            isCbAdded = true
            BleConnector.addHandleCallback(mBleHandleCallback)
        }
    }

    private fun syncBasicDetailsWithWatch() {
        syncDeviceTime()
        syncUserDetails()
    }

    /**
     * Sends the time zone first and the local time second.
     */
    private fun syncDeviceTime() {
        BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
        BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
    }

    /**
     * Sends nothing when no user details are available.
     */
    private fun syncUserDetails() {
        MainApplication.getUserDetails()?.let {
            // Matches "m" or "M" as 1; any other value gives 0.
            val sex = if (it.genderUser.equals("m", true)) 1 else 0
            val userProfile =
                BleUserProfile(
                    0,
                    sex,
                    it.age,
                    it.bodyHeight,
                    it.bodyWeight
                )
            BleConnector.sendObject(BleKey.USER_PROFILE, BleKeyFlag.UPDATE, userProfile)
            updateGoal(it)
        }
    }

    /**
     * Reads the goal list as JSON from remote config and looks up the user's streak goal by id. It
     * then sends that goal's value multiplied by 1000. For example, a matching goal value of 5
     * sends 5000. A goal id of 0, or an id with no match in the list, falls through and sends the
     * default of 1000.
     */
    private fun updateGoal(userDetails: UserDetails) {
        val goalConfig = FirebaseRemoteConfig.getInstance().getString("daily_goal_config")
        val goalList: ArrayList<Goal> = Gson().fromJson(goalConfig, object :
            TypeToken<List<Goal>>() {}.type)
        val goalID = userDetails.streakGoalID
        if(goalID != 0) {
            for (i in 0 until goalList.size) {
                if (goalList[i].id == goalID) {
                    val goal: Int = goalList[i].value * 1000
                    BleConnector.sendInt32(BleKey.DISTANCE_GOAL, BleKeyFlag.UPDATE, goal)
                    // Returning here keeps the default below from overwriting the matched goal.
                    return
                }
            }
        }
        BleConnector.sendInt32(BleKey.DISTANCE_GOAL, BleKeyFlag.UPDATE, 1 * 1000)
    }
}
