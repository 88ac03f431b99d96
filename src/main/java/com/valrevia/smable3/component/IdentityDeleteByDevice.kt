/*
 * Passes a device-side identity deletion to a callback, with the isReply flag as given.
 */
package com.valrevia.smable3.component

internal class IdentityDeleteByDevice(private val isReply: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onIdentityDeleteByDevice(isReply) }
}
