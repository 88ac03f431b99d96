/*
 * One blood oxygen reading, made of a Long time and an Int value.
 */
package com.brirovio.share.wearable.impact.model

data class BloodOxygenData(val time: Long, val value: Int)
