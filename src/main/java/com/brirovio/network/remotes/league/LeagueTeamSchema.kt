/*
 * Mutable Gson-mapped record of a user's league entry: ids and codes, team details, banner,
 * company attributes and an ads flag.
 */
package com.brirovio.network.remotes.league

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, such as impactleague_banner to banner and
 * show_ads to isAdAllowed; every parameter has a default, so a missing key leaves most fields
 * null, teamName empty and isAdAllowed true.
 */
data class LeagueTeamSchema(
        @SerializedName("id")
        var id:Int? = null,

        @SerializedName("user")
        var user:Int? = null,

        @SerializedName("league_code")
        var leagueCode:Int? = null,

        @SerializedName("company")
        var company:Int? = null,

        @SerializedName("team")
        var team:String? = null,

        @SerializedName("city")
        var city:String? = null,

        @SerializedName("department")
        var department:String? = null,

        @SerializedName("impactleague_banner")
        var banner:String? = null,

        @SerializedName("team_code")
        var teamCode:Int? = null,

        @SerializedName("team_name")
        var teamName:String = "",

        @SerializedName("company_attribute")
        var companyDetails:ArrayList<Company>?=null,

        @SerializedName("show_ads")
        var isAdAllowed:Boolean = true
)
