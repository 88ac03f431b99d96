package com.brirovio.share.wearable.impact.manager

import android.os.Handler
import android.os.Looper
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import java.util.TreeMap
import timber.log.Timber

class ImpactGzStepsManager(val dataSet: TreeMap<String, GenericBucket>?,
                           val apiListener: IAuthenticationManager.ApiListener) {

  val handler = Handler(Looper.getMainLooper())

  fun getSteps() {
    Timber.v("calling getSteps")
    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_ACTIVITY, "calling getSteps")
    BleConnector.addHandleCallback(mBleHandleCallback)
    BleConnector.sendData(BleKey.ACTIVITY, BleKeyFlag.READ)
    // The first run waits 30 s for a reply to the read sent above, which is the first attempt.
    count = 0
    handler.post(runnable)
    Timber.v("Handler start")
  }

  private val mBleHandleCallback by lazy { StepsBleCallback(this) }

  var count = 0
  val runnable: Runnable = object : Runnable {
    override fun run() {
      Timber.v("Handler run executed $count")
      GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_TASK_HANDLER, "Executed $count")
      // count 0 waits 30 s, count 1 re-sends the read and waits 30 s, count 2 reports a timeout,
      // so failure comes about 30 s after the retry.
      if (count != 0) {
        if (count == 1) {
          //try again
          BleConnector.sendData(BleKey.ACTIVITY, BleKeyFlag.READ)
          handler.postDelayed(this, 30000)
        } else {
          apiListener.onFailure(null, "handler Timeout")
          // Stops further runs and detaches the BLE callback so a late read cannot also report
          // success.
          removeCallBack()
        }
      } else {
        handler.postDelayed(this, 30000)
      }
      count++
    }
  }

  /**
   * Called on both success and timeout; count is not reset here, a later getSteps call starts it
   * again from zero.
   */
  internal fun removeCallBack() {
    Timber.v("removed callback")
    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_ACTIVITY, "removed callback")
    handler.removeCallbacks(runnable)
    BleConnector.removeHandleCallback(mBleHandleCallback)
  }
}
