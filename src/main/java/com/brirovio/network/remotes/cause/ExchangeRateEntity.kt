/*
 * Pairs a currency code with its rate; unlike the other entities here, both fields are required.
 */
package com.brirovio.network.remotes.cause

data class ExchangeRateEntity(val currencyCode: String, val rate: Float)
