/*
 * Holds a Location plus seven Int readings and a Long ts; every field defaults to zero or an empty
 * Location, so a no-argument instance is valid.
 */
package com.brirovio.share.supermodel

data class LocationPoint(val acc: Int = 0,
                         val alt: Int = 0,
                         val ber: Int = 0,
                         val dis: Int = 0,
                         val location: Location = Location(),
                         val nspk: Int = 0,
                         val spd: Int = 0,
                         val stc: Int = 0,
                         val ts: Long = 0)
