/*
 * Passes the stored deletion status to the callback's onIdentityDelete as given.
 */
package com.valrevia.smable3.component

internal class IdentityDelete(private val status: Boolean) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onIdentityDelete(status) }
}
