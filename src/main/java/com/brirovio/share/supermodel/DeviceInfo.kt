/*
 * Every field has a default, so DeviceInfo() builds; integer fields start at -1.
 */
package com.brirovio.share.supermodel

data class DeviceInfo(

    val id: String = "",
    val name: String = "",
    val appVersion: String = "",
    val osVersion: Int = -1,
    val startBatteryLevel: Int = -1,
    val endBatteryLevel: Int = -1

)
