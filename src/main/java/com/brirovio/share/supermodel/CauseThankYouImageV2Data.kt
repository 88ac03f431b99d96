/*
 * Describes one thank-you image entry as an image string, a title template and a numeric id.
 */
package com.brirovio.share.supermodel

data class CauseThankYouImageV2Data(
    val image: String = "",
    val titleTemplate: String = "",
    val id: Long = 0
)
