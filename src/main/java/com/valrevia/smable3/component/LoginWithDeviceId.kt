/*
 * Logs in with the cached device id, so mDeviceInfo must be set first or !! throws.
 */
package com.valrevia.smable3.component

internal object LoginWithDeviceId : () -> Unit {
    override fun invoke() { BleConnector.login(BleCache.mDeviceInfo!!.mId) }
}
