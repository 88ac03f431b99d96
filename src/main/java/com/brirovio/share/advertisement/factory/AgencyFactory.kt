/*
 * Assembles the ad agency in layers. A SectionMarketRepository built from remote config is wrapped
 * by a BannerRepositoryDecorator. The decorated market and an AgentFactory that turns cards into
 * agents are then handed to FirebaseOnlyAdAgency.
 */
package com.brirovio.share.advertisement.factory

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.advertisement.AdAgency
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.advertisement.agency.FirebaseOnlyAdAgency
import com.brirovio.share.advertisement.inMobiAds.BannerRepositoryDecorator
import com.brirovio.share.advertisement.sections.SectionMarketRepository
import com.brirovio.share.advertisement.utilities.clickController.ClickControllerFactory
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.schedulers.SchedulerProvider

object AgencyFactory {

    /**
     * A ready-made screen list holding every AdScreen value in declaration order.
     */
    val ALL_SCREENS = AdScreen.values().toList()

    fun getAdAgency(
        remoteConfig: FirebaseRemoteConfig,
        leagueId: Int,
        scheduler: SchedulerProvider,
        analyticsEvent: GoogleAnalyticsEvent,
        screenList: List<AdScreen>,
        isAdAllowed: Boolean
    ): AdAgency {
        val defaultRepository = SectionMarketRepository(remoteConfig, isAdAllowed, leagueId, screenList)
        // The decorator receives the same config, permission flag and screen list as the
        // repository it wraps, so both layers see identical inputs.
        val bannerRepository = BannerRepositoryDecorator(
            remoteConfig = remoteConfig,
            isAdAllowed = isAdAllowed,
            screenList = screenList,
            adMarket = defaultRepository
        )
        val factory = AgentFactory(
            scheduler = scheduler,
            clickFactory = ClickControllerFactory(),
            googleAnalyticsEvent = analyticsEvent
        )
        return FirebaseOnlyAdAgency(
            adMarket = bannerRepository,
            agentFactory = factory
        )
    }

}
