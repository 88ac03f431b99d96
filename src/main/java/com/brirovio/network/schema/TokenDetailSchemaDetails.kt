/*
 * Wraps the TokenSchemaDetails object that Gson reads from the JSON key token.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class TokenDetailSchemaDetails(
    @SerializedName("token")
    val tokenSchemaDetails: TokenSchemaDetails
)
