/*
 * Answers a real-time weather read by calling onReadWeatherRealTime on whichever callback it is
 * invoked with, and holds no state.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Stateless shared instance; it always reports the real-time weather read as true.
 */
internal object WeatherRealTimeReadRequest : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onReadWeatherRealTime(true)
    }
}
