/*
 * Asks a connected watch over the BLE connector for battery level, heart-rate and blood-oxygen
 * readings, and passes the replies on to WatchInfo and WatchSensors. refreshWatchData registers
 * one shared callback, sends the read requests, then posts a main-thread runnable that unregisters
 * the callback 30 seconds later. Replies that arrive in that window are converted, each sample's
 * time turned into milliseconds, and forwarded. Adding and removing the callback are both logged
 * as analytics events.
 */
package com.brirovio.share.wearable.impact.manager

import android.os.Handler
import android.os.Looper

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.wearable.impact.api.WatchInfo
import com.brirovio.share.wearable.impact.api.WatchSensors
import com.brirovio.share.wearable.impact.toTimeMillis
import com.brirovio.share.wearable.impact.model.BloodOxygenData
import com.brirovio.share.wearable.impact.model.HeartRateData
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleHeartRate

import timber.log.Timber

class ImpactGzWatchDataManager(
    private val watchInfo: WatchInfo,
    private val watchSensors: WatchSensors
) {

    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Timeout task posted by refreshWatchData; once it runs, the callback is gone and later watch
     * replies are no longer forwarded.
     */
    val runnable: Runnable = Runnable {
        Timber.v("Handler run executed")
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
            Events.WATCH_DATA_TASK_HANDLER, "Executed"
        )
        removeCallBack()
    }
    /**
     * Lazy gives one callback instance per manager, so removeCallBack unregisters the same object
     * that addedCallBack registered.
     */
    private val mBleHandleCallback by lazy {
        object : BleHandleCallback {
            override fun onReadPower(power: Int) {
                Timber.v("onReadPower $power")
                watchInfo.getBatteryInfo(power)
            }

            override fun onReadHeartRate(heartRates: MutableList<BleHeartRate>) {
                Timber.v("onReadHeartRate")
                val heartRateDataList = mutableListOf<HeartRateData>()
                // Each BLE sample maps to exactly one HeartRateData in the same order, so an empty
                // reply still forwards an empty list.
                heartRates.forEach {
                    heartRateDataList.add(
                        HeartRateData(
                            time = it.mTime.toTimeMillis(),
                            bpm = it.mBpm
                        )
                    )
                }
                watchSensors.readHeartRate(heartRateDataList)
            }

            override fun onReadBloodOxygen(bloodOxygen: MutableList<BleBloodOxygen>) {
                Timber.v("onReadBloodOxygen")
                val bloodOxygenDataList = mutableListOf<BloodOxygenData>()
                bloodOxygen.forEach {
                    bloodOxygenDataList.add(
                        BloodOxygenData(
                            time = it.mTime.toTimeMillis(),
                            value = it.mValue
                        )
                    )
                }
                watchSensors.readBloodOxygen(bloodOxygenDataList)
            }

            /**
             * Blood-pressure replies are ignored, and readSensorsData never requests them.
             */
            override fun onReadBloodPressure(bloodPressures: MutableList<BleBloodPressure>) {}
        }
    }

    private fun readWatchInfo(){
        BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
    }

    private fun readSensorsData(){
        BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
    }

    fun refreshWatchData() {
        // The callback is registered before any request goes out, so replies that come back
        // quickly are already heard.
        addedCallBack()
        readWatchInfo()
        readSensorsData()
        // Stop listening for watch replies after 30 seconds
        handler.postDelayed(runnable, 30_000)
    }

    private fun addedCallBack() {
        Timber.v("added callback")
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_DATA, "added callback")
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Called only from the timeout runnable, on the main looper's thread.
     */
    private fun removeCallBack() {
        Timber.v("removed callback")
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_DATA, "removed callback")
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }
}
