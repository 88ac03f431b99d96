/*
 * Serializable model of one thank-you picture. CauseData keeps a list of them, and
 * getRandomCauseImageData picks one at random.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

/**
 * One thank-you picture of a cause, with the title and the optional link shown under it.
 */
class CauseImageData : UnObfuscable, Serializable {
    var image: String? = null
    var titleTemplate: String? = null
    var thankYouRedirectionImage: String? = null
    var thankYouRedirectionLink: String? = null
}
