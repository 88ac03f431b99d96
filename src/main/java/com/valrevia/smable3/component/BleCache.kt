package com.valrevia.smable3.component

/** What the connector remembers of the bound watch. */
object BleCache {
    /** The bound watch, null when none is bound. */
    var mDeviceInfo: com.valrevia.smable3.entity.BleDeviceInfo? = null

    /** Where the assisted-GPS file the watch asks for is fetched from. */
    var mAGpsFileUrl: String = System.getProperty("agps.file.url", "")
}
