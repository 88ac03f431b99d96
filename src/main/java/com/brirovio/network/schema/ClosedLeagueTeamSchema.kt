/*
 * Maps one closed-league team record, linking user, company, team code and league code with
 * registration details, company attributes, a banner and an ad flag.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class ClosedLeagueTeamSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user")
    val user: Int,
    @SerializedName("company")
    val company: Int,
    @SerializedName("team")
    val team: String,
    @SerializedName("city")
    val city: String?,
    @SerializedName("department")
    val department: String?,
    @SerializedName("company_attribute")
    val companyAttribute: List<CompanySchema>,
    @SerializedName("impactleague_banner")
    val impactleagueBanner: String,
    @SerializedName("team_code")
    val teamCode: Int,
    @SerializedName("is_logout")
    val isLogout: Boolean,
    @SerializedName("date_registered")
    val dateRegistered: String,
    @SerializedName("team_name")
    val teamName: String?,
    @SerializedName("league_code")
    val leagueCode: Int,
    @SerializedName("show_ads")
    var isAdAllowed: Boolean = true
)
