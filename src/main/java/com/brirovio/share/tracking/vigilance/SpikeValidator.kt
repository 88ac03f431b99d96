/*
 * Contract for judging whether a distance record or two location fixes imply a speed implausibly
 * above a threshold.
 */
package com.brirovio.share.tracking.vigilance

import android.location.Location

import com.brirovio.share.tracking.models.DistRecord

interface SpikeValidator {
    fun isSpike(record: DistRecord): Boolean

    fun isSpike(oldLocation: Location, newLocation: Location): Boolean

    fun getSpeed(distance: Float, time: Long): Float

    fun isSpike(speed: Float, threshold: Float): Boolean
}
