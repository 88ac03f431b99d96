/*
 * Captures a watch face id value and passes it to onReadWatchFaceId when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceId

internal class WatchFaceIdReport(private val watchFaceId: BleWatchFaceId) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWatchFaceId(watchFaceId)

    }


}
