/*
 * Captures no-disturb settings and reports them through onReadNoDisturb, which is separate from
 * the onNoDisturbUpdate path.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNoDisturbSettings

internal class NoDisturbReport(private val noDisturb: BleNoDisturbSettings) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadNoDisturb(noDisturb)
    }
}
