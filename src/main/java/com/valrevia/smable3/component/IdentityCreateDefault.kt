/*
 * Reports a failed identity creation by calling onIdentityCreate(false) on the given callback.
 */
package com.valrevia.smable3.component

internal object IdentityCreateDefault : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onIdentityCreate(false) }
}
