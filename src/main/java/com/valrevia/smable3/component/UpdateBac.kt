/*
 * Captures a BleBAC and, when invoked, hands it to the callback's onUpdateBAC.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBAC

internal class UpdateBac(
    private val bac: BleBAC
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateBAC(bac)
    }
}
