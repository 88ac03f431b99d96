/*
 * Declaration order fixes the settings picker's list and its checked index.
 */
package com.brirovio.share.home.settings

/**
 * The units a distance can be shown in; the name is what the preference "my_distance_unit" stores.
 */
enum class DistanceUnit(val label: String) {
    KILOMETER("km"),
    MILE("mi")
}
