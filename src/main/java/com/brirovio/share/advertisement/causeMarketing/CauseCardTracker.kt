/*
 * Reports one card's ad interactions to Google Analytics as user action events whose payload is a
 * JSON string holding the card id and ad id. Button clicks, image clicks and failures are sent,
 * while displays and fetch starts are only logged.
 */
package com.brirovio.share.advertisement.causeMarketing

import com.brirovio.share.advertisement.AdTracker
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent

import org.json.JSONObject

import timber.log.Timber

/**
 * Implementation of AdTracker specifically for SuperCards.
 * Defines all the functions of the interface to simplify tracking.
 */
class CauseCardTracker(
    private val cardId: Long,
    private val googleAnalyticsEvent: GoogleAnalyticsEvent
) : AdTracker {

    override fun getCardId(): Long = cardId

    override fun adButtonClicked(adId: Long) {
        Timber.v("ON_CLICK_SUPER_CARD_BUTTON")
        sendGAEvent(Events.ON_CLICK_SUPER_CARD_BUTTON,adId)
    }

    override fun adImageClicked(adId: Long) {
        Timber.v("ON_CLICK_SUPER_CARD_IMAGE")
        sendGAEvent(Events.ON_CLICK_SUPER_CARD_IMAGE,adId)
    }

    override fun adDisplayed(adId: Long) {
        Timber.v("ON_VIEW_SUPER_CARD")
    }

    override fun adFetchStarted(adId: Long) {
        Timber.v("on started fetching ads from super card")
    }

    override fun adFailure(adId: Long) {
        Timber.v("ON_SUPER_CARD_FAILED")
        sendGAEvent(Events.ON_SUPER_CARD_FAILED,adId)
    }

    /**
     * For card 7 and ad 42, the payload is a JSON object with cardId 7 and adId 42.
     */
    private fun sendGAEvent(event: Events, adId: Long) {
        val jsonObject = JSONObject()
        jsonObject.put("cardId", cardId)
        jsonObject.put("adId", adId)
        googleAnalyticsEvent.sendUserActionEvent(event, jsonObject.toString())
    }
}
