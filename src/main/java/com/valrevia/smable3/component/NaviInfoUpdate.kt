/*
 * Delivers navigation info to the callback's onNaviInfoUpdate, passing the object given at
 * construction.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNaviInfo

internal class NaviInfoUpdate(private val naviInfo: BleNaviInfo) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onNaviInfoUpdate(naviInfo)
    }
}
