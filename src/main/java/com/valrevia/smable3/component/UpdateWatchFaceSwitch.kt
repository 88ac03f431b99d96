/*
 * Keeps a Boolean status and passes it to the given callback's onUpdateWatchFaceSwitch.
 */
package com.valrevia.smable3.component

internal class UpdateWatchFaceSwitch(
    private val status: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateWatchFaceSwitch(status)
    }
}
