/*
 * Captures a boolean status and passes it to onAppSportDataResponse when invoked with a callback.
 */
package com.valrevia.smable3.component

internal class SportDataResponse(private val status: Boolean) :
    (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onAppSportDataResponse(status)
    }


}
