/*
 * Holds one leaderboard row as plain values: user identity, picture, contact details, distance,
 * amount and ranking.
 */
package com.brirovio.network.remotes.globalLeaderBoard

data class LeaderBoardDataEntity(
    val userId: Int,
    val firstName: String,
    val lastName: String,
    val profilePicture: String,
    val socialThumb: String,
    val distance: Double,
    val amount: Double,
    val birthday: String,
    val email: String,
    val genderUser: String,
    val phoneNumber: String,
    val ranking: Int
)
