/*
 * Pairs a currency code string with its rate, stored as Float.
 */
package com.brirovio.share.supermodel

data class ExchangeRate(
    val currencyCode: String,
    val rate: Float
)
