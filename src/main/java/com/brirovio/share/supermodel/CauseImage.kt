/*
 * Groups several image strings for a cause with a list of CauseThankYouImageV2Data entries, all
 * defaulting to empty.
 */
package com.brirovio.share.supermodel

data class CauseImage(
    val image: String = "",
    val completedImage: String = "",
    val completedDescriptionImage: String = "",
    val thankYouImageList: List<CauseThankYouImageV2Data> = emptyList(),
    val goalImage: String = "",
    val sponsorAddressImage: String = ""
)
