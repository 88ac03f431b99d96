/*
 * A stateless singleton that calls onWatchFaceIdUpdate with true on every invocation.
 */
package com.valrevia.smable3.component

internal object WatchFaceIdUpdate : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onWatchFaceIdUpdate(true)

    }
}
