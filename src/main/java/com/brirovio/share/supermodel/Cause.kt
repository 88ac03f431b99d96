/*
 * Immutable record of one cause: text, money and workout totals, nested detail records, partners,
 * sponsors and badge.
 */
package com.brirovio.share.supermodel

import com.brirovio.share.core.cause.model.AchievedBadgeModel

/**
 * Plain fields default to zero, false or empty; category, shareMessage, stats, image and
 * achievedBadge have no defaults, and applicationUpdate must be passed explicitly even when null.
 */
data class Cause(
        val causeId: Long = 0,
        val title: String = "",
        val isActive: Boolean = false,
        val causeBrief: String = "",
        val description: String = "",
        val conversionRate: Float = 0.0f,
        val orderPriority: Int = 0,
        val isCompleted: Boolean = false,
        val completedReport: String = "",
        val shortDescription: String = "",
        val totalAmountRaised: Long = 0L,
        val myTotalWorkouts: Long = 0L,
        val myTotalDistance: Long = 0L,
        val totalDuration: String = "",
        val category:CauseCategory,
        val shareMessage:CauseShareMessage,
        val stats:CauseStats,
        val image:CauseImage,
        val partnerEntities: List<Partner> = emptyList(),
        val sponsorEntities: List<Sponsor> = emptyList(),
        val applicationUpdate: ApplicationUpdate?,
        val achievedBadge: AchievedBadgeModel
)
