/*
 * One heart rate sample, made of a Long time and an Int bpm.
 */
package com.brirovio.share.wearable.impact.model

data class HeartRateData(val time: Long, val bpm: Int
)
