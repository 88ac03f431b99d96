/*
 * Delivers a package status object to the callback's onReadPackageStatus, so every callback gets
 * the same object.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePackageStatus

internal class ReadPackageStatus(private val packageStatus: BlePackageStatus) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadPackageStatus(packageStatus)
    }
}
