/*
 * Hands a list of activity records to the callback's onReadActivity in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleActivity

internal class ReadActivity(private val activities: List<BleActivity>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadActivity(activities) }
}
