/*
 * Gson reads the token and user_data objects of one response into this pair.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class UserDetailSchema(
    @SerializedName("token")
    val tokenSchemaDetails: TokenSchemaDetails,
    @SerializedName("user_data")
    val userDetailSchemaItem: UserDetailSchemaItem
)
