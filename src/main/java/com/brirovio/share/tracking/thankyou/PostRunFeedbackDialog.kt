/*
 * A dialog without a title that logs its own showing. On either face it logs the choice, dismisses
 * itself and posts the matching UpdateEvent on the default EventBus. It keeps no result of its
 * own; subscribers to those events decide what happens next.
 */
package com.brirovio.share.tracking.thankyou

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.DialogPostRunFeedbackBinding

import org.greenrobot.eventbus.EventBus

/**
 * Asks how the workout was: the happy face posts HappyWorkoutSelected, the other one
 * SadWorkoutSelected, for the thank-you screen to act on; each choice is logged.
 */
class PostRunFeedbackDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogPostRunFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val analytics = GoogleAnalyticsEvent.getInstance()
        // Logged once in onCreate, which runs when the dialog is first shown, not on every show
        // after a hide.
        analytics.sendUserActionEvent(Events.ON_LOAD_HAPPY_SAD_POPUP, "")
        binding.ivHappy.setOnClickListener {
            analytics.sendUserActionEvent(Events.ON_CLICK_HAPPY_WORKOUT, "")
            // Dismissing before posting means any subscriber that opens the next dialog does so
            // after this one is already closing.
            dismiss()
            EventBus.getDefault().post(UpdateEvent.HappyWorkoutSelected())
        }
        binding.ivNeutral.setOnClickListener {
            analytics.sendUserActionEvent(Events.ON_CLICK_SAD_WORKOUT, "")
            dismiss()
            EventBus.getDefault().post(UpdateEvent.SadWorkoutSelected())
        }
    }
}
