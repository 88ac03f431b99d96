/*
 * Envelope that Gson reads around an API payload: a numeric code, the payload under "response",
 * and optional error, message and status fields.
 */
package com.brirovio.network.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperResponse<T>(

    @SerializedName("code")
    val code: Int,

    @SerializedName("response")
    val data: T? = null,

    @SerializedName("errors")
    val mError: ErrorResponse? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: String? = null
)
