package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Response schema for the access and refresh token pair.
 */
data class TokenSchemaDetails(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
