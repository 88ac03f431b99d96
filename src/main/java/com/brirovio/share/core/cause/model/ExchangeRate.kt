/*
 * One currency code with its rate, listed in CauseList.exchangeRates.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

class ExchangeRate : UnObfuscable, Serializable {
    var currencyCode: String? = null
    var rate = 0f
}
