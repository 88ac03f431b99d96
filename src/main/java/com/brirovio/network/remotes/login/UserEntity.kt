/*
 * Holds one user's profile: numeric ids, nullable text fields such as names, email and date
 * strings, a required address entity and a list of integer title ids.
 */
package com.brirovio.network.remotes.login

/**
 * Only the text fields accept null; the ids, address and title list must always be present.
 */
data class UserEntity(val id: Long,
                      val leagueId: Long,
                      val leagueTeamCode: Long,
                      val firstName: String?,
                      val lastName: String?,
                      val gender: String?,
                      val email: String?,
                      val profilePicture: String?,
                      val socialThumb: String?,
                      val birthday: String?,
                      val dateJoined: String?,
                      val bio: String?,
                      val address: AddressEntity,
                      val titleId: List<Int>)
