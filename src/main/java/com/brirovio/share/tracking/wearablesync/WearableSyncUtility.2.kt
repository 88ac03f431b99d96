package com.brirovio.share.tracking.wearablesync

import com.brirovio.share.tracking.models.GenericBucket

import java.util.TreeMap

/**
 * Builds a new map whose buckets are fresh GenericBucket objects, so later setValue calls on the
 * copy leave the original's bucket values unchanged.
 */
fun TreeMap<String, GenericBucket>.copy(): TreeMap<String, GenericBucket> {
    return TreeMap<String, GenericBucket>().apply {
        for ((key, value) in this@copy) {
            put(key, GenericBucket(value.startTime, value.endTime, value.value))
        }
    }
}
