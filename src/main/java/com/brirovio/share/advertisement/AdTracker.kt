/*
 * Callback contract that reports an ad's fetch, display, failure and clicks, keyed by ad id.
 */
package com.brirovio.share.advertisement

interface AdTracker {
    fun getCardId(): Long
    fun adFetchStarted(adId: Long)
    fun adDisplayed(adId: Long)
    fun adFailure(adId: Long)
    fun adImageClicked(adId: Long)
    fun adButtonClicked(adId: Long)
}
