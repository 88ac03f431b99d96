/*
 * Holds a league's board as the app receives it: league-wide details and totals, display settings
 * such as banners, logos, popup and theme colour, and the teams in the nested Team class. Every
 * field is mutable and starts at zero, false or null, so any field that is never filled keeps that
 * default. Team is Serializable as well, because teamList must serialize for the whole board to be
 * written into a Bundle or Intent extra.
 */
package com.brirovio.share.network.models

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

/**
 * The board of a closed league: its details, totals and teams by rank (LeagueBoardMapper).
 */
class LeagueBoard : UnObfuscable, Serializable {
    var totalCount = 0
    var totalLimit = 0
    var leagueActive = false
    var leagueName: String? = null
    var leagueStartDateEpoch: Long = 0
    var leagueEndDateEpoch: Long = 0
    var durationInDays = 0
    var leagueBanner: String? = null
    var impactLeagueMoreBanners: ArrayList<String?>? = null
    var leagueLogo: String? = null
    var totalMembers = 0
    var totalRuns = 0
    var totalDistance = 0f
    var totalImpact = 0f
    var showTeamLogos = false
    var leagueType: String? = null
    var leaguePopupContent: String? = null
    var leaguePopupImage: String? = null
    var leagueThemeColor: String? = null
    var leaderboardPrimaryMetric: String? = null
    var teamList: ArrayList<Team>? = null

    class Team : Serializable {
        var id: Long = 0
        var teamName: String? = null
        var teamCaptain: String? = null
        var teamCaptainEmailId: String? = null
        var teamLogo: String? = null
        var distance = 0f
        var amount = 0f
        var ranking = 0
        var inviteLink: String? = null
    }
}
