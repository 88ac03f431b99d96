/*
 * Reports a successful identity creation, passing the device info that BleCache holds when
 * invoked.
 */
package com.valrevia.smable3.component

internal object IdentityCreateWithDeviceInfo : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onIdentityCreate(true, BleCache.mDeviceInfo) }
}
