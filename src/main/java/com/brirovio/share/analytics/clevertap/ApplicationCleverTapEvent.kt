package com.brirovio.share.analytics.clevertap

import com.brirovio.share.core.application.MainApplication
import java.util.HashMap

/**
 * Sends the events through the application's context, for a view model that outlives the screen
 * that made it, so it neither holds that screen nor drops events once the screen is gone.
 */
object ApplicationCleverTapEvent : SendCleverTapEvent {
    override fun sendCleverTapEvent(eventMap: HashMap<String, Any>, event: ClevertapEvent) {
        CleverTap.setUserEvent(MainApplication.getContext(), eventMap, event)
    }
}
