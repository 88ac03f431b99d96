/*
 * Holds one partner record linking a company and an NGO.
 */
package com.brirovio.share.supermodel

/**
 * Every field has a default, so Partner() needs no arguments.
 */
data class Partner(
    val type: String = "",
    val id: Long = 0,
    val partnerCompany: String? = "",
    val partnerNgo: String = "",
    val ngoLocationImage: String? = "",
    val ngoWebsiteUrl: String? = "",
    val description: String = "",
    val partneredOn: String = ""
)
