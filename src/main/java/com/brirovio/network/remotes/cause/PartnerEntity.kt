/*
 * Holds one partner record as plain immutable data.
 */
package com.brirovio.network.remotes.cause

/**
 * All fields have defaults, so it can be built with no arguments; three of them may also be null.
 */
data class PartnerEntity(
    val type: String = "",
    val id: Long = 0,
    val partnerCompany: String? = "",
    val partnerNgo: String = "",
    val ngoLocationImage: String? = "",
    val ngoWebsiteUrl: String? = "",
    val description: String = "",
    val partneredOn: String = ""
)
