/*
 * Serializable partner record listed in CauseData.executors; the first entry is the executor that
 * the cause's screens use.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

/**
 * An organisation that carries a cause out (an NGO or a company).
 */
class Partner : UnObfuscable, Serializable {
    var type: String? = null
    var id = 0
    var partnerCompany: String? = null
    var partnerNgo: String? = null
    var ngoLocationImage: String? = null
    var ngoWebsiteUrl: String? = null
    var description: String? = null
    var partneredOn: String? = null
}
