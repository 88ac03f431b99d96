/*
 * Holds a session's nullable tokens, device id and user id, with sign-up flags defaulting to false
 * and true.
 */
package com.brirovio.network.remotes.login

data class SessionEntity(val authToken: String?, val fcmToken: String?,
                         val freshChatRestoreId: String?,
                         val isSignedUp:Boolean = false,
                         val hasUserJoinedAfterSmcStart:Boolean = true,
                         val deviceId: String?, val userId: Long)
