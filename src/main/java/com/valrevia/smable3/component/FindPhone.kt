/*
 * Keeps a Boolean start flag and passes it to the given callback's onFindPhone.
 */
package com.valrevia.smable3.component

internal class FindPhone(
    private val start: Boolean
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onFindPhone(start)
    }
}
