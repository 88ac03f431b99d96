/*
 * Captures a BAC list and passes it to onReadBAC when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBAC

internal class BacReport(private val bacs: List<BleBAC>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBAC(bacs)
    }

}
