/*
 * Gson model of a partner record, with each property bound to its snake_case JSON key through
 * SerializedName.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call,
 * and any key missing from the JSON keeps its default.
 */
data class PartnerSchema (
    @SerializedName("address")
    val address: String? = "",

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("ngo_location_image")
    val ngoLocationImage: String? = "",

    @SerializedName("ngo_website_url")
    val ngoWebsiteUrl: String? = "",

    @SerializedName("partner_company")
    val partnerCompany: String? = "",

    @SerializedName("partner_id")
    val partnerId: String = "",

    @SerializedName("partner_ngo")
    val partnerNgo: String = "",

    @SerializedName("partner_type")
    val partnerType: String = "",

    @SerializedName("partnered_on")
    val partneredOn: String = ""
)
