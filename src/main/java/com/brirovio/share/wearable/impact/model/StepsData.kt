/*
 * Record holding a Long time with integer step, cal and dist values.
 */
package com.brirovio.share.wearable.impact.model

data class StepsData(
    val time:Long,
    val steps:Int,
    val cal:Int,
    val dist:Int
)
