/*
 * Groups a list of causes with a count, overall impact, step and run totals, and exchange rates.
 */
package com.brirovio.share.supermodel

import com.brirovio.share.core.base.UnObfuscable

data class CauseBucket(
        val count: Int,
        val overallImpactInRupees: Double,
        val overallNumSteps: Long,
        val overallNumRuns: Long,
        val exchangeRate:List<ExchangeRate>,
        val causeList: List<Cause>
): UnObfuscable {
}
