/*
 * Wraps one BleHrMonitoringSettings as a function value that passes it to the given callback's
 * onReadHrMonitoringSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrMonitoringSettings

internal class ReadHrMonitoringSettings(
    private val hrMonitoringSettings: BleHrMonitoringSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadHrMonitoringSettings(hrMonitoringSettings)
    }
}
