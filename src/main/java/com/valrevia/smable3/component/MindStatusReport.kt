/*
 * Captures a list of mind status entries and passes it to onReadMindStatus when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMindStatus

internal class MindStatusReport(private val mindStatus: List<BleMindStatus>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadMindStatus(mindStatus)
    }

}
