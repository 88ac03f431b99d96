/*
 * Converts weight between kilograms and pounds, doing the math in Double and returning Float.
 */
package com.brirovio.share.utils

fun kgToLbs(weight : Float) : Float {
    return (weight * 2.20462).toFloat()
}

fun lbsToKg(weight : Float) : Float {
    return (weight * 0.453592).toFloat()
}
