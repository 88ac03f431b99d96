/*
 * Gson model of a league team, binding each property to a JSON key through @SerializedName, with a
 * nested Company type for the company_attribute array; both mappers also fill it field by field.
 */
package com.brirovio.share.network.models

import com.google.gson.annotations.SerializedName
import com.brirovio.share.core.base.UnObfuscable

import java.io.Serializable
import java.util.ArrayList

class LeagueTeam : UnObfuscable, Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("user")
    var user: Int? = null

    @SerializedName("league_code")
    var leagueCode: Int? = null

    @SerializedName("company")
    var company: Int? = null

    @SerializedName("team")
    var team: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("department")
    var department: String? = null

    /**
     * The JSON key is impactleague_banner, not banner.
     */
    @SerializedName("impactleague_banner")
    var banner: String? = null

    @SerializedName("team_code")
    var teamCode: Int? = null

    /**
     * Starts as an empty string rather than null, matching how the closed league mapper turns a
     * null name into empty.
     */
    @SerializedName("team_name")
    var teamName: String = ""

    @SerializedName("company_attribute")
    var companyDetails: ArrayList<Company>? = null

    /**
     * Ads count as allowed unless show_ads sets this to false.
     */
    @SerializedName("show_ads")
    var isAdAllowed: Boolean = true

    class Company(): UnObfuscable, Serializable {
        @SerializedName("id")
        var id: Int? = null
        @SerializedName("company")
        var company:Int? = null
        @SerializedName("city")
        var city: String? = null
        @SerializedName("department")
        var department: String? = null
    }

}
