/*
 * Groups a user with its session, stats and referral in one value.
 */
package com.brirovio.share.supermodel

data class UserDetails(
    val user: User,
    val session: Session,
    val stats: UserStats,
    val referral: Referral
)
