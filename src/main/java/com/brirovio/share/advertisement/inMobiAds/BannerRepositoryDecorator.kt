/*
 * Wraps another AdMarketGateway and adds one advertisement card per configured screen to its
 * portfolio when ads are allowed. The remote config flag is_ad_allowed and the constructor flag
 * must both be true; otherwise the wrapped portfolio is returned unchanged. getMarketingPortfolios
 * always passes straight through.
 */
package com.brirovio.share.advertisement.inMobiAds

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.advertisement.AdMarketGateway
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.Portfolio
import com.brirovio.share.advertisement.networkModel.Card

class BannerRepositoryDecorator(
    private val remoteConfig: FirebaseRemoteConfig,
    private val isAdAllowed: Boolean,
    private val screenList: List<AdScreen>,
    private val adMarket: AdMarketGateway
) : AdMarketGateway {

    override fun getMarketingPortfolio(): Portfolio {
        return if (remoteConfig.getBoolean("is_ad_allowed") && isAdAllowed) {
            // The wrapped cards are copied into a mutable list, so the ad cards come after them,
            // in screenList order.
            val cards = adMarket.getMarketingPortfolio().cardList.toMutableList()
            cards.addAll(getAdCardList())
            Portfolio(cards)
        } else {
            adMarket.getMarketingPortfolio()
        }
    }

    override fun getMarketingPortfolios(): ArrayList<Portfolio> {
        return adMarket.getMarketingPortfolios()
    }

    private fun getAdCardList(): List<AdvertisementCard> {
        val cards = mutableListOf<AdvertisementCard>()
        for (screen in screenList) {
            cards += getCard(screen)
        }
        return cards
    }

    /**
     * Each card gets the screen's adId as its id, priority M and refresh rate 60. getAdFactory
     * then turns the card and screen into the advertisement card.
     */
    private fun getCard(screen: AdScreen) = Card().run {
        id = screen.adId
        priority = "M"
        refreshRate = 60L
        getAdFactory().getAdvertisementCard(this, screen)
    }
}
