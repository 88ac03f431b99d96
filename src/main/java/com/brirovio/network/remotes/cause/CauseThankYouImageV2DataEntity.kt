/*
 * One thank-you entry: an image, a title template and an id, defaulting to empty strings and zero.
 */
package com.brirovio.network.remotes.cause

data class CauseThankYouImageV2DataEntity(
        val image: String = "",
        val titleTemplate: String = "",
        val id: Long = 0L
)
