/*
 * Pairs a user profile with a rank and, unlike TopReferral, no count.
 */
package com.brirovio.share.supermodel

data class TopUser(
    val user: UserLiteProfile,
    val rank: Int
)
