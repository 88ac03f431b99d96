/*
 * Data class that pairs a UserLiteProfileEntity with an Int rank; equality compares both.
 */
package com.brirovio.network.remotes.teams

import com.brirovio.network.remotes.cause.UserLiteProfileEntity

data class TopUserEntity constructor(val userEntity: UserLiteProfileEntity, val rank: Int)
