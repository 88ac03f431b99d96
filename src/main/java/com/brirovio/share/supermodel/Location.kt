/*
 * Latitude/longitude pair whose defaults lie just outside the valid coordinate ranges.
 */
package com.brirovio.share.supermodel

data class Location(val latitude: Float = 91.0f, val longitude: Float =181.0f)
