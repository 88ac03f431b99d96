/*
 * Converts a league teams board response into the LeagueBoard model used by the app. League-level
 * fields are copied one to one, some under new names: count becomes totalCount, limit becomes
 * totalLimit, and totalAmount becomes totalImpact. Each team entry then becomes a
 * LeagueBoard.Team, appended to a freshly created team list in the same order as the response.
 */
package com.brirovio.share.openLeague.mapper

import com.brirovio.network.schema.LeagueTeamsBoardSchema
import com.brirovio.share.network.models.LeagueBoard
import com.brirovio.share.utils.EntityMapper

class LeagueBoardMapper : EntityMapper<LeagueTeamsBoardSchema, LeagueBoard>{
    override fun mapFromEntity(entity: LeagueTeamsBoardSchema): LeagueBoard {
        val boardNew = LeagueBoard();
        boardNew.totalCount = entity.count;
        boardNew.totalLimit = entity.limit;
        boardNew.leagueActive = entity.impactleagueIsActive
        boardNew.leagueName = entity.impactleagueName
        boardNew.leagueStartDateEpoch = entity.impactleagueStartDate
        boardNew.leagueEndDateEpoch = entity.impactleagueEndDate
        boardNew.durationInDays = entity.duration
        boardNew.leagueBanner = entity.impactleagueBanner
        // The cast holds only when the schema's banner list is an ArrayList at runtime; a null
        // list passes through as null because the target type is nullable.
        boardNew.impactLeagueMoreBanners = entity.impactleagueMoreBanners as ArrayList<String?>?;
        boardNew.leagueLogo = entity.leagueLogo
        boardNew.totalMembers = entity.totalMembers
        boardNew.totalRuns = entity.totalRuns
        boardNew.totalDistance = entity.totalDistance
        boardNew.totalImpact = entity.totalAmount
        boardNew.showTeamLogos = entity.showTeamLogo
        boardNew.leagueType = entity.leagueType
        boardNew.leaguePopupContent = entity.leaguePopupContent
        boardNew.leaguePopupImage = entity.leaguePopupImage
        boardNew.leagueThemeColor = entity.leagueThemeColor
        boardNew.leaderboardPrimaryMetric = entity.leaderboardPrimaryMetric

        // The list is created before the loop, so an empty team schema list leaves teamList empty
        // rather than null.
        boardNew.teamList = ArrayList()

        entity.liteClosedLeagueTeamSchemaList.forEach {
            // Inside with, this is boardNew.teamList, which is why the add below uses a safe call.
            with(boardNew.teamList){
                val team = LeagueBoard.Team()
                team.id = it.teamId
                team.teamName = it.teamName
                team.teamCaptain = it.teamCaptain
                team.teamCaptainEmailId = it.teamCaptainEmailId
                team.teamLogo = it.teamLogo
                team.distance = it.distance
                team.amount = it.amount
                team.ranking = it.ranking
                // A missing invite link is stored as an empty string, so team.inviteLink is never
                // null.
                team.inviteLink = it.inviteLink ?: ""
                // The add always takes place, since teamList was assigned a new list just above.
                this?.add(team)
            }
        }

        return boardNew;
    }

}
