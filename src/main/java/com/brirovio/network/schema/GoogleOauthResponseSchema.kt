/*
 * Holds an OAuth token response: the access token, token type, expiry and ID token, all kept as
 * strings.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class GoogleOauthResponseSchema(

    @SerializedName("access_token")
    var accessToken:String,

    @SerializedName("token_type")
    var tokenType:String,

    @SerializedName("expires_in")
    var expiresIn:String,

    @SerializedName("id_token")
    var idToken:String
)
