/*
 * Holds an Int id and forwards it to the callback's onLoveTapUserDelete.
 */
package com.valrevia.smable3.component

internal class LoveTapUserDelete(
    private val id: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onLoveTapUserDelete(id)
    }
}
