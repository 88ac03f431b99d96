/*
 * Runs the Google Play in-app update flow for one activity. On construction it asks the
 * AppUpdateManager for update info. If an update is available, it picks flexible or immediate mode
 * from the update priority and from how many days the installed version has been stale, starts
 * that flow and sends an analytics event. The type of the last flow it started is kept in
 * currentType, and onResume and onActivityResult branch on it. The host activity must forward
 * onResume, onActivityResult and onDestroy to this class, and onDestroy removes the install-state
 * listener that init registers.
 */
package com.brirovio.share.inAppUpdates

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.brirovio.share.R
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.utils.Utils
import org.json.JSONObject
import timber.log.Timber

class InAppUpdate(activity: Activity, private val gaEvents: GoogleAnalyticsEvent) : InstallStateUpdatedListener {

    private var parentActivity: Activity
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private val requestCode = 999
    /**
     * Holds the type passed to the last startUpdate call that did not throw; onResume and
     * onActivityResult decide what to do from it.
     */
    private var currentType = 0
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    init {
        parentActivity = activity
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The lookup is asynchronous, so selection and analytics run only once the task succeeds;
        // no failure listener is attached, so a failed lookup does nothing.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (isUpdateAvailable(appUpdateInfo)) {
                selectAndStartUpdate(appUpdateInfo)
                sendGAEvent(appUpdateInfo)
                Timber.w("Update available")
            } else {
                Timber.v("No update available")
            }
        }
        // Registered at once so onStateUpdate hears when a flexible download finishes; onDestroy
        // must unregister it.
        appUpdateManager.registerListener(this)
    }

    /**
     * Sends the priority, the installed version code and the available version code as one JSON
     * string under ON_GETTING_UPDATE_AVAILABILITY.
     */
    private fun sendGAEvent(appUpdateInfo: AppUpdateInfo) {
        val obj = JSONObject()
        obj.put("update_priority", appUpdateInfo.updatePriority())
        obj.put("current_version", Utils.getAppVersionCode())
        obj.put("new_version", appUpdateInfo.availableVersionCode())
        gaEvents.sendUserActionEvent(Events.ON_GETTING_UPDATE_AVAILABILITY, obj.toString())
    }

    /**
     * Re-queries the update info on every resume. A flexible update that finished downloading
     * while the app was away gets the install dialog again, and an immediate update left in
     * progress is restarted so the user returns to the blocking update screen.
     */
    fun onResume() {
        Timber.w("In-App updates: onResume \n CurrentType: $currentType")
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { response ->
            if (currentType == AppUpdateType.FLEXIBLE) {
                if (response.installStatus() == InstallStatus.DOWNLOADED) {
                    flexibleUpdateDownloadCompleted()
                }
            } else if (currentType == AppUpdateType.IMMEDIATE) {
                if (response.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Timber.w("Start immediate update")
                    startUpdate(response, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }

    /**
     * Call from the activity's onActivityResult; an OK result needs no action here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (this.requestCode == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.e("Update flow failed! Result code: " + resultCode + " " + data)
                // An immediate update that is cancelled or fails closes the activity
                if (currentType == AppUpdateType.IMMEDIATE) {
                    parentActivity.finish()
                }
            }
        }
    }

    fun onDestroy() {
        Timber.w("Update listener unregistered")
        appUpdateManager.unregisterListener(this)
    }

    private fun selectAndStartUpdate(appUpdateInfo: AppUpdateInfo) {
        Timber.w("Priority %d", appUpdateInfo.updatePriority())
        // Priority 1 always gets a flexible update, 5 an immediate one; the rest depend on staleness
        when (appUpdateInfo.updatePriority()) {
            1 -> {
                startFlexibleFlow(appUpdateInfo)
            }
            5 -> {
                // A priority-5 update that Play does not allow as immediate starts no flow at all,
                // not even a flexible one.
                if (isUpdateTypeAllowedImmediate(appUpdateInfo)) {
                    startImmediateFlow(appUpdateInfo)
                }
            }
            else -> checkStalenessToDecideFlow(appUpdateInfo, appUpdateInfo.updatePriority())
        }
    }

    /**
     * Only priorities 0, 2, 3 and 4 arrive here with thresholds, since 1 and 5 are handled by the
     * caller; any other value is only logged.
     */
    private fun checkStalenessToDecideFlow(appUpdateInfo: AppUpdateInfo, priority: Int) {
        when (priority) {
            4 -> checkStalenessForHighPriority(appUpdateInfo)
            3 -> checkStalenessForMediumPriority(appUpdateInfo)
            2 -> checkStalenessForLowPriority(appUpdateInfo)
            0 -> checkStalenessForDefaultPriority(appUpdateInfo)
            else -> Timber.w("Unknown priority update available. Not alerting user")
        }
    }

    /**
     * Immediate wins when both checks pass. For example, 6 stale days with immediate allowed
     * starts an immediate flow, while 4 days fails the 5-day check but passes the 3-day one, so a
     * flexible flow starts if allowed. Under 3 days nothing starts.
     */
    private fun checkStalenessForHighPriority(appUpdateInfo: AppUpdateInfo) {
        if (isStaleAndImmediate(appUpdateInfo, 5)) {
            startImmediateFlow(appUpdateInfo)
        } else if (isStaleAndFlexible(appUpdateInfo, 3)) {
            startFlexibleFlow(appUpdateInfo)
        }
    }

    /**
     * With 20 stale days only the 15-day flexible check passes. At 30 or more days the flow is
     * immediate if allowed, otherwise flexible if allowed.
     */
    private fun checkStalenessForMediumPriority(appUpdateInfo: AppUpdateInfo) {
        if (isStaleAndImmediate(appUpdateInfo, 30)) {
            startImmediateFlow(appUpdateInfo)
        } else if (isStaleAndFlexible(appUpdateInfo, 15)) {
            startFlexibleFlow(appUpdateInfo)
        }
    }

    /**
     * Below 30 stale days no flow starts for a low-priority update.
     */
    private fun checkStalenessForLowPriority(appUpdateInfo: AppUpdateInfo) {
        if (isStaleAndImmediate(appUpdateInfo, 90)) {
            startImmediateFlow(appUpdateInfo)
        } else if (isStaleAndFlexible(appUpdateInfo, 30)) {
            startFlexibleFlow(appUpdateInfo)
        }
    }

    /**
     * Default priority never forces an immediate update; only 7 or more stale days start a
     * flexible flow.
     */
    private fun checkStalenessForDefaultPriority(appUpdateInfo: AppUpdateInfo) {
        if (isStaleAndFlexible(appUpdateInfo, 7)) {
            startFlexibleFlow(appUpdateInfo)
        }
    }

    private fun isStaleAndImmediate(appUpdateInfo: AppUpdateInfo, minStaleThreshold: Int): Boolean {
        return isStale(appUpdateInfo.clientVersionStalenessDays(),
                minStaleThreshold) && isUpdateTypeAllowedImmediate(appUpdateInfo)
    }

    private fun isStaleAndFlexible(appUpdateInfo: AppUpdateInfo, minStaleThreshold: Int): Boolean {
        return isStale(appUpdateInfo.clientVersionStalenessDays(),
                minStaleThreshold) && isUpdateTypeAllowedFlexible(appUpdateInfo)
    }

    /**
     * A null staleness counts as not stale. The threshold is inclusive, so 7 days against a
     * threshold of 7 is stale.
     */
    private fun isStale(currentStalenessDays: Int?, minThreshold: Int): Boolean {
        return currentStalenessDays != null && currentStalenessDays >= minThreshold
    }

    private fun isUpdateTypeAllowedImmediate(appUpdateInfo: AppUpdateInfo): Boolean {
        return appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
    }

    private fun isUpdateTypeAllowedFlexible(appUpdateInfo: AppUpdateInfo): Boolean {
        return appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
    }

    private fun startFlexibleFlow(appUpdateInfo: AppUpdateInfo) {
        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
        Timber.w("startFlexibleFlow")
    }

    private fun startImmediateFlow(appUpdateInfo: AppUpdateInfo) {
        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
        Timber.w("startImmediateFlow")
    }

    private fun isUpdateAvailable(info: AppUpdateInfo): Boolean {
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
    }

    /**
     * currentType changes only after the request returns without throwing. A SendIntentException
     * is logged and leaves the earlier type in place.
     */
    private fun startUpdate(info: AppUpdateInfo, type: Int) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    info, type, parentActivity, requestCode)
            currentType = type
            Timber.w("Update request sent")
        } catch (e: IntentSender.SendIntentException) {
            Timber.w("Exception $e")
        }
    }

    private fun flexibleUpdateDownloadCompleted() {
        Timber.w("flexibleUpdateDownloadCompleted")
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(parentActivity.getString(R.string.download_completed_title))
        builder.setMessage(parentActivity.getString(R.string.download_completed_desc))
        builder.setPositiveButton(R.string.install_action_text) { dialog, which -> appUpdateManager.completeUpdate() }
        // Not cancelable, so the dialog closes only through the install button, which calls
        // completeUpdate.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Shows the install dialog as soon as a download completes while the listener is registered;
     * onResume covers downloads that finished while the activity was in the background.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            flexibleUpdateDownloadCompleted()
        }
    }
}
