package com.brirovio.share.tracking.models

/**
 * One stretch between two accepted locations: metres covered in `interval` milliseconds.
 */
class DistRecord(
    val dist: Float,
    val interval: Long,
    val isFirstRecordAfterResume: Boolean,
    val isTooOld: Boolean
) {
    /** Metres per second; 0 for an empty interval. */
    val speed: Float
        get() = if (interval > 0) dist * 1000f / interval else 0f
}
