/*
 * Pairs a currency with its rate, which Gson parses from JSON.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class ExchangeRateSchema (
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("rate")
    val rate: Float = 0f
)
