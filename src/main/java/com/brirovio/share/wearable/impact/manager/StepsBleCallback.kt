/*
 * Turns activity records read from the watch into one step count per day and adds it to the
 * manager's buckets. ImpactGzStepsManager.getSteps registers it as the BLE callback; after the
 * buckets are updated it reports success and calls removeCallBack, which stops the retry timer and
 * unregisters this callback.
 */
package com.brirovio.share.wearable.impact.manager

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.wearable.impact.model.StepsData
import com.brirovio.share.wearable.impact.toTimeMillis
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import java.util.ArrayList
import timber.log.Timber

class StepsBleCallback(private val manager: ImpactGzStepsManager) : BleHandleCallback {

  override fun onReadActivity(activities: MutableList<BleActivity>) {
    Timber.v("ImpactWatchActivity.onReadActivity ")
    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_ACTIVITY, "onReadActivity")
    val stepsDataList = ArrayList<StepsData>()
    for (activity in activities) {
      val time = activity.mTime.toTimeMillis()
      val steps = activity.mStep
      // Integer division truncates, so a raw value of 25000 becomes 2.
      val calories = activity.mCalorie / 10000
      val distance: Int = activity.mDistance / 10000
      Timber.v("time : "+DateFormatUtil.dateFormatTo("dd MMM''yy, hh:mm aa",time)
        + " Steps : "+steps+", calories "+calories+", distance: "+distance)
      stepsDataList.add(StepsData(time, steps, calories, distance))
    }
    // Only buckets keyed in the same yyyy-MM-dd form receive steps.
    val groupByDate = stepsDataList.groupBy { DateFormatUtil.dateFormatTo("yyyy-MM-dd",it.time) }
    for (item in groupByDate) {
      // For each day, take the most recent entry
      Timber.v("date "+item.key)
      // The latest record is used, not a sum; records at 09:00 with 500 steps and 18:00 with 4200
      // give 4200.
      val stepData = item.value.maxBy { it.time }
      Timber.v(DateFormatUtil.dateFormatTo("dd MMM''yy, hh:mm aa",stepData.time) + ": ${stepData.steps}" + " steps")
      // Add the day's steps to the matching bucket
      manager.dataSet?.let { dataSet ->
        if (dataSet.size > 0 && dataSet.containsKey(item.key)) {
          dataSet[item.key]?.let {
            it.value = it.value + stepData.steps
          }
        }
      }
    }
    // Success is reported even when the list is empty or no bucket matched.
    manager.apiListener.onSuccess()
    manager.removeCallBack()
  }
}
