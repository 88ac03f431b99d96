/*
 * Sends run-screen UI moments (too-short popup shown, finish-run popup shown, stop pressed) to
 * CleverTap as user events. Each method passes the context given at construction and its own
 * ClevertapEvent constant.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment

import android.content.Context

import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.eventMessenger.ActiveUIEvents

class ActiveCTEvents(private val ctEvents: CleverTap , private val context: Context ) : ActiveUIEvents{
    override fun onLoadTooShortPopup() {
        // Each call builds a new empty map, so these events carry no properties and share no map
        // between calls.
        ctEvents.setUserEvent(context , HashMap<String,Any>() , ClevertapEvent.ON_LOAD_TOO_SHORT_POPUP )
    }

    override fun onLoadFinishRunPopup() {
        ctEvents.setUserEvent(context , HashMap<String,Any>() , ClevertapEvent.ON_LOAD_FINISH_RUN_POPUP )
    }

    override fun onClickStopRun() {
        ctEvents.setUserEvent(context, HashMap<String,Any>() , ClevertapEvent.ON_STOP_WORKOUT)
    }
}
