/*
 * Holds a list of BleLoveTapUser and passes the whole list to onReadLoveTapUser in one call.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTapUser

internal class ReadLoveTapUsers(
    private val loveTapUsers: List<BleLoveTapUser>
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadLoveTapUser(loveTapUsers)
    }
}
