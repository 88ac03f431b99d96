/*
 * Two string constants, each holding exactly its own name as value.
 */
package com.brirovio.share.wearable.impact

object ImpactWatchConstants {
    const val WATCH_SAVED_ADDRESS  = "WATCH_SAVED_ADDRESS"

    const val WATCH_NOTI_ALLOWED_APPS  = "WATCH_NOTI_ALLOWED_APPS"
}
