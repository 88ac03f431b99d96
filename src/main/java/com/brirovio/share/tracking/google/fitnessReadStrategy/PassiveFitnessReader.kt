/*
 * Starts an asynchronous Google Fit history read and reports its outcome only through the supplied
 * EventBus, so fetchFitnessData always returns an empty list. If a signed-in account exists, a
 * read task is created and this object registers itself as the task's success, failure and
 * completion listener. If no account exists, a popup event and failure events are posted at once.
 * Success posts the response buckets, failure sends the exception to analytics and posts failure
 * events, and completion posts a call-complete event.
 */
package com.brirovio.share.tracking.google.fitnessReadStrategy

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.freshchat.FreshChatEvents
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PassiveFitnessReader(private val eventBus: EventBus) : IReadFitnessData, OnSuccessListener<DataReadResponse>, OnFailureListener,
    OnCompleteListener<DataReadResponse> {

    /**
     * The name is sent as the "At" value in the analytics payload and passed to the FreshChat
     * failure log.
     */
    private val tag: String by lazy { "PassiveFitnessReader" }

    override fun fetchFitnessData(dataReadRequest: DataReadRequest, context: Context): List<Bucket> {
        // setReadTaskUsing returns Unit, which is not null, so the elvis branch runs only when no
        // account is found.
        getGoogleAccount(context)?.let {
             setReadTaskUsing(context, it, dataReadRequest)
        }?: handleUserNotLoggedIn()
        return emptyList<Bucket>() // this is not going to be utilized here.
    }

    private fun getGoogleAccount(context: Context) = GoogleSignIn.getLastSignedInAccount(context)

    private fun setReadTaskUsing(
        context: Context,
        account: GoogleSignInAccount,
        dataReadRequest: DataReadRequest) {

        val readTask = createReadTaskFor(context, account, dataReadRequest)
        // A task that is already cancelled will not deliver a response, so it posts failure events
        // at once instead of attaching listeners.
        if (readTask.isCanceled) {
            triggerFailureEvents("Read task is canceled.")
        } else setListenersFor(readTask)
    }

    private fun handleUserNotLoggedIn() {
        Timber.Forest.w("Google Account not yet Signed in.")
        eventBus.post(UpdateEvent.ShowPassiveUnavailablePopup())
        triggerFailureEvents("Google Account not yet Signed in.")
    }

    private fun createReadTaskFor(context: Context, googleAccount: GoogleSignInAccount, dataReadRequest: DataReadRequest) = Fitness.getHistoryClient(context,
        googleAccount
    ).readData(dataReadRequest)

    /**
     * Subscribers get a failure event followed by a complete event, so anything waiting on
     * completion also ends on these paths.
     */
    private fun triggerFailureEvents(reason: String?) {
        eventBus.post(UpdateEvent.OnHistoryApiFailure(reason))
        eventBus.post(UpdateEvent.HistoryApiCallComplete())
    }

    private fun setListenersFor(readTask: Task<DataReadResponse>) {
        readTask.addOnSuccessListener(this)
        readTask.addOnFailureListener(this)
        readTask.addOnCompleteListener(this)
    }

    /**
     * This runs whether the task succeeds or fails. After a failure, subscribers get
     * HistoryApiCallComplete twice: once from onFailure and once from here.
     */
    override fun onComplete(dataReadResponse: Task<DataReadResponse>) {
        Timber.v("History client request complete")
        eventBus.post(UpdateEvent.HistoryApiCallComplete())
    }

    override fun onFailure(exception: Exception) {
        Timber.w("Failed to fetch data from history client")
        logGAEvent(exception)
        triggerFailureEvents("Failed to fetch data from history client")
    }

    override fun onSuccess(dataReadResponse: DataReadResponse) {
        Timber.v("FitnessApi Request Success")
        // If the response has no buckets, no success event is posted, and only the complete event
        // from onComplete reaches subscribers.
        dataReadResponse.buckets?.let {
            eventBus.post(UpdateEvent.FitnessDataSuccess(it))
        }
    }

    private fun logGAEvent(exception: Exception?) {
        val map = HashMap<String, Any>()
        try {
            val message = exception?.message
            if (!message.isNullOrEmpty()) {
                map["message"] = message
            }
            // When the exception is not an ApiException, this cast throws ClassCastException, and
            // the catch block logs status 619 instead of a real status code.
            val apiException = exception as ApiException
            logGAEvent(apiException.statusCode, exception.message, Events.GOOGLE_CONNECTION_FAILURE)
            CleverTap.setUserEvent(
                MainApplication.getContext(),
                map,
                ClevertapEvent.GOOGLE_CONNECTION_FAILURE
            )
            FreshChatEvents.logGoogleConnectionFailure(tag)
        } catch (classCastException: ClassCastException) {
            // On this path, map may already hold the original exception's message from above. The
            // lines below replace it with the cast error's message when that message is not empty.
            logGAEvent(619, classCastException.toString(), Events.GOOGLE_CONNECTION_FAILURE)
            FreshChatEvents.logGoogleConnectionFailure(tag)
            val message = classCastException.message
            if (!message.isNullOrEmpty()) {
                map["message"] = message
            }
            CleverTap.setUserEvent(
                MainApplication.getContext(),
                map,
                ClevertapEvent.GOOGLE_CONNECTION_FAILURE
            )
        }
    }

    /**
     * The payload is a JSON string with the fields At, Status and Message. If building the JSON
     * fails, only the raw message is sent.
     */
    private fun logGAEvent(statusCode: Int, message: String?, event: Events) {
        val hashMap = JSONObject()
        try {
            hashMap.put("At", tag)
            hashMap.put("Status", statusCode)
            hashMap.put("Message", message)
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, hashMap.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, message)
        }
    }
}
