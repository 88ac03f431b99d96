/*
 * Decides, once passive step processing finishes, whether to post a donation reminder or a streak
 * reminder, and asks the notification service to stop when processing can't run or fails.
 * initiateGoogleFit and initiateWearable start processing only when no workout is active.
 * Otherwise, and on a processing-failure event, the reason is logged to analytics and a
 * stop-service event is posted. The instance registers itself on the event bus when it is built,
 * so unregisterEventBus must be called to release it. Results arrive as bus events, handled on a
 * background thread.
 */
package com.brirovio.share.passive.donationReminder

import android.content.Context

import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.tracking.google.GoogleFitUtility
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.user.UserDetails

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class DonationReminder(
    private val wearableSyncUtility: WearableSyncUtility?,
    private val googleFitUtility: GoogleFitUtility,
    private val repository: DonationReminderRepository,
    private val eventBus: EventBus,
    private val gaLogger: GoogleAnalyticsEvent,
    private val userDetails: UserDetails
) {

    /**
     * These three are read from the repository on every access, not cached, so each check sees the
     * current remote config and cached fitness data.
     */
    private val minDonationSteps: Long
        get() = repository.getMinimumDonationSteps()

    private val availableSteps: Int
        get() = repository.calculateTotalAvailableSteps()

    private val isWorkoutNotActive: Boolean
        get() = !repository.isWorkoutActive()

    init {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun initiateGoogleFit(startTime: Long, context: Context) {
        // During an active workout, Google Fit processing is skipped and the stop request is
        // logged with this reason.
        if (isWorkoutNotActive) {
            googleFitUtility.startGFitProcessing(context, startTime)
        } else {
            requestServiceTermination("Active workout ongoing")
        }
    }

    fun initiateWearable(time: Long, context: Context) {
        if (isWorkoutNotActive) {
            // If wearableSyncUtility is null, this does nothing and, unlike the workout case,
            // posts no stop event.
            wearableSyncUtility?.initSync(context, time)
        } else {
            requestServiceTermination("Active workout ongoing")
        }
    }

    fun unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateEvent.GFitProcessingFailure) {
        val reason = event.reason
        requestServiceTermination(reason)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateEvent.OnPassiveStepCalculationComplete) {
        // The donation reminder takes precedence. For example, with a minimum of 3000, 5000
        // available steps posts the donation notification carrying 5000. With 1000 steps, the
        // streak reminder is posted only if no streak is added yet; otherwise nothing is posted.
        when {
            enoughStepsAreAvailable() ->
                eventBus.post(UpdateEvent.ShowDonationReminderNotification(availableSteps))
            streakIsNotCompleted() ->
                eventBus.post(UpdateEvent.ShowStreakReminderNotification())
        }
    }

    private fun streakIsNotCompleted(): Boolean {
        return !userDetails.isStreakAdded
    }

    private fun requestServiceTermination(reason: String) {
        sendGALogs(reason)
        eventBus.post(UpdateEvent.OnStopNotificationService())
    }

    /**
     * The same JSON goes to Google Analytics as a string and to CleverTap as an object. If a put
     * fails, the partly filled object is still sent.
     */
    private fun sendGALogs(msg: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("available_steps", availableSteps)
            jsonObject.put("reason", msg)
        } catch (e: JSONException) {
            Timber.w(e, "Error creating JsonObject")
        }
        gaLogger.sendUserActionEvent(
            Events.ON_PASSIVE_NOTIFICATION_FAILURE,
            jsonObject.toString()
        )
        CleverTap.setUserEvent(
            MainApplication.getContext(),
            jsonObject,
            ClevertapEvent.ON_PASSIVE_NOTIFICATION_FAILURE
        )
    }

    private fun enoughStepsAreAvailable(): Boolean {
        // The Int step count is widened to Long for the comparison.
        return availableSteps >= minDonationSteps
    }

}
