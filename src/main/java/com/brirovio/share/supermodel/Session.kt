/*
 * Holds a session's tokens and device id; only the two flags have default values.
 */
package com.brirovio.share.supermodel

data class Session(

        val authToken: String,

        val fcmToken: String,

        val freshChatRestoreId: String,

        val isSignedUp: Boolean = false,

        val hasUserJoinedAfterSmcStart: Boolean = true,

        val deviceId: String

)
