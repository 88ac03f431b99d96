/*
 * Reports that the session is on by calling onSessionStateChange(true) on the given callback.
 */
package com.valrevia.smable3.component

internal object SessionStateOn : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onSessionStateChange(true) }
}
