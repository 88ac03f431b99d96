/*
 * Captures a BleCoachingIds and, on each invocation, hands it to the callback's onReadCoachingIds.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCoachingIds

internal class ReadCoachingIds(
    private val coachingIds: BleCoachingIds
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadCoachingIds(coachingIds)
    }
}
