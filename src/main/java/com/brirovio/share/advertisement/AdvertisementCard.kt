/*
 * Sealed model of an ad slot, where every card has an id, a priority and a refresh rate; a
 * CauseCard holds its own list of ad articles, while an InMobiBanner names an AdScreen.
 */
package com.brirovio.share.advertisement

sealed class AdvertisementCard(open val id: Long, open val priority: AdPriority, open val refreshRate: Long) {
    data class CauseCard(
        override val id: Long,
        override val priority: AdPriority,
        override val refreshRate: Long,
        val adList: List<AdArticle>
    ) : AdvertisementCard(id, priority, refreshRate)

    data class InMobiBanner(
        override val id: Long,
        override val priority: AdPriority,
        override val refreshRate: Long,
        val screen: AdScreen
    ) : AdvertisementCard(id, priority, refreshRate)
}
