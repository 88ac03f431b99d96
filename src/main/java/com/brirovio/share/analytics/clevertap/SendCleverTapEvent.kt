/*
 * Declares the contract for sending a CleverTap event with its attribute map.
 */
package com.brirovio.share.analytics.clevertap

import java.util.HashMap

interface SendCleverTapEvent {
        fun sendCleverTapEvent(
                eventMap: HashMap<String, Any>,
                event: ClevertapEvent
        )
}
