/*
 * Relays AdMob banner events to an AdAgent and shows or hides the banner's container. A successful
 * load reports DISPLAYED and makes the container visible. A failed load reports FAILED and sets
 * the container to GONE so it leaves the layout. A click reports IMAGE_CLICKED. Close, open and
 * impression events only pass through to the base class.
 */
package com.brirovio.share.advertisement.googleAdMob

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.InteractionType

class GoogleAdMobListener(
    val adContainer: ViewGroup,
    private val agent: AdAgent
) : AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        agent.onAdInteraction(InteractionType.FAILED)
        super.onAdFailedToLoad(adError)
        adContainer.visibility = View.GONE
    }


    override fun onAdOpened() {
        super.onAdOpened()
    }


    override fun onAdLoaded() {
        super.onAdLoaded()
        agent.onAdInteraction(InteractionType.DISPLAYED)
        adContainer.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        agent.onAdInteraction(InteractionType.IMAGE_CLICKED)

    }
    override fun onAdImpression() {
        super.onAdImpression()
    }
}
