/*
 * Turns a distance in metres into the user's chosen unit, kilometres or miles, with one decimal.
 * The labelled variant compares the label from getMyDistanceUnit, which is read from
 * SharedPrefsManager. The unlabelled variant asks UnitsManager, so the two read their unit from
 * different sources.
 */
@file:JvmName("DistanceUtilsKt")

package com.brirovio.share.utils

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.home.settings.DistanceUnit
import com.brirovio.share.home.settings.UnitsManager

import java.math.RoundingMode

// Returns distance according User selection of units
fun getMyUnitDistanceOneDecimalWithLabel(
    distanceInMeters: Double
): String {
    var distanceNumber: Double = distanceInMeters
    // Compares the stored unit's label with the kilometre label; any other unit falls through to
    // miles.
    if (getMyDistanceUnit() == DistanceUnit.KILOMETER.label) {
        distanceNumber /= 1000
    } else {
        distanceNumber *= 0.000621
    }
    val formattedDistance: String = DecimalFormatter().getDecimalFormat("0.0").format(distanceNumber)
    // getMyDistanceUnit is read again for the suffix, so 1500 m gives 1.5, a space, and then the
    // kilometre label.
    return formattedDistance + " " + getMyDistanceUnit()
}

fun getMyUnitDistanceOneDecimalWithoutLabel(
    distanceInMeters: Double
): String {
    var distanceNumber: Double = distanceInMeters
    if (UnitsManager.getDistanceUnit() == DistanceUnit.KILOMETER){
        distanceNumber /= 1000
    } else {
        distanceNumber *= 0.000621
    }
    val formatter = DecimalFormatter().getDecimalFormat("0.0")
    // Truncates instead of rounding, so 1990 m shows 1.9 rather than 2.0.
    formatter.roundingMode = RoundingMode.DOWN
    return formatter.format(distanceNumber)
}


fun getMyDistanceUnit():String{
    // The stored value must be the name of a DistanceUnit constant, because valueOf throws
    // IllegalArgumentException for any other string. The KILOMETER name is passed as the default
    // argument.
    return DistanceUnit.valueOf(SharedPrefsManager.getInstance().getString("my_distance_unit",DistanceUnit.KILOMETER.toString())).label
}
