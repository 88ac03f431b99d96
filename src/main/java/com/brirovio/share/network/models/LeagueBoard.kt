package com.brirovio.share.network.models

/**
 * A company league's board: the league's details and totals, and its teams in ranking order.
 */
class LeagueBoard {
    var totalCount: Int = 0
    var totalLimit: Int = 0
    var leagueActive: Boolean = false
    var leagueName: String? = null
    var leagueStartDateEpoch: Long = 0
    var leagueEndDateEpoch: Long = 0
    var durationInDays: Int = 0
    var leagueBanner: String? = null
    var impactLeagueMoreBanners: ArrayList<String?>? = null
    var leagueLogo: String? = null
    var totalMembers: Int = 0
    var totalRuns: Int = 0
    var totalDistance: Float = 0f
    var totalImpact: Float = 0f
    var showTeamLogos: Boolean = false
    var leagueType: String? = null
    var leaguePopupContent: String? = null
    var leaguePopupImage: String? = null
    var leagueThemeColor: String? = null
    var leaderboardPrimaryMetric: String? = null
    var teamList: ArrayList<Team>? = null

    class Team {
        var id: Long = 0
        var teamName: String? = null
        var teamCaptain: String? = null
        var teamCaptainEmailId: String? = null
        var teamLogo: String? = null
        var distance: Float = 0f
        var amount: Float = 0f
        var ranking: Int = 0
        var inviteLink: String = ""
    }
}
