/*
 * Tells a BleHandleCallback, through onStockDelete, which stock entry was deleted, using the id
 * fixed at construction.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

/**
 * Carries the id of the deleted stock entry, forwarded unchanged.
 */
internal class StockDelete(private val id: Int) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit>
{
    override fun invoke(it: BleHandleCallback)
    {
        it.onStockDelete(id)
    }
}
