/*
 * Holds one sponsor record that Gson reads from JSON, with each property bound to its snake_case
 * key through @SerializedName.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and missing keys keep their
 * defaults; sponsorNgo is nullable yet defaults to an empty string.
 */
data class SponsorSchema(
    @SerializedName("sponsor_company")
    val sponsorCompany: String = "",
    @SerializedName("sponsor_id")
    val sponsorId: String = "",
    @SerializedName("sponsor_logo")
    val sponsorLogo: String = "",
    @SerializedName("sponsor_ngo")
    val sponsorNgo: String? = "",
    @SerializedName("sponsor_type")
    val sponsorType: String = "",
    @SerializedName("sponsor_description")
    val sponsorDescription: String? = null,
    @SerializedName("sponsor_image")
    val sponsorImage: String? = null,
    @SerializedName("sponsor_title")
    val sponsorTitle: String? = null
)
