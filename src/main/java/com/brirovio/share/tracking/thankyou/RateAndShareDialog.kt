/*
 * A dialog without a title and with three buttons. Rate writes pref_did_user_rate_app and then
 * opens the store listing, while share and continue post ShareWorkout or ContinueThankYouScreen on
 * the default EventBus. Every button dismisses the dialog first, and only rate and share are
 * logged.
 */
package com.brirovio.share.tracking.thankyou

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.DialogRateAndShareBinding

import org.greenrobot.eventbus.EventBus

/**
 * After a happy workout: rate the app on the store (remembered, so it is not asked again), share
 * the workout, or continue.
 */
class RateAndShareDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogRateAndShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val analytics = GoogleAnalyticsEvent.getInstance()
        binding.btnRateUs.setOnClickListener {
            analytics.sendUserActionEvent(Events.ON_CLICK_RATE_US_AFTER_FEEDBACK, "")
            // The flag is set on the tap, before the store opens, so it stays set even if the user
            // leaves the store page without rating.
            SharedPrefsManager.getInstance().setBoolean("pref_did_user_rate_app", true)
            dismiss()
            // openStore runs after dismiss and still uses the dialog's context, which remains
            // usable after dismissal.
            openStore()
        }
        binding.btnShare.setOnClickListener {
            analytics.sendUserActionEvent(Events.ON_CLICK_SHARE_AFTER_FEEDBACK, "")
            dismiss()
            EventBus.getDefault().post(UpdateEvent.ShareWorkout())
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(UpdateEvent.ContinueThankYouScreen())
        }
    }

    private fun openStore() {
        // A market link opens a store app when one is installed; FLAG_ACTIVITY_NEW_TASK is added
        // because the dialog's context need not be an Activity.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(store)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
