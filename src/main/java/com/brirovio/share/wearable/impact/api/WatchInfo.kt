/*
 * Interface with one method that takes an integer battery power value.
 */
package com.brirovio.share.wearable.impact.api

interface WatchInfo {

    fun getBatteryInfo(power: Int)
}
