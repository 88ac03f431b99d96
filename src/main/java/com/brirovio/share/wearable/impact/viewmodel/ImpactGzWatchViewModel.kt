/*
 * Turns watch callbacks into LiveData for the UI: heart rate, blood oxygen, battery level and
 * connection status. Each value is set with postValue, so the callbacks may arrive on any thread.
 * Each call to refreshWatchData builds a new data manager around the battery and sensor callbacks.
 * Connection changes reach connectionStatus only through the callback handed to the connection
 * manager.
 */
package com.brirovio.share.wearable.impact.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.share.wearable.impact.ImpactWatchModule
import com.brirovio.share.wearable.impact.api.WatchInfo
import com.brirovio.share.wearable.impact.api.WatchSensors
import com.brirovio.share.wearable.impact.manager.ImpactGzConnectionManager
import com.brirovio.share.wearable.impact.manager.ImpactGzWatchDataManager
import com.brirovio.share.wearable.impact.model.BloodOxygenData
import com.brirovio.share.wearable.impact.model.HeartRateData

class ImpactGzWatchViewModel : ViewModel() {

    private val _heartRate = MutableLiveData<Int>()
    private val _bloodOxy = MutableLiveData<Int>()
    private val _batteryInfo = MutableLiveData<Int>()
    private val _connectionStatus = MutableLiveData<Boolean>()

    val heartRate: LiveData<Int> get() = _heartRate
    val bloodOxygen: LiveData<Int> get() = _bloodOxy
    val batteryInfo: LiveData<Int> get() = _batteryInfo
    val connectionStatus: LiveData<Boolean> get() = _connectionStatus

    private val connectionManager: ImpactGzConnectionManager = ImpactWatchModule.getImpactGzConnectionManager { _connectionStatus.postValue(it) }

    private val watchInfo = object : WatchInfo {
        override fun getBatteryInfo(power: Int) {
            _batteryInfo.postValue(power)
        }
    }

    private val watchSensors = object : WatchSensors {
        override fun readHeartRate(heartRates: MutableList<HeartRateData>) {
            // The newest reading by time wins. Readings at times 10 and 20 with 70 and 75 bpm post
            // 75, and an empty list posts nothing.
            heartRates.maxByOrNull { it.time }?.let {
                _heartRate.postValue(it.bpm)
            }
        }

        override fun readBloodOxygen(bloodOxy: MutableList<BloodOxygenData>) {
            // Same rule as heart rate: posts the oxygen value of the latest sample.
            bloodOxy.maxByOrNull { it.time }?.let {
                _bloodOxy.postValue(it.value)
            }
        }
    }

    fun refreshWatchData() {
        ImpactGzWatchDataManager(watchInfo, watchSensors).refreshWatchData()
    }

    fun startObservingConnectionStatus() {
        connectionManager.observeConnectionStatus()
    }
}
