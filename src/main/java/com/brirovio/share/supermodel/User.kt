/*
 * Carries one user's ids, names, profile text and pictures, an address and integer title ids;
 * birthday and join date are plain strings.
 */
package com.brirovio.share.supermodel

data class User(
    val id: Long,
    val leagueId: Long,
    val leagueTeamCode: Long,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val email: String,
    val profilePicture: String,
    val socialThumb: String,
    val birthday: String,
    val dateJoined: String,
    val bio: String,
    val address: Address,
    val titleId: List<Int>
)
