/*
 * Answers a stock read by calling onReadStock on whichever callback it is invoked with.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Stateless shared instance; it always reports the stock read as true.
 */
internal object StockReadRequest : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onReadStock(true)
    }
}
