/*
 * Holds access and ID tokens with their type and expiry, all as strings.
 */
package com.brirovio.network.remotes.login

data class GoogleOauthResponseEntity(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: String,
    val idToken: String
)
