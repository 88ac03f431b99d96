/*
 * All four fields are strings, so expiresIn must be parsed before doing arithmetic.
 */
package com.brirovio.share.supermodel

data class GoogleOauthResponse(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: String,
    val idToken: String
)
