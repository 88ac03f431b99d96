/*
 * Holds one league as read from JSON by Gson: its settings, dates, display strings and the list of
 * its teams. The @SerializedName keys link the JSON names to these fields. countAndGetTotalMembers
 * adds up the member counts of the teams. Each team can be turned into a leaderboard item through
 * convertToLeaderBoard.
 */
package com.brirovio.share.network.models

import com.google.gson.annotations.SerializedName
import com.brirovio.share.core.base.UnObfuscable
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem
import java.io.Serializable

/**
 * Java serialization of a league also writes its teamList, so the nested team class must stay
 * Serializable as well.
 */
class OpenLeague : UnObfuscable, Serializable {

    @SerializedName("id")
    var id:Long = 0L

    @SerializedName("team_size")
    var teamSize:Long = 0L

    @SerializedName("show_team_logo")
    var leagueLogo = false

    @SerializedName("impactleague_name")
    var impactLeagueName = ""

    @SerializedName("duration")
    var duration = ""

    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""

    @SerializedName("is_active")
    var isActive = true

    @SerializedName("allow_all_cause")
    var allowAllCause = true

    @SerializedName("leaderboard_primary_metric")
    var leaderboardPrimaryMetric :String = ""

    @SerializedName("module")
    var module = ""

    @SerializedName("impactleague_banner")
    var impactLeagueBanner = ""

    @SerializedName("company_name")
    var company = ""

    @SerializedName("impactleague_description")
    var impactleagueDescription: String? = null

    /**
     * If the JSON had no teams, reading this field directly throws. Any code outside
     * countAndGetTotalMembers must check isInitialized first.
     */
    @SerializedName("teams")
    lateinit var teamList: ArrayList<OpenLeagueTeam>

    @SerializedName("league_popup_content")
    var leaguePopupContent: String? = null

    @SerializedName("league_popup_image")
    var leaguePopupImage: String? = null

    @SerializedName("league_theme_color")
    var leagueThemeColor: String? = null


    /**
     * Adds the totalMember of every team. For example, teams with 5 and 7 members give 12, and a
     * league with no teams gives 0.
     */
    fun countAndGetTotalMembers() : Int {
       var total = 0
       // teamList is lateinit, so reading it before assignment throws instead of giving null. This
       // check also covers Gson leaving the field null when "teams" is absent.
       if (this::teamList.isInitialized) {
           for (team in teamList) {
               total += team.totalMember
           }
       }
        return total
    }



    class OpenLeagueTeam : Serializable {
        @SerializedName("team_id")
        var id: Long? = 0L

        @SerializedName("team_name")
        var teamName: String? = ""


        @SerializedName("team_code")
        var teamCode: String? = ""


        @SerializedName("invite_link")
        var inviteLink: String? = null

        @SerializedName("team_captain")
        var teamCaptain: String? = ""

        @SerializedName("team_logo")
        var teamLogo: String? = ""

        @SerializedName("invisible")
        var invisible: Boolean? = false


        @SerializedName("team_description")
        var teamDescription: String? = null

        /**
         * A team whose JSON lacks this key keeps 0, so it adds nothing to the league total.
         */
        @SerializedName("total_member")
        var totalMember :Int = 0

        @SerializedName("is_active")
        var isActive = true

        /**
         * Copies only the id, name and logo into a new item and leaves the item's other fields
         * unset.
         */
        fun convertToLeaderBoard() : BaseLeaderBoardItem {
            var ib = BaseLeaderBoardItem()
            // The default of 0 is kept when team_id is absent, but if the JSON sets it to null
            // this !! throws.
            ib.id = this.id!!
            ib.name = this.teamName
            ib.image = this.teamLogo
            return ib
        }
    }
}
