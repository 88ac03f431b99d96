/*
 * Same result as IdentityCreateDefault: calls onIdentityCreate(false) on the given callback.
 */
package com.valrevia.smable3.component

internal object IdentityCreateDefaultAgain : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onIdentityCreate(false) }
}
