/*
 * Listens to InMobi banner events for one container and falls back to AdMob when InMobi fails. A
 * fetch or load failure reports FAILED to the agent. It then calls AdMobProvider.loadAd to put an
 * AdMob banner for the same screen into the container. A display makes the container visible and
 * reports DISPLAYED. The remaining callbacks only log or pass through to the base class.
 */
package com.brirovio.share.advertisement.inMobiAds

import android.view.View
import android.view.ViewGroup
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.advertisement.InteractionType
import com.brirovio.share.advertisement.googleAdMob.AdMobProvider
import timber.log.Timber

class BannerListener(
    private val adContainer: ViewGroup,
    private val agent: AdAgent,
    private val type: AdScreen
) : BannerAdEventListener() {

    override fun onAdFetchFailed(
        inMobiBanner: InMobiBanner,
        inMobiAdRequestStatus: InMobiAdRequestStatus
    ) {
        agent.onAdInteraction(InteractionType.FAILED)
        super.onAdFetchFailed(inMobiBanner, inMobiAdRequestStatus)
        // The AdMob view is added beside whatever the container already holds, and it reports to
        // the same agent through GoogleAdMobListener.
        AdMobProvider.loadAd(adContainer,type,agent)
    }

    override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
        adContainer.visibility = View.VISIBLE
        agent.onAdInteraction(InteractionType.DISPLAYED)
        super.onAdDisplayed(inMobiBanner)
    }

    override fun onUserLeftApplication(inMobiBanner: InMobiBanner) {
        Timber.v("User left application: %s", inMobiBanner.toString())
        super.onUserLeftApplication(inMobiBanner)
    }


    override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
        super.onAdFetchSuccessful(inMobiBanner, adMetaInfo)
    }

    override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
        super.onAdLoadSucceeded(inMobiBanner, adMetaInfo)
    }

    override fun onAdLoadFailed(
        inMobiBanner: InMobiBanner,
        inMobiAdRequestStatus: InMobiAdRequestStatus
    ) {
        agent.onAdInteraction(InteractionType.FAILED)
        super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
        // A load failure after a fetch failure can run this fallback twice, adding a second AdMob
        // view to the same container.
        AdMobProvider.loadAd(adContainer,type,agent)
        // Auto-refresh is switched off here so the InMobi banner stops refreshing once the AdMob
        // fallback owns the container.
        inMobiBanner.setEnableAutoRefresh(false)
    }

}
