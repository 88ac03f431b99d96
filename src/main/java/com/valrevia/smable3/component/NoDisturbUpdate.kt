/*
 * Captures no-disturb settings and reports them through onNoDisturbUpdate rather than through the
 * onReadNoDisturb path.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNoDisturbSettings

internal class NoDisturbUpdate(private val noDisturb: BleNoDisturbSettings) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onNoDisturbUpdate(noDisturb)
    }

}
