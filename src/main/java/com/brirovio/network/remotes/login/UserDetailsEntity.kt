/*
 * Bundles user, session, stats and referral, and none of the four may be null.
 */
package com.brirovio.network.remotes.login

import com.brirovio.network.remotes.referral.ReferralEntity

data class UserDetailsEntity(val user: UserEntity, val session: SessionEntity, val stats: UserStatsEntity, val referral: ReferralEntity)
