/*
 * Declares the Retrofit calls for teams: creating and editing a team, its post feed with comments
 * and reactions, the leaderboard, membership changes and team search. Team and post ids fill the
 * {teamId} and {postId} path segments, and each Single sends its request only on subscription.
 * Membership reuses one resource in several ways: POST to team_members asks to join, PUT on a
 * member sets its status or approval, DELETE on a member removes it, and DELETE on the team exits
 * it. Search returns a first page by name, and later pages are fetched by address.
 */
package com.brirovio.network.retrofit.services

import com.google.gson.JsonElement
import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.schema.LeaderBoardSchema
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.PostCommentSchema
import com.brirovio.network.schema.PostListSchema
import com.brirovio.network.schema.PostReactionSchema
import com.brirovio.network.schema.PostSchema
import com.brirovio.network.schema.ReactionSchema
import com.brirovio.network.schema.TeamMemberSchema
import com.brirovio.network.schema.TeamSchema
import com.brirovio.network.schema.TeamSearchBucketSchema
import com.brirovio.network.wrapper.WrapperResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TeamsService {

    @ApiV1_1
    @POST("api/v1.1/teams/")
    fun createTeam(@Body team: RequestBody): Single<TeamSchema>

    @ApiV1_1
    @PUT("api/v1.1/teams/{teamId}/")
    fun editTeam(@Path("teamId") team_id:Long, @Body request: RequestBody) :
            Single<TeamSchema>

    /**
     * Form-encoded, so the text goes in the request body as the comment_text field rather than as
     * JSON; postReaction below sends its count the same way.
     */
    @ApiV1_1
    @POST("api/v1.1/teams/{teamId}/posts/{postId}/comments/")
    @FormUrlEncoded
    fun postComment(@Path("teamId") team_id: Long, @Path("postId") post_id: Long, @Field("comment_text") comment :String): Single<PostCommentSchema>

    @ApiV1_1
    @POST("api/v1.1/teams/{teamId}/posts/{postId}/reactions/")
    @FormUrlEncoded
    fun postReaction(@Path("teamId") team_id: Long, @Path("postId") post_id: Long, @Field("reaction_count") reactionCount :Int): Single<PostReactionSchema>

    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/posts/{postId}/reactions/")
    fun getReactions(@Path("teamId") team_id: Long, @Path("postId") post_id: Long, @Query("timestamp") timestamp :Long): Single<List<ReactionSchema>>

    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/leaderboard/")
    fun getTeamLeaderBoard(@Path("teamId") teamId: Long): Single<LeaderBoardSchema>

    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/posts/{postId}/")
    fun getPostDetails(@Path("teamId") team_id: Long, @Path("postId") post_id: Long): Single<PostSchema>

    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/posts/")
    fun getTeamPosts(@Path("teamId")team_id: Long, @Query("client_timestamp") client_timestamp:Long, @Query("post_type") post_type: String): Single<PostListSchema>

    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/team_members/")
    fun getTeamMembers(@Path("teamId") team_id: Long): Single<List<TeamMemberSchema>>

    /**
     * Returns raw JsonElement rather than a schema, leaving the caller to parse it; view_team is
     * sent as the literal true or false.
     */
    @ApiV1_1
    @GET("api/v1.1/teams/{teamId}/")
    fun getTeamDetails(@Path("teamId") team_id: Long, @Query("view_team") isViewTeam: Boolean):
            Single<JsonElement>

    @ApiV1_1
    @GET("api/v1.1/teams/")
    fun getTeamList(): Single<List<TeamSchema>>

    /**
     * Both this and respondToJoinRequest PUT to the same member path; this one sends a
     * caller-built body, while the other sends a form-encoded approval field.
     */
    @ApiV1_1
    @PUT("api/v1.1/teams/{teamId}/team_members/{userId}")
    fun changeMemberStatus(@Path("teamId") team_id: Long, @Path("userId")user_id:Long,  @Body statusRequest: RequestBody): Single<MemberStatusSchema>


    @POST("api/v1.1/teams/{teamId}/team_members/")
    fun sendJoinRequest(@Path("teamId") team_id: Long): Single<WrapperResponse<MemberStatusSchema>>

    @ApiV1_1
    @FormUrlEncoded
    @PUT("api/v1.1/teams/{teamId}/team_members/{userId}")
    fun respondToJoinRequest(@Path("teamId") teamId:Long, @Path("userId") userId: Long, @Field("approval") newStatus: String): Single<MemberStatusSchema>

    @ApiV1_1
    @DELETE("api/v1.1/teams/{teamId}/")
    fun exitTeam(@Path("teamId") team_id: Long): Single<MemberStatusSchema>

    @ApiV1_1
    @DELETE("api/v1.1/teams/{teamId}/team_members/{userId}")
    fun kickTeamMember(@Path("teamId") team_id: Long, @Path("userId") member_id: Long): Single<MemberStatusSchema>

    @ApiV1_1
    @GET("api/v1.1/teams/team_name/")
    fun searchTeam(@Query("team") team_name: String): Single<TeamSearchBucketSchema>

    @ApiV1_1
    @GET
    fun searchTeamNextPage(@Url url: String?): Single<TeamSearchBucketSchema>




}
