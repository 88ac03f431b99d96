/*
 * Turns a list of open league schemas into OpenLeague models, each carrying its teams as
 * OpenLeague.OpenLeagueTeam entries. The Any-typed mapFromEntity satisfies EntityMapper and
 * forwards to the typed list overload. That overload walks leagues and, inside each league, its
 * teams in response order. Optional descriptions and invite links become empty strings instead of
 * null.
 */
package com.brirovio.share.openLeague.mapper

import com.brirovio.network.schema.OpenLeagueSchema
import com.brirovio.share.network.models.OpenLeague
import com.brirovio.share.utils.EntityMapper

class OpenLeagueMapper: EntityMapper<Any,Any> {
    override fun mapFromEntity(entity: Any): Any {
        // Casting to List<OpenLeagueSchema> makes this call resolve to the typed overload below
        // rather than back to this method.
        return mapFromEntity(entity as List<OpenLeagueSchema>)
    }

    fun mapFromEntity(entity: List<OpenLeagueSchema>): List<OpenLeague>{
        // Empty input yields an empty list, never null.
        val openLeagueList = ArrayList<OpenLeague>()
        entity.forEach {
            val openLeague = OpenLeague();
            openLeague.id = it.id
            openLeague.impactLeagueName = it.impactleagueName
            openLeague.duration = it.duration
            openLeague.startDate = it.startDate
            openLeague.endDate = it.endDate
            openLeague.isActive = it.isActive
            openLeague.teamSize = it.teamSize
            openLeague.allowAllCause = it.allowAllCause
            openLeague.module = it.module
            // The schema's showTeamLogo value is what lands in leagueLogo.
            openLeague.leagueLogo = it.showTeamLogo
            openLeague.impactLeagueBanner = it.impactleagueBanner
            openLeague.impactleagueDescription = it.impactleagueDescription ?: ""
            openLeague.company = it.companyName
            // A new list per league is set before the team loop, which is why the non-null
            // assertion on it below holds.
            openLeague.teamList = ArrayList();
            it.openLeagueTeams.forEach { openLeagueTeamSchema ->
                val openLeagueTeam = OpenLeague.OpenLeagueTeam()
                openLeagueTeam.id = openLeagueTeamSchema.teamId
                openLeagueTeam.teamName = openLeagueTeamSchema.teamName
                openLeagueTeam.teamCode = openLeagueTeamSchema.teamCode
                openLeagueTeam.teamCaptain = openLeagueTeamSchema.teamCaptain
                openLeagueTeam.teamLogo = openLeagueTeamSchema.teamLogo
                openLeagueTeam.invisible = openLeagueTeamSchema.invisible
                // A null team description becomes an empty string, like the league description
                // above.
                openLeagueTeam.teamDescription = openLeagueTeamSchema.teamDescription ?: ""
                openLeagueTeam.isActive = openLeagueTeamSchema.isActive
                openLeagueTeam.inviteLink = openLeagueTeamSchema.inviteLink ?: ""
                openLeagueTeam.totalMember = openLeagueTeamSchema.totalMember
                openLeague.teamList!!.add(openLeagueTeam);
            }
            openLeague.leaguePopupContent = it.leaguePopupContent
            openLeague.leaguePopupImage = it.leaguePopupImage
            openLeague.leagueThemeColor = it.leagueThemeColor
            // These popup and theme fields are set after the team loop; their order has no effect
            // on the teams.
            openLeague.leaderboardPrimaryMetric = it.leaderboardPrimaryMetric
            openLeagueList.add(openLeague)
        }
        return openLeagueList;
    }
}
