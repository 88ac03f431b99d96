/*
 * Captures a BleTuyaKey and, when invoked, hands it to the callback's onReadTuyaKey.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTuyaKey

internal class ReadTuyaKey(
    private val tuyaKey: BleTuyaKey
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadTuyaKey(tuyaKey)
    }
}
