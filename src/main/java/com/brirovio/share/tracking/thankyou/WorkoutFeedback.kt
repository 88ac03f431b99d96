/*
 * Shows an AlertDialog with one text field. On send, it posts the run's text form together with
 * the typed text through the help API and shows a toast with the outcome. ask runs on the UI
 * thread, while the network call runs on the io scheduler and its result comes back on the main
 * thread.
 */
package com.brirovio.share.tracking.thankyou

import android.app.Activity
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.brirovio.share.R
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The sad-workout feedback (FragmentController.performOperation(111, run)): asks what went wrong and
 * posts it, headed by the run (Utils.convertWorkoutDataToRun), to api/v1.1/userFeedback/.
 */
object WorkoutFeedback {

    @JvmStatic
    fun ask(activity: Activity, run: Any?) {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOAD_TAKE_FEEDBACK_POPUP, "")
        // The fixed id lets the EditText's state be saved and restored along with the dialog's
        // views.
        val input = EditText(activity).apply { id = R.id.feedback_text; setHint(R.string.feedback_hint) }
        AlertDialog.Builder(activity).setTitle(R.string.feedback_title).setView(input)
            .setPositiveButton(R.string.feedback_send) { _, _ -> send(run, input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun send(run: Any?, text: String) {
        // Blank or whitespace-only text sends nothing and shows no toast.
        if (text.isBlank()) return
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SUBMIT_FEEDBACK, "")
        // The body is the run's toString, then a newline, then the text; a null run puts the word
        // null on the first line.
        MainApplication.getInstance().networkGateway.helpApis.postUserFeedBack("$run\n$text")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MainApplication.showToast(R.string.feedback_sent) }, {
                // Failures are logged with their throwable and shown as a toast, and the text is
                // not kept for another try.
                Timber.w(it, "feedback not sent")
                MainApplication.showToast(R.string.feedback_not_sent)
            })
    }
}
