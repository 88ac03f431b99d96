/*
 * Implements LeagueRemote by forwarding each call to a LeagueService, turning numeric ids and
 * flags into strings where the service takes them. Registration, both leaderboards and the
 * open-league list map a null response to NetworkException. Exit and open-league detail return the
 * service's Single unchanged. League details are converted from LeagueDetailSchema to
 * LeagueDetailEntity, with the start and end dates parsed as numbers.
 */
package com.brirovio.network.remotes.league

import com.google.gson.JsonElement
import com.brirovio.network.NetworkException
import com.brirovio.network.retrofit.services.LeagueService
import com.brirovio.network.schema.ClosedLeagueTeamSchema
import com.brirovio.network.schema.GlobalLeaderBoardSchema
import com.brirovio.network.schema.LeagueDetailSchema
import com.brirovio.network.schema.LeagueRegistrationData
import com.brirovio.network.schema.LeagueTeamsBoardSchema
import com.brirovio.network.schema.OpenLeagueSchema
import io.reactivex.Single

class LeagueRemoteImpl(private val endpoint: LeagueService) : LeagueRemote {

  override fun registerForLeague(leagueRegistrationData: LeagueRegistrationData): Single<ClosedLeagueTeamSchema> {
    // Parameters come from getRequestParam. A null response throws inside map, so subscribers get
    // onError instead of a null value.
    return endpoint.registerForClosedLeague(leagueRegistrationData.getRequestParam())
        .map { response ->
            response ?: throw NetworkException()
        }
  }

    override fun exitLeague(userId: Long, teamId: Long, isLogout: Boolean): Single<JsonElement> {
      // All three values are sent as strings; for example, isLogout true becomes "true".
      return endpoint.exitLeague(userId.toString(),teamId.toString(),isLogout.toString())
    }

    override fun getLeague(pageLimit: String): Single<LeagueTeamsBoardSchema> {
      // The map holds one entry, page_limit, with pageLimit passed through unchanged.
      val queryMap = HashMap<String,String>()
      queryMap.put("page_limit",pageLimit)
      return endpoint.getLeagueTeamsLeaderBoard(queryMap)
          .map { response ->
              response ?: throw NetworkException()
          }
  }

  override fun getLeagueTeamMembersLeaderboard(teamId: Long): Single<GlobalLeaderBoardSchema> {
    return endpoint.getLeagueMembersLeaderBoard(teamId.toString())
        .map { response ->
            response ?: throw NetworkException()
        }
  }

    override fun getAllOpenLeagues(): Single<List<OpenLeagueSchema>> {
        // The service is called with the fixed argument "open". A null list raises
        // NetworkException.
        return endpoint.getOpenLeagues("open")
            .map { response ->
                response ?: throw com.brirovio.network.NetworkException()
            }
    }

    override fun getOpenLeagueDetails(id: Int): Single<OpenLeagueSchema> {
        return endpoint.getOpenLeagueDetail(id)
    }

    override fun getLeagueDetails(id: Long): Single<LeagueDetailEntity> {
        // Each emitted schema is converted by toLeagueDetails before it reaches the subscriber.
        return endpoint.getLeagueDetails(id).map{toLeagueDetails(it)}
    }

    /**
     * Arguments are positional, so their order must match LeagueDetailEntity's constructor.
     * teamSize goes through toInt() and both dates through getTimeStamp.
     */
    private fun toLeagueDetails(leagueDetailSchema: LeagueDetailSchema): LeagueDetailEntity {
        return LeagueDetailEntity(
            leagueDetailSchema.leagueId,
            leagueDetailSchema.impactleagueName,
            leagueDetailSchema.isActive,
            leagueDetailSchema.leagueType,
            getTimeStamp(leagueDetailSchema.startDate),
            getTimeStamp(leagueDetailSchema.endDate),
            leagueDetailSchema.showTeamLogo,
            leagueDetailSchema.teamSize.toInt(),
            leagueDetailSchema.showAds
        )
    }

    /**
     * Parses a numeric string into a Long. For example, "1700" gives 1700, while "abc" or an
     * unparsable value falls through to 0 instead of failing the stream.
     */
    private fun getTimeStamp(date: String): Long {
        try {
            return date.toLong()
        } catch (e: Exception) {
        }
        return 0
    }
}
