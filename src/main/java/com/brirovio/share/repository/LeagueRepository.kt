/*
 * Wraps each LeagueRemote call in an RxJava Observable and turns network entities into app models,
 * using mapper classes or local extension functions. Each remote result is mapped and then
 * converted with toObservable, except exitLeague, which passes its result straight through. Some
 * paths also write to shared preferences along the way: the open-league list is cached as JSON,
 * the ad flag is stored, and the dynamic-link league id can be reset. Those writes happen inside
 * the stream, so they run only when the caller subscribes and the remote call succeeds.
 */
package com.brirovio.share.repository

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.brirovio.network.remotes.league.LeagueDetailEntity
import com.brirovio.network.remotes.league.LeagueRemote
import com.brirovio.network.schema.LeagueRegistrationData
import com.brirovio.network.schema.OpenLeagueSchema
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.mapper.LeagueTeamMapper
import com.brirovio.share.network.models.LeagueBoard
import com.brirovio.share.network.models.LeagueTeam
import com.brirovio.share.network.models.OpenLeague
import com.brirovio.share.network.models.TeamLeaderBoard
import com.brirovio.share.openLeague.mapper.LeagueBoardMapper
import com.brirovio.share.openLeague.mapper.OpenLeagueMapper
import com.brirovio.share.openLeague.mapper.TeamLeaderBoardMapper
import com.brirovio.share.supermodel.LeagueLite
import com.brirovio.share.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class LeagueRepository(
        private val remote: LeagueRemote,
        private val sharedPrefsManager: SharedPrefsManager
) {

    /**
     * The steps run in a fixed order: map the entities, sort them with Utils, then cache them.
     * Because caching comes after sorting, the stored JSON keeps the sorted order, and the list
     * emitted is the same one that was cached.
     */
    fun getAllOpenLeagues(): Observable<List<OpenLeague>> {
        return remote.getAllOpenLeagues()
                .map<List<OpenLeague>> { openLeagues ->
                    Timber.v("getAllOpenLeagues map#1 %s", Thread.currentThread().name)
                    OpenLeagueMapper().mapFromEntity(openLeagues)
                }.map { openLeagues ->
                    Timber.v("getAllOpenLeagues map#2 %s", Thread.currentThread().name)
                    Utils.sortOpenLeague(openLeagues)
                }.map { openLeagues ->
                    // Cache the sorted leagues as JSON in preferences
                    val tList: List<OpenLeague> = openLeagues
                    val gson = Gson()
                    // The anonymous TypeToken gives Gson the full generic list type, so each
                    // element is serialized as an OpenLeague. Each call overwrites any earlier
                    // value under pref_open_leagues.
                    val jsonArray: JsonArray = gson.toJsonTree(tList,
                            object : TypeToken<List<OpenLeague>>() {}.type)
                            .asJsonArray
                    // This write goes through the SharedPrefsManager singleton, not the injected
                    // sharedPrefsManager.
                    SharedPrefsManager.getInstance().setString("pref_open_leagues", jsonArray.toString())
                    openLeagues
                }.toObservable()
    }

    fun getOpenLeagueDetail(id: Int): Observable<OpenLeague> {
        return remote.getOpenLeagueDetails(id)
                .map {
                    it.toOpenLeague()
                }.toObservable()
    }

    /**
     * doOnSuccess runs before toObservable and before mapping, so the ad flag is stored on every
     * successful fetch. If the call fails, nothing is written.
     */
    fun getLeagueDetails(id: Long): Observable<LeagueLite> {
        return remote.getLeagueDetails(id)
                .doOnSuccess {
                    sharedPrefsManager.setBoolean("is_ad_allowed", it.showAds)
                }
                .toObservable()
                .map{
                    it.toLeagueLite()
                }
    }

    /**
     * Only id, name, isActive, the two dates, type and showAds come from the entity. The remaining
     * fields get empty strings, an empty list or false.
     */
    private fun LeagueDetailEntity.toLeagueLite(): LeagueLite {
        return LeagueLite(id, name, isActive, startDate, endDate, "", emptyList(),
                false, type, "", "", "", "", "", showAds)
    }

    fun registerForClosedLeague(leagueRegistrationData: LeagueRegistrationData): Observable<LeagueTeam> {
        return remote
                .registerForLeague(leagueRegistrationData).map {
                    val teamMapper = LeagueTeamMapper()
                    teamMapper.mapFromEntity(it)
                }.toObservable()
    }

    fun getLeague(): Observable<LeagueBoard> {
        // When Utils.getLeagueBoardData() returns true, the stored count is sent as text, so 3
        // becomes "3". Otherwise an empty string is sent.
        val count = if (Utils.getLeagueBoardData()) SharedPrefsManager.getInstance().getInt("pref_leagueboard_current_count").toString() else ""
        return remote.getLeague(count).map {
            LeagueBoardMapper().mapFromEntity(it)
        }.toObservable()
    }

    fun getLeagueTeamLeaderboard(teamId: Long): Observable<TeamLeaderBoard> {
        return remote.getLeagueTeamMembersLeaderboard(teamId).map {
            TeamLeaderBoardMapper().mapFromEntity(it)
        }.toObservable()
    }

    /**
     * The raw JsonElement from the remote is returned with no mapping.
     */
    fun exitLeague(userId: Long, teamId: Long, isLogout: Boolean): Observable<JsonElement> {
        return remote.exitLeague(userId, teamId, isLogout).toObservable()
    }

    /**
     * Overwrites the stored dynamic-link league id with -1.
     */
    fun resetLeagueIdFromDynamicLink() {
        sharedPrefsManager.setInt("pref_league_id_from_dynamic_link", -1)
    }
}


/**
 * Copies schema fields onto a new OpenLeague, and some names change on the way: showTeamLogo goes
 * into leagueLogo, companyName into company, and impactleagueName into impactLeagueName.
 */
private fun OpenLeagueSchema.toOpenLeague() : OpenLeague {
    val entity = this
    val openLeague = OpenLeague().apply {
        id = entity.id
        impactLeagueName = entity.impactleagueName
        duration = entity.duration
        startDate = entity.startDate
        endDate = entity.endDate
        isActive = entity.isActive
        teamSize = entity.teamSize
        allowAllCause = entity.allowAllCause
        module = entity.module
        leagueLogo = entity.showTeamLogo
        impactLeagueBanner = entity.impactleagueBanner
        impactleagueDescription = entity.impactleagueDescription
        company = entity.companyName
        // Each schema team becomes an OpenLeagueTeam, with teamId copied into id. The results are
        // collected into an ArrayList, so an empty team list gives an empty ArrayList.
        teamList = entity.openLeagueTeams.map {
            OpenLeague.OpenLeagueTeam().apply {
                id = it.teamId
                teamName = it.teamName
                teamCode = it.teamCode
                teamCaptain = it.teamCaptain
                teamLogo = it.teamLogo
                invisible = it.invisible
                teamDescription = it.teamDescription
                isActive = it.isActive
                inviteLink = it.inviteLink
                totalMember = it.totalMember
            }
        }.toCollection(ArrayList())
        leaguePopupContent = entity.leaguePopupContent
        leagueThemeColor = entity.leagueThemeColor
        leaderboardPrimaryMetric = entity.leaderboardPrimaryMetric
    }

    return openLeague
}
