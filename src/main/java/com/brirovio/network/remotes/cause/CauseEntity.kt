/*
 * Describes one cause with its text, state and ordering, plus nested category, sharing, stats and
 * image data.
 */
package com.brirovio.network.remotes.cause

/**
 * Category, shareMessage, stats, image and applicationUpdate have no defaults, so each must be
 * supplied; applicationUpdate alone may be null.
 */
data class CauseEntity(
    val causeId: Long = 0L,
    val title: String = "",
    val isActive: Boolean = false,
    val causeBrief: String = "",
    val description: String = "",
    val conversionRate: Float = 0F,
    val orderPriority: Int = 0,
    val isCompleted: Boolean = false,
    val completedReport: String = "",
    val shortDescription: String = "",
    val category: CauseCategoryEntity,
    val shareMessage: CauseShareMessageEntity,
    val stats: CauseStatsEntity,
    val image: CauseImageEntity,
    val partnerEntities: List<PartnerEntity> = emptyList(),
    val sponsorEntities: List<SponsorEntity> = emptyList(),
    val applicationUpdate: ApplicationUpdateEntity?
)
