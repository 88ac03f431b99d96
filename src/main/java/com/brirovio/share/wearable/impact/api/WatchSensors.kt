/*
 * Interface with two methods that take mutable lists of heart-rate and blood-oxygen readings.
 */
package com.brirovio.share.wearable.impact.api

import com.brirovio.share.wearable.impact.model.BloodOxygenData
import com.brirovio.share.wearable.impact.model.HeartRateData

interface WatchSensors {

    fun readHeartRate(heartRates: MutableList<HeartRateData>)

    fun readBloodOxygen(bloodOxy: MutableList<BloodOxygenData>)
}
