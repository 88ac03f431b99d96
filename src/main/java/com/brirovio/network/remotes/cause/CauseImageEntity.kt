/*
 * Holds a cause's image strings plus its list of thank-you image entries, each field defaulting to
 * empty.
 */
package com.brirovio.network.remotes.cause

data class CauseImageEntity(
    val image: String = "",
    val completedImage: String = "",
    val completedDescriptionImage: String = "",
    val thankYouImageList: List<CauseThankYouImageV2DataEntity> = emptyList(),
    val goalImage: String = "",
    val sponsorAddressImage: String = ""
)
