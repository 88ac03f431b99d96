/*
 * Adapts an InMobi banner card to the AdAgent contract. Its ad stream is always empty, so it never
 * supplies articles. fetch and every interaction only report to the AdTracker, keyed by the
 * banner's id. Every interaction path returns the factory's dummy click controller, so clicks
 * trigger no further action from this agent.
 */
package com.brirovio.share.advertisement.inMobiAds

import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.AdPriority
import com.brirovio.share.advertisement.AdTracker
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.InteractionType
import com.brirovio.share.advertisement.utilities.clickController.ClickControllerFactory
import com.brirovio.share.advertisement.utilities.clickController.NoOpClickController

import io.reactivex.Observable

import timber.log.Timber

class InMobiBannerAgent(private val banner: AdvertisementCard.InMobiBanner,
                        private val tracker: AdTracker,
                        private val clickControllerFactory: ClickControllerFactory) : AdAgent {

    // Adstream for banner: banners provide no articles, so the stream is empty

    private val adStream : Observable<AdArticle> = Observable.empty()

    /**
     * Always throws, so callers must not ask this agent for a full layout view.
     */
    override fun getViewLayoutId(): Int {
        throw UnsupportedOperationException("Full layout view ads are not yet support")
    }

    override fun getAdStream(): Observable<AdArticle> = adStream

    override fun fetch() {
        tracker.adFetchStarted(banner.id)
    }

    /**
     * The when is used as an expression without an else branch, so the compiler requires every
     * InteractionType value to be handled here.
     */
    override fun onAdInteraction(type: InteractionType): NoOpClickController {
        return when(type) {
            InteractionType.DISPLAYED -> {
                tracker.adDisplayed(banner.id)
                clickControllerFactory.dummyController
            }
            // Image clicks and CTA clicks both report adButtonClicked, so analytics cannot tell
            // them apart.
            InteractionType.IMAGE_CLICKED -> {
                tracker.adButtonClicked(banner.id)
                clickControllerFactory.dummyController
            }
            InteractionType.CTA_CLICKED -> {
                tracker.adButtonClicked(banner.id)
                clickControllerFactory.dummyController
            }
            InteractionType.FAILED -> {
                tracker.adFailure(banner.id)
                clickControllerFactory.dummyController
            }
        }
    }

    override fun dispose() {
        // no-op
        Timber.v("No heavy duty item to dispose")
    }

    /**
     * Taken as is from the banner card, so the card alone decides how this agent ranks against
     * other agents.
     */
    override fun getPriority(): AdPriority = banner.priority
}
