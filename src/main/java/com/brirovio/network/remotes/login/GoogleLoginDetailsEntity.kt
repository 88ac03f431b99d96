/*
 * Carries the fields of a Google OAuth code exchange; Gson serializes each property under the
 * snake_case key named in its annotation.
 */
package com.brirovio.network.remotes.login

import com.google.gson.annotations.SerializedName

data class GoogleLoginDetailsEntity(

    @SerializedName("code")
    val code: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("access_type")
    val accessType: String,
    @SerializedName("grant_type")
    val grantType: String
)
