/*
 * Maps each AdvertisementCard subtype to its AdAgent. Cause cards get an agent with the
 * impact_ad_card layout, a RandomAdLooper on the shared scheduler, and a CauseCardTracker. InMobi
 * banners get an InMobiBannerAgent with an InMobiTracker. All agents share one
 * ClickControllerFactory and analytics event sender, while each build creates a fresh tracker,
 * keyed by the card id.
 */
package com.brirovio.share.advertisement.factory

import com.brirovio.share.R
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.causeMarketing.CauseCardAgent
import com.brirovio.share.advertisement.causeMarketing.CauseCardTracker
import com.brirovio.share.advertisement.inMobiAds.InMobiBannerAgent
import com.brirovio.share.advertisement.inMobiAds.InMobiTracker
import com.brirovio.share.advertisement.utilities.clickController.ClickControllerFactory
import com.brirovio.share.advertisement.utilities.looper.RandomAdLooper
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.schedulers.SchedulerProvider

/**
 * An agent factory for building [AdAgent] from a given [AdvertisementCard]
 */
class AgentFactory(
    private val scheduler: SchedulerProvider,
    private val clickFactory: ClickControllerFactory,
    private val googleAnalyticsEvent: GoogleAnalyticsEvent
) {

    /**
     * The when has no else branch, so as an expression it must cover every AdvertisementCard
     * subtype, and adding a subtype requires a new branch here.
     */
    fun buildAgent(card: AdvertisementCard): AdAgent = when (card) {
        is AdvertisementCard.CauseCard -> CauseCardAgent(
            card = card,
            layoutId = R.layout.impact_ad_card,
            looper = RandomAdLooper(scheduler),
            tracker = CauseCardTracker(card.id, googleAnalyticsEvent),
            clickControllerFactory = clickFactory,
            scheduler = scheduler
        )
        is AdvertisementCard.InMobiBanner -> {
            InMobiBannerAgent(
                banner = card,
                tracker = InMobiTracker(
                    cardId = card.id,
                    googleAnalyticsEvent = googleAnalyticsEvent
                ),
                clickControllerFactory = clickFactory
            )
        }
    }

}
