/*
 * Delivers the read Alipay settings to a callback, passing the held object on every invoke.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlipaySettings

internal class ReadAlipaySettings(private val alipaySettings: BleAlipaySettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadAlipaySettings(alipaySettings)
    }
}
