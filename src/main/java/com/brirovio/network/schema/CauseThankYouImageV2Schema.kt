/*
 * Carries a cause thank-you image and title with its id, plus an optional redirection image and
 * link.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Only the redirection fields are nullable and default to null; the other strings default to
 * empty.
 */
data class CauseThankYouImageV2Schema(
        @SerializedName("cause_thank_you_image")
        val causeThankYouImage: String = "",
        @SerializedName("cause_thank_you_title")
        val causeThankYouTitle: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("cause_thank_you_redirection_image")
        val thankYouRedirectionImage: String? = null,
        @SerializedName("cause_thank_you_redirection_link")
        val thankYouRedirectionLink: String? = null
)
