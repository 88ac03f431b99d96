/*
 * Wraps the teams, team-actions and posts remotes as RxJava streams and mirrors their responses
 * into the local greenDAO store, shared preferences and the EventBus. Each public call starts from
 * a network Single or Completable; mapping or doOnSuccess steps convert schemas with the mapper
 * classes, write the result to the database, and then emit it. Most results are converted to
 * Observable, so callers subscribe to each call in the same way. Several methods both update the
 * objects passed in and persist them, so callers see the new values without reloading. Local role
 * and membership data depend on the current user id read from MainApplication.
 */
package com.brirovio.share.teams.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.brirovio.network.remotes.teams.MemberStatusAction
import com.brirovio.network.remotes.teams.TeamsRemote
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote
import com.brirovio.network.remotes.teams.posts.PostPivotType
import com.brirovio.network.remotes.teams.posts.PostsRemote
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamCreateRequest
import com.brirovio.network.schema.TeamEditRequest
import com.brirovio.share.TeamDao
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.sync.worker_classes.posts.ClapsUpload
import com.brirovio.share.leaderboard.teams.model.MyTeamLeaderBoardList
import com.brirovio.share.leaderboard.teams.model.MyTeamLeaderBoardListMapper
import com.brirovio.share.leaderboard.teams.model.MyTeamUserLeaderBoard
import com.brirovio.share.teams.model.Post
import com.brirovio.share.teams.model.PostList
import com.brirovio.share.teams.model.PostListMapper
import com.brirovio.share.teams.model.SearchTeam
import com.brirovio.share.teams.model.Team
import com.brirovio.share.teams.model.TeamListMapper
import com.brirovio.share.teams.model.TeamMapper
import com.brirovio.share.teams.model.TeamMember
import com.brirovio.share.teams.model.TeamMemberMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds no mutable state of its own; the injected remotes and the TeamDao are the only
 * collaborators, and everything else is reached through static singletons.
 */
