/*
 * Made by handleData for CAMERA messages unless the watch sent an Int state; a missing or non-Int
 * state arrives as 0.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Holds the camera reply status together with the camera state it reported.
 */
internal class CameraResponse(private val status: Boolean, private val cameraState: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onCameraResponse(status, cameraState)
    }
}
