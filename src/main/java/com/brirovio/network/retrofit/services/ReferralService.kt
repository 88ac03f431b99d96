/*
 * Declares the Retrofit calls for referrals: checking a referral code, loading referred friends
 * and reading one program's leaderboard. Each call returns an RxJava Single, which sends its
 * request only when subscribed, and each result comes wrapped in EndpointResponse.
 */
package com.brirovio.network.retrofit.services

import com.brirovio.network.EndpointResponse
import com.brirovio.network.schema.ReferralLeaderboardSchema
import com.brirovio.network.schema.ReferralVerificationDetailsRequest
import com.brirovio.network.schema.ReferredFriendSchema
import com.brirovio.network.schema.ReferrerDetailsSchema
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReferralService {
    @POST("api/v1.1/verify-referral-code/")
    fun verifyReferralCode(@Body referralVerificationDetails: ReferralVerificationDetailsRequest): Single<EndpointResponse<ReferrerDetailsSchema>>

    @GET("api/v1.1/smc-profile/")
    fun getReferredFriendDetails(): Single<EndpointResponse<List<ReferredFriendSchema>>>

    @GET("api/v1.1/referral-leaderboard/")
    fun getReferralLeaderBoard( @Query("referral_program_id") referralProgramInt:Int): Single<EndpointResponse<ReferralLeaderboardSchema>>
}
