/*
 * Builds advertisement portfolios for one league from Firebase Remote Config. The JSON under
 * "super_card_v2" is parsed into cause marketing models and narrowed by filterModels to a location
 * and the league. Each model then becomes a Portfolio of CauseCard objects made by the card
 * factory. When both remote and league ad flags allow it, one more Portfolio of per-screen ad
 * cards is appended. Nothing is cached, so each call re-reads and re-parses the config.
 */
package com.brirovio.share.advertisement.sections

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.share.advertisement.AdMarketGateway
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.AdvertisementCard.CauseCard
import com.brirovio.share.advertisement.Portfolio
import com.brirovio.share.advertisement.factory.AdvertisementCardFactory
import com.brirovio.share.advertisement.networkModel.Card
import com.brirovio.share.advertisement.networkModel.CardLocation
import com.brirovio.share.advertisement.networkModel.CardLocation.BELOW_CAUSE_CARD
import com.brirovio.share.advertisement.networkModel.CardLocation.BOTH
import com.brirovio.share.advertisement.networkModel.CauseMarketingModel

class SectionMarketRepository(
        private val remoteConfig: FirebaseRemoteConfig,
        private val isAdAllowedForLeague: Boolean,
        private val leagueId: Int,
        private val screenList: List<AdScreen>
) : AdMarketGateway {

    override fun getAdFactory(): AdvertisementCardFactory {
        return super.getAdFactory()
    }

    /**
     * Returns one Portfolio per filtered model in config order, even if all of its cards were
     * dropped, optionally followed by the ad Portfolio.
     */
    override fun getMarketingPortfolios(): ArrayList<Portfolio> {

        val cardModelList = fetchCardsFromMarket(BELOW_CAUSE_CARD)
        val portfolioList = ArrayList<Portfolio>()

        cardModelList.forEach {
            val list = ArrayList<CauseCard>()

            it.cards.forEach { card ->
                val causeCard = getAdFactory().getAdvertisementCard(card) as CauseCard

                // Cards whose built CauseCard carries no ads are left out rather than shown empty.
                if (causeCard.adList.isNotEmpty()) {
                    list.add(causeCard)
                }
            }
            portfolioList.add(Portfolio(list))
        }

        val isAdAllowed = remoteConfig.getBoolean("is_ad_allowed")
        var list: MutableList<AdvertisementCard> = ArrayList()
        // Both the remote "is_ad_allowed" flag and the constructor's league flag must be true, or
        // no ad Portfolio is added.
        if (isAdAllowed && isAdAllowedForLeague) {
            list = list.toMutableList()
            list.addAll(getAdCardList())
            portfolioList.add(Portfolio(list))
        }
        return portfolioList
    }

    /**
     * Any exception while parsing the config JSON or filtering it yields an empty list, so callers
     * get no cards instead of a crash.
     */
    fun fetchCardsFromMarket(cardLocation: CardLocation): ArrayList<CauseMarketingModel> {
        return try {
            val cardList: ArrayList<CauseMarketingModel> =
                    Gson().fromJson(remoteConfig.getString("super_card_v2"),
                            object : TypeToken<java.util.ArrayList<CauseMarketingModel>?>() {}.type)

            filterModels(cardList, cardLocation)

        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Returns null when no model has the given id, or that model has no card whose non-null id
     * equals cardId.
     */
    fun fetchParticularCard(id: Int, cardId: Long): Card? {
        val cards = fetchCardsFromMarket(BELOW_CAUSE_CARD)
        val modelWIthId = cards.find { it.id == id }
        val card = modelWIthId?.cards?.find { it.id?.equals(cardId) == true }
        return card
    }

    /**
     * Splits each model's cards into a league view and a general view. It returns the league views
     * if any card anywhere was exclusive to leagueId, and the general views otherwise. Example
     * with leagueId 7 and cards A (includeInAll), B (exclusiveLeagueIds [7]) and C
     * (excludeLeagueIds [7]): the league view is A,B and the general view is A, so [A,B] is
     * returned. With leagueId 3, B matches nothing and C passes, so A,C is returned.
     */
    private fun filterModels(
        tempo: ArrayList<CauseMarketingModel>,
        cardLocation: CardLocation
    ): ArrayList<CauseMarketingModel> {
        val cardList = ArrayList<CauseMarketingModel>()
        val allCardList = ArrayList<CauseMarketingModel>()
        // Never reset between models, so a single exclusive match switches the result for all
        // models.
        var isLeagueCard = false
        tempo.forEach { model ->
            val tempLeaguCardModel = model.getEmptyCardModel()
            val tempAllCardModel = model.getEmptyCardModel()

            if (model.location == cardLocation.cardLocation
                    || model.location == BOTH.cardLocation) {
                model.cards.forEach { card ->
                    if (card.includeInAll) {
                        tempAllCardModel.cards.add(card)
                        tempLeaguCardModel.cards.add(card)
                    } else if (card.exclusiveLeagueIds != null) {
                        if (card.exclusiveLeagueIds!!.contains(leagueId)) {
                            isLeagueCard = true
                            tempLeaguCardModel.cards.add(card)
                        }

                    } else if (card.excludeLeagueIds != null) {

                        if (!card.excludeLeagueIds!!.contains(leagueId)) {
                            tempAllCardModel.cards.add(card)
                            tempLeaguCardModel.cards.add(card)
                        } else if (leagueId <= 0) {
                            tempAllCardModel.cards.add(card)
                            tempLeaguCardModel.cards.add(card)
                        }
                    } else {
                        tempAllCardModel.cards.add(card)
                        tempLeaguCardModel.cards.add(card)
                    }
                }
            }
            if (tempLeaguCardModel.cards.size > 0) {
                cardList.add(tempLeaguCardModel)
            }
            if (tempAllCardModel.cards.size > 0) {
                allCardList.add(tempAllCardModel)
            }
        }

        return if (isLeagueCard.not()) allCardList else cardList
    }

    override fun getMarketingPortfolio(): Portfolio {
        return Portfolio(ArrayList())
    }


    /**
     * HOME screens get an ad card only when "is_ad_allowed_on_home" is true; other screens always
     * get one, in screenList order.
     */
    private fun getAdCardList(): List<AdvertisementCard> {

        val isAdAllowedOnHome = remoteConfig.getBoolean("is_ad_allowed_on_home")
        val list = ArrayList<AdvertisementCard>()
        screenList.forEach {
            if (it.name == "HOME") {
                if (isAdAllowedOnHome) {
                    list.add(getCard(it))
                }
            } else {
                list.add(getCard(it))
            }
        }
        return list
    }

    /**
     * Builds a bare Card with the screen's adId, a fixed priority and a refreshRate of 60, and
     * lets the factory make the ad card for that screen.
     */
    private fun getCard(screen: AdScreen): AdvertisementCard {
        return Card().let {
            it.id = screen.adId
            it.priority = "M"
            it.refreshRate = 60
            getAdFactory().getAdvertisementCard(it, screen)
        }
    }


}
