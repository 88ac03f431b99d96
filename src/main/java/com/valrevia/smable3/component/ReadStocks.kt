/*
 * Made by handleData when a STOCK message carries a List, which takes precedence over the delete
 * and read-request cases.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStock
import kotlin.jvm.internal.Lambda

/**
 * Holds the stock list read from the device; an empty list is forwarded as is.
 */
internal class ReadStocks(private val stocks: List<BleStock>) : Lambda<Unit>(
    1
), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadStock(stocks)
    }
}
