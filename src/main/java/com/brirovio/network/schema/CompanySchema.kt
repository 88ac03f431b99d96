/*
 * Describes a company record decoded by Gson. No property has a default, so any absent key leaves
 * its nullable property null.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class CompanySchema(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("company")
    val company: Int?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("department")
    val department: String?
)
