/*
 * Made by handleData only when the watch itself sends a CAMERA message whose payload is an Int.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries a camera state change so every callback receives the same value.
 */
internal class CameraStateUpdate(private val cameraState: Int) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onCameraStateChange(cameraState)
    }
}
