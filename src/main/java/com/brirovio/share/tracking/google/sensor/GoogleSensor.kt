/*
 * Sensor lifecycle contract: start and stop need a Context, but pause and resume do not.
 */
package com.brirovio.share.tracking.google.sensor

import android.content.Context

interface GoogleSensor {

    fun start(context: Context)
    fun stop(context: Context)
    fun pause()
    fun resume()
}
