/*
 * Describes one referred user: name, pictures, meals shared, and join date held as a string.
 */
package com.brirovio.share.supermodel

data class ReferredFriend(
        val userId: Int,
        val firstName: String,
        val lastName: String,
        val profilePicture: String,
        val socialThumb: String,
        val mealsShared: Int,
        val dateJoined: String
)
