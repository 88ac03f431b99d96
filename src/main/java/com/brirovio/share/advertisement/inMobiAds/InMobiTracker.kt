/*
 * Reports ad lifecycle events for one card to Google Analytics. Each tracker method logs the event
 * name at verbose level, then sends the event with a JSON string that pairs the card id with the
 * ad id.
 */
package com.brirovio.share.advertisement.inMobiAds

import com.brirovio.share.advertisement.AdTracker
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent

import org.json.JSONObject

import timber.log.Timber

class InMobiTracker(private val cardId: Long,
                    private val googleAnalyticsEvent: GoogleAnalyticsEvent) : AdTracker {

    override fun getCardId(): Long = cardId

    /**
     * Image clicks are reported as button clicks, so both produce ON_AD_CLICKED.
     */
    override fun adImageClicked(adId: Long) = adButtonClicked(adId)

    override fun adButtonClicked(adId: Long) {
        Timber.v("ON_AD_CLICKED")
        sendGAEvent(Events.ON_AD_CLICKED, adId)
    }

    override fun adDisplayed(adId: Long) {
        Timber.v("ON_NEW_AD_DISPLAYED")
        sendGAEvent(Events.ON_NEW_AD_DISPLAYED, adId)
    }

    override fun adFetchStarted(adId: Long) {
        Timber.v("ON_AD_REQUESTED")
        sendGAEvent(Events.ON_AD_REQUESTED, adId)
    }

    override fun adFailure(adId: Long) {
        Timber.v("ON_AD_REQUEST_FAILED")
        sendGAEvent(Events.ON_AD_REQUEST_FAILED, adId)
    }

    /**
     * For example, cardId 7 and adId 42 give the JSON string {"cardId":7,"adId":42} as the event
     * payload.
     */
    private fun sendGAEvent(event: Events, adId: Long) {
        val adData = JSONObject().apply {
            put("cardId", getCardId())
            put("adId", adId)
        }
        googleAnalyticsEvent.sendUserActionEvent(event, adData.toString())
    }
}
