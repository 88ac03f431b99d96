/*
 * Models a cause listing response: a count, the exchange rates, overall impact, run and step
 * totals, and the result entries.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson can use the no-argument constructor and missing keys keep
 * these defaults.
 */
data class CauseSchema(
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("exchange_rates")
        val exchangeRates: List<ExchangeRateSchema> = emptyList(),
        @SerializedName("overall_impact")
        val overallImpact: Double = 0.0,
        @SerializedName("overall_num_runs")
        val overallNumRuns: Long = 0L,
        @SerializedName("overall_num_steps")
        val overallNumSteps: Long = 0L,
        @SerializedName("results")
        val results: List<CauseDataSchema> = emptyList()
)
