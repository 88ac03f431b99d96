/*
 * Start and end time with a changeable value; equality compares all three fields.
 */
package com.brirovio.share.tracking.models

data class GenericBucket(
    val startTime: Long,
    val endTime: Long,
    var value: Int
)
