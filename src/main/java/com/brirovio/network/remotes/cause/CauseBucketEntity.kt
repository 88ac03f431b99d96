/*
 * Groups causes with overall impact totals and exchange rates; no field has a default, so all are
 * required.
 */
package com.brirovio.network.remotes.cause

data class CauseBucketEntity(
        val count: Int,
        val overallImpactInRupees: Double,
        val overallNumSteps: Long,
        val overallNumRuns: Long,
        val exchangeRate: List<ExchangeRateEntity>,
        val causeList: List<CauseEntity>
)
