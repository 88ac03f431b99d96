/*
 * Serializable backend answer for the causes. CauseDataStore keeps it in memory and in the
 * preferences and reads its overall totals, defaulting them to 0.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

/**
 * The causes answer of the backend: the causes with the overall totals and the currency rates.
 */
class CauseList : UnObfuscable, Serializable {
    var count = 0
    var overallImpactInRupees = 0.0
    var overallNumSteps: Long = 0
    var overallNumRuns: Long = 0
    var exchangeRates: ArrayList<ExchangeRate>? = null
    var causes: ArrayList<CauseData>? = null
}
