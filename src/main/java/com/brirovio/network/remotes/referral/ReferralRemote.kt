/*
 * Declares the referral network calls: checking a referrer code, loading a leaderboard for a
 * program number, and listing the friends a user referred.
 */
package com.brirovio.network.remotes.referral

import com.brirovio.network.schema.ReferralVerificationDetailsRequest
import io.reactivex.Single

interface ReferralRemote {
    fun verifyReferrerCode(details: ReferralVerificationDetailsRequest): Single<ReferrerEntity>

    fun getReferralLeaderBoard(referralProgramInt: Int): Single<ReferralPerformanceEntity>

    fun getReferredFriendDetails(): Single<List<ReferredFriendEntity>>
}
