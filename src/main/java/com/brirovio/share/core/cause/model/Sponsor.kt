/*
 * Serializable sponsor record listed in CauseData.sponsors; the first entry is what
 * CauseData.sponsor returns.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

/**
 * The company that pays for a cause's workouts.
 */
class Sponsor : UnObfuscable, Serializable {
    var type: String? = null
    var id = 0
    var name: String? = null
    var logoUrl: String? = null
    var sponsorNgo: String? = null
    var sponsorDescription: String? = null
    var sponsorImage: String? = null
    var sponsorTitle: String? = null
}
