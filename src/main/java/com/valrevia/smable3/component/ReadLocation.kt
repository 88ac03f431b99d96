/*
 * Hands a list of location records to the callback's onReadLocation in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocation

internal class ReadLocation(private val locations: List<BleLocation>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) { it.onReadLocation(locations) }
}
