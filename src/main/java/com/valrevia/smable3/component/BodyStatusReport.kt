/*
 * Captures a list of body status entries and passes it to onReadBodyStatus when invoked with a
 * callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBodyStatus

internal class BodyStatusReport(private val bodyStatus: List<BleBodyStatus>) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBodyStatus(bodyStatus)

    }

}
