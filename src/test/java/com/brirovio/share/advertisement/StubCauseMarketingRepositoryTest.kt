package com.brirovio.share.advertisement

import com.brirovio.share.advertisement.repository.StubCauseMarketingRepository
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The fixed cause cards the stub repository serves in place of a fetched portfolio.
 */
class StubCauseMarketingRepositoryTest {

    @Test
    fun portfolioHoldsTheThreeCardsWithTheirAdsAndDeepLinks() {
        val cards = StubCauseMarketingRepository().getMarketingPortfolio().cardList.map { it as AdvertisementCard.CauseCard }

        assertEquals(listOf(101L, 102L, 103L), cards.map { it.id })
        assertEquals("feed", (cards[0].adList[0] as AdArticle.ImageOnlyAd).clickAction.deepLink)
    }
}
