/*
 * Provides a base InMobi interstitial listener that subclasses finish by implementing
 * callNextPage. Most callbacks only forward to the SDK base class. A successful load sets
 * isAdLoaded and reports an ON_AD_LOAD event, tagged with type "interstitial", to both CleverTap
 * and Google Analytics. A dismissal hands control to callNextPage, so the subclass decides where
 * the user goes once the ad is gone.
 */
package com.brirovio.share.advertisement.inMobiAds

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication

abstract class CustomInterstitialAdEventListener() : InterstitialAdEventListener() {

    /**
     * Set to true only in onAdLoadSucceeded and never reset in this class, so once a load has
     * succeeded it stays true for the listener's lifetime.
     */
    var isAdLoaded = false

    override fun onAdFetchFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
        super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus)
    }

    override fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial) {
        super.onAdWillDisplay(inMobiInterstitial)
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        super.onAdDisplayed(inMobiInterstitial, adMetaInfo)
    }

    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        super.onAdDisplayFailed(inMobiInterstitial)
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial)
        // InterstitialAdProvider also calls this callback directly when it does not show an ad, so
        // callNextPage runs whether or not an ad actually appeared.
        callNextPage()
    }

    override fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial) {
        super.onUserLeftApplication(inMobiInterstitial)
    }

    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, rewards: MutableMap<Any, Any>?) {
        super.onRewardsUnlocked(inMobiInterstitial, rewards)
    }

    override fun onAdFetchSuccessful(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        super.onAdFetchSuccessful(inMobiInterstitial, adMetaInfo)
    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo)
        isAdLoaded = true
        // The same map is sent to both analytics backends, so the two events always carry
        // identical data.
        val data: HashMap<String, Any> = HashMap()
        data["type"] = "interstitial"
        CleverTap.setUserEvent(MainApplication.getContext(), data, ClevertapEvent.ON_AD_LOAD)
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_AD_LOAD, data)
    }

    override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
        super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus)
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: MutableMap<Any, Any>?) {
        super.onAdClicked(inMobiInterstitial, params)
    }

    override fun onRequestPayloadCreated(payload: ByteArray?) {
        super.onRequestPayloadCreated(payload)
    }

    override fun onRequestPayloadCreationFailed(inMobiAdRequestStatus: InMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus)
    }

    /**
     * Called from onAdDismissed after the base handling; subclasses put the navigation that
     * follows the ad here.
     */
    abstract fun callNextPage()
}
