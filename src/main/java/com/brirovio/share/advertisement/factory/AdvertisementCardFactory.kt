/*
 * Builds AdvertisementCard values from a network Card. One overload makes an InMobi banner bound
 * to a screen, and the other makes a cause card whose ads are converted through AdArticleFactory.
 * Ads that fail its require checks are silently dropped, so the cause card's list may be shorter
 * than the card's ad list, or empty.
 */
package com.brirovio.share.advertisement.factory

import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.AdPriority
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.networkModel.Ad
import com.brirovio.share.advertisement.networkModel.Card

object AdvertisementCardFactory {

    /**
     * Unlike the cause-card overload, a null id or refreshRate throws NullPointerException here
     * instead of taking a default.
     */
    fun getAdvertisementCard(card: Card, screen: AdScreen): AdvertisementCard {

        return AdvertisementCard.InMobiBanner(
            id = card.id!!,
            priority = card.priority.fetchPriority(),
            refreshRate = card.refreshRate!!,
            screen = screen
        )
    }

    fun getAdvertisementCard(card: Card): AdvertisementCard {
        // A missing refresh rate defaults to 5 * 60 = 300, and a missing id defaults to 1.
        return AdvertisementCard.CauseCard(
            id = card.id ?: 1,
            priority = card.priority.fetchPriority(),
            refreshRate = card.refreshRate ?: 5 * 60,
            adList = card.ad.articleList()
        )
    }

    /**
     * Matching is case-insensitive: "h" gives HIGH, "l" gives LOW, and any other string, including
     * an empty one, gives MEDIUM.
     */
    private fun String.fetchPriority(): AdPriority {
        return when (this.uppercase()) {
            "H" -> AdPriority.HIGH
            "L" -> AdPriority.LOW
            else -> AdPriority.MEDIUM
        }
    }

    private fun List<Ad>.articleList(): List<AdArticle> {
        return if(isEmpty()) {
            emptyList<AdArticle>()
        }
        else {
            mutableListOf<AdArticle>().apply {
                this@articleList.forEach {
                    this.addArticle(it)
                }
            }
        }
    }

    private fun MutableList<AdArticle>.addArticle(ad: Ad) {
        try {
            add(AdArticleFactory.getAdArticle(ad))
        } catch (ex: IllegalArgumentException) {
            /*
             * if any exception appeared while creating
             * ImageOnlyAd, we are ignoring that card*/
        }
    }

}