class TeamRepository(
        private val teamsApi: TeamsRemote,
        private val teamsActionApi: TeamActionsRemote,
        private val postsApi: PostsRemote,
        private val teamDao: TeamDao) {

    //MyTeams Api
    fun getTeamList(): Observable<ArrayList<Team>> {
        // Maps the server list to Team models, casts it to ArrayList, and replaces the local team
        // table before emitting, so subscribers get the same list that was just saved.
        return teamsApi.getTeamList().map { TeamListMapper().mapFromEntity(it) }
                .map { it as ArrayList<Team> }
                .map { it.also { saveTeamsToDB(it) } }
                .toObservable()
    }

    /**
     * Makes the DB team table match the server list: each returned team is upserted, then every
     * row whose id was not returned is deleted.
     */
    private fun saveTeamsToDB(teams: ArrayList<Team>) {
        // Collects ids during the same pass that saves the teams, so the delete below keeps
        // exactly the teams just written.
        val teamIds = mutableListOf<Long>()
        teams.forEach { team: Team -> teamIds.add(team.teamId)
            // The false flag is passed unchanged to Team.addTeamToDB; editTeam uses the same
            // value, while fetchTeamDataFromServer passes true.
            Team.addTeamToDB(team, false)
        }
        //Delete teams in DB which are not returned by API
        teamDao.queryBuilder()
            .where(TeamDao.Properties.Team_id.notIn(teamIds))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Only maps the created team; nothing is written to the database here.
     */
    fun createTeam(teamCreateRequest: TeamCreateRequest) = teamsApi
        .createTeam(teamCreateRequest)
        .map { TeamMapper().mapFromEntity(it) }
        .toObservable()

    /**
     * Copies image, name, description and tag from the server reply onto the caller's Team and
     * saves it, but emits the freshly mapped server Team rather than the caller's object.
     */
    fun editTeam(team: Team, editRequest: TeamEditRequest): Observable<Team> = teamsApi
        .editTeam(team.teamId, editRequest)
        .map { TeamMapper().mapFromEntity(it) }
        .map { respTeam ->
            team.teamImage = respTeam.teamImage
            team.teamName = respTeam.teamName
            team.teamDescription = respTeam.teamDescription
            team.teamTag = respTeam.teamTag
            Team.addTeamToDB(team, false)
            respTeam
        }.toObservable()

    /**
     * To Get Team's data from Server.
     * @param inTeam Incoming Team (could be null)
     * @param getTeamData
     */
    fun fetchTeamDataFromServer(
        inTeam: Team?,
        getTeamData: UpdateEvent.GetTeamData
    ): Observable<Team> = teamsApi
        .getTeamDetails(getTeamData.teamId, getTeamData.viewTeam)
        .map { t: JsonElement ->
            var team: Team? = inTeam
            // The details endpoint replies with an array, and only its first element is read.
            val jsonArray = t.asJsonArray
            val jsonObject = jsonArray[0].asJsonObject
            val onTeamClickEventTeam = Gson().fromJson(jsonObject, Team::class.java)
            // With no incoming team the parsed object is used as is; otherwise only name,
            // description and image are copied, so other fields the caller already holds survive.
            if (inTeam == null) {
                team = onTeamClickEventTeam
            } else if (team != null) {
                team.teamName = onTeamClickEventTeam.teamName
                team.teamDescription = onTeamClickEventTeam.teamDescription
                team.teamImage = onTeamClickEventTeam.teamImage
            }
            if (team != null) {
                // The id is always taken from the JSON "id" field, replacing whatever id the
                // incoming team carried.
                team.teamId = jsonObject["id"].asLong
            }
            // Role flags come from the request's member record only when that record belongs to
            // the logged-in user; a record for another user leaves the flags untouched.
            if (getTeamData.myTeamMembers != null) {
                if (getTeamData.myTeamMembers!!.user_id != null
                    && getTeamData.myTeamMembers!!.user_id == MainApplication.getInstance().userID.toLong()
                ) {
                    if (team != null) {
                        team.setIs_vice_captain(getTeamData.myTeamMembers!!.is_vice_captain)
                    }
                    if (team != null) {
                        team.setCaptain(getTeamData.myTeamMembers!!.is_captain)
                    }
                }
            } else {
                // Without a member record, captaincy is derived by comparing ids, e.g.
                // captainUserId 42 and logged-in userID "42" give captain true, and captain id and
                // name are copied from the response.
                if (team != null) {
                    team
                        .setCaptain(
                            onTeamClickEventTeam.captainUserId == MainApplication.getInstance().userID.toLong()
                        )
                }
                if (team != null) {
                    team.captainUserId = onTeamClickEventTeam.captainUserId
                }
                if (team != null) {
                    team.teamCaptain = onTeamClickEventTeam.teamCaptain
                }
            }

            /*
                 * Overwrite captain fields if specified in the request
                 */if (getTeamData.myTeamMembers != null
                && getTeamData.myTeamMembers!!.is_captain
            ) {
                // A captain member record wins over the server's captain id, and this applies to
                // any user's record, not only the logged-in user's.
                if (team != null) {
                    team.captainUserId = getTeamData.myTeamMembers!!.user_id
                }
            }
            // Copies the aggregate stats onto the team. total_raised and total_workouts are read
            // as Int and then widened to Long, while distance and steps are read as Long directly.
            jsonObject["team_stats"]
                .asJsonObject?.let {
                    if (team != null) {
                        team.teamTotalMembers = it["total_users"].asInt
                    }
                    if (team != null) {
                        team.teamTotalRaised = it["total_raised"].asInt.toLong()
                    }
                    if (team != null) {
                        team.teamTotalWorkouts = it["total_workouts"].asInt.toLong()
                    }
                    if (team != null) {
                        team.teamTotalDistance = it["total_distance"].asLong
                    }
                    if (team != null) {
                        team.teamTotalSteps = it["total_steps"].asLong
                    }
                }
            // Saves the team before its leaderboard so that the rows below refer to a team that is
            // already stored.
            Team.addTeamToDB(team, true)

            //use this team's id and add leaderboards to DB (with respect to teamId)
            val userWithRankList = Gson().fromJson<ArrayList<MyTeamUserLeaderBoard>>(
                jsonObject["leaderboard"],
                object : TypeToken<List<MyTeamUserLeaderBoard?>?>() {}.type
            )
            if (userWithRankList != null) {
                // Leaderboard rows are stored under the team's id; a missing "leaderboard" field
                // gives null and skips this step.
                MyTeamUserLeaderBoard.addDetailsToDB(userWithRankList, team!!.teamId)
            }
            // Always non-null here, because a null incoming team is replaced by the parsed one.
            team!!
        }.toObservable()

    /**
     * To get team info for a searched team
     */
    fun fetchTeamDataFromServer(searchTeam: SearchTeam): Observable<JsonElement> = teamsApi
        .getTeamDetails(searchTeam.teamId, true)
        .doOnSuccess {
            // Side effects only: the raw JSON is emitted unchanged, while the stats are copied
            // onto the caller's SearchTeam.
            val jsonArray = it.asJsonArray
            val jsonObject = jsonArray[0].asJsonObject
            val teamStats = jsonObject["team_stats"].asJsonObject
            if (teamStats != null) {
                searchTeam.totalTeamMembers = teamStats["total_users"].asInt
                searchTeam.teamTotalRaised = teamStats["total_raised"].asLong
                searchTeam.teamTotalWorkouts = teamStats["total_workouts"].asLong
                searchTeam.totalDistance = teamStats["total_distance"].asLong
                searchTeam.totalSteps = teamStats["total_steps"].asLong
            }
            // Posted after the stats are copied, so listeners reading the SearchTeam see the new
            // numbers.
            EventBus.getDefault().post(UpdateEvent.SetTeamDetails())
        }
        .toObservable()

    /**
     * Passed straight through; no local state changes on join requests.
     */
    fun requestToJoin(teamId: Long): Completable = teamsActionApi.requestToJoin(teamId)

    //Team Posts API
    /**
     * to know if any new posts are there
     */
    fun fetchTeamPostsFromServer(getTeamPosts: UpdateEvent.GetTeamPosts):
            Observable<Int> = Observable.fromCallable {
        //upload claps of all posts
        ClapsUpload().uploadClapsOfAllPosts()
    }.concatMap {
        // concatMap starts this fetch only after the claps upload in fromCallable has returned, so
        // queued claps are sent before the list is refreshed.
        postsApi
            .getPostList(getTeamPosts.teamId, getTeamPosts.clientTimeStamp, getTeamPosts.postPivotType)
            .map { PostListMapper().mapFromEntity(it) }
            .map { postList: PostList ->

                //do we have new posts or not
                doWeHaveNewPosts(
                    postList.posts.size, getTeamPosts.clientTimeStamp,
                    getTeamPosts.postPivotType
                )
                //save these new posts or older posts to db
                if (postList.posts.size > 0) {
                    // The client timestamp is passed along with the posts so the store can tell
                    // which page they belong to.
                    Post.addArrayListDataToDB(
                        postList.posts, getTeamPosts.clientTimeStamp)
                }

                // Emits the server's count field, which can differ from the number of posts in
                // this page.
                postList.count
            }.toObservable()
    }

    /**
     * True only for a NEW-pivot fetch after a previous timestamp that returned posts, e.g. 3
     * posts, timestamp 1700, NEW gives true, while timestamp 0 (first load) gives false.
     */
    private fun doWeHaveNewPosts(postListSize: Int, clientTimeStamp: Long, postType: PostPivotType) =
        saveValueOfShowNewPosts(postListSize > 0 && clientTimeStamp > 0 && postType == PostPivotType.NEW)

    /**
     * The key here is the shared preference other code reads to decide whether to show the
     * new-posts indicator.
     */
    fun saveValueOfShowNewPosts(show: Boolean) {
        SharedPrefsManager.getInstance().setBoolean("pref_show_new_posts", show)
    }


    /*
         * To get Team Members from the server
         */
    fun getTeamMembers(team: Team) = teamsApi
        .getTeamMembers(team.teamId)
        .map { teamMemberSchemaList ->
            val teamMemberList = ArrayList<TeamMember>()
            // Maps each schema one by one, keeping the server's order.
            for (schema in teamMemberSchemaList) {
                teamMemberList.add(TeamMemberMapper().mapFromEntity(schema))
            }
            teamMemberList
        }
        .map {
            // Deletes all stored members of the team before inserting, so members missing from the
            // server list are removed locally; reversing the order would wipe the new rows.
            TeamMember.deleteTeamMembersinTeam(team.teamId)
            TeamMember.setArrayToDb(it)
            // Runs after the members are stored, and updates both the DB team row and the caller's
            // Team.
            setMyTeamRole(team, it)
            // Records the fetch time per team under a key built from the team id, e.g.
            // "manageteamapitime_12".
            SharedPrefsManager.getInstance()
                .setLong(
                    "manageteamapitime_" + team.teamId,
                    Calendar.getInstance().timeInMillis
                )
        }.toObservable()

    /**
     * Set info about who is the captain(or v.captain)
     */
    internal fun setMyTeamRole(team: Team, teamMembers: ArrayList<TeamMember>) {
        // Works on the greenDAO entity for the team, separate from the model Team passed in; if no
        // row exists, neither object is changed.
        val myteam: com.brirovio.share.Team?
        val teamList = teamDao.queryBuilder().where(
            TeamDao.Properties.Team_id.eq(team.teamId)
        ).list()
        if (teamList.size > 0) {
            myteam = teamList[0]
            // Stops at the logged-in user's entry once a role is found; a captain is checked
            // first, so a user flagged as both is recorded only as captain.
            for (m: TeamMember in teamMembers) {
                if (m.userId != null && m.userId == MainApplication.getInstance().userID.toLong()) {
                    if (m.captain) {
                        myteam.is_captain = true
                        team.setCaptain(true)
                        val userDetails = MainApplication.getUserDetails()
                        // Captain name and id come from the stored user details, not from the
                        // member record.
                        myteam.team_captain = userDetails.fullName
                        team.teamCaptain = userDetails.fullName
                        myteam.team_captain_id = java.lang.Long.valueOf(userDetails.userId.toLong())
                        team.captainUserId = userDetails.userId
                        break
                    } else if (m.viceCaptain) {
                        myteam.setIs_vice_captain(true)
                        team.setIs_vice_captain(true)
                        break
                    }
                }
            }
            // The row is written back even when the user has no role, and flags are only ever set
            // to true here, never cleared.
            teamDao.insertOrReplace(myteam)
        }
    }

    /**
     * The local team is deleted and the event posted only after the server confirms the exit; a
     * failed call leaves local data as it was.
     */
    fun exitTeam(team: Team): Observable<MemberStatusSchema> {
        return teamsApi
            .exitTeam(team.teamId)
            .doOnSuccess {
                Timber.v("exitTeam doOnSuccess" + Thread.currentThread())
                // Deletes before posting, so listeners that react to TeamExited no longer find the
                // team stored.
                Team.deleteTeam(team)
                EventBus.getDefault().post(UpdateEvent.TeamExited(team))
        }.toObservable()
    }

    /**
     * Each action sends its analytics events and updates the member object, and all of this
     * happens only after the server accepts the change.
     */
    fun changeUserStatus(memberRequest: UpdateEvent.AcceptMemberRequest): Observable<MemberStatusSchema> {
        return teamsActionApi
            .changeUserStatus(
                memberRequest.teamMember.teamId,
                memberRequest.teamMember.userId,
                memberRequest.action
            ).doOnSuccess {
                when (memberRequest.action) {
                    MemberStatusAction.APPROVE -> {
                        GoogleAnalyticsEvent.getInstance()
                                .sendUserActionEvent(Events.ON_TEAM_REQUEST_APPROVE)
                        CleverTap.setUserEvent(MainApplication.getContext(),ClevertapEvent.ON_TEAM_REQUEST_APPROVE)
                        // Approval state is stored as a plain string, "approved" here and "denied"
                        // for DENY.
                        memberRequest.teamMember.setApproval("approved")
                    }
                    MemberStatusAction.DENY -> {
                        GoogleAnalyticsEvent.getInstance()
                                .sendUserActionEvent(Events.ON_TEAM_REQUEST_DENY)
                        CleverTap.setUserEvent(MainApplication.getContext(),ClevertapEvent.ON_TEAM_REQUEST_DENY)
                        memberRequest.teamMember.setApproval("denied")
                    }
                    MemberStatusAction.PROMOTE -> {
                        GoogleAnalyticsEvent.getInstance()
                                .sendUserActionEvent(Events.ON_TEAM_REQUEST_PROMOTE)
                        CleverTap.setUserEvent(MainApplication.getContext(),ClevertapEvent.ON_TEAM_REQUEST_PROMOTE)
                        // PROMOTE and DEMOTE only toggle the vice-captain flag; captaincy is not
                        // changed by this method.
                        memberRequest.teamMember.setViceCaptain(true)
                    }
                    MemberStatusAction.DEMOTE -> {
                        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_TEAM_REQUEST_DEMOTE)
                        CleverTap.setUserEvent(MainApplication.getContext(),ClevertapEvent.ON_TEAM_REQUEST_DEMOTE)
                        memberRequest.teamMember.setViceCaptain(false)
                    }
                    MemberStatusAction.KICK -> {
                        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_TEAM_REQUEST_KICK)
                        CleverTap.setUserEvent(MainApplication.getContext(),ClevertapEvent.ON_TEAM_REQUEST_KICK)
                        TeamMember.deleteTeamMembersRejectedInDB(memberRequest.teamMember)
                    }
                }
                // A kicked member has already been deleted above, so saving it again would bring
                // the row back.
                if (memberRequest.action != MemberStatusAction.KICK){
                    saveMemberToDb(memberRequest.teamMember)
                }
            }.toObservable()
    }

    //TODO:: check if teammemberdao.insertOrReplace should be called
    internal fun saveMemberToDb(teamMember: TeamMember) {
        // Clears the logout flag before writing, so every member saved through this path is stored
        // as logged in.
        teamMember.setLogout(false)
        TeamMember.setDataToDB(
            MainApplication.getInstance().dbWrapper.myTeamMembersDao, teamMember
        )
    }

    /**
     * Get team leaderboard
     */
    fun getTeamLeaderBoard(teamId: Long): Observable<MyTeamLeaderBoardList> =
        teamsApi.getTeamLeaderBoard(teamId)
            .map { MyTeamLeaderBoardListMapper().mapFromEntity(it) }
            .toObservable()

}
