/*
 * Generic envelope for JSON replies: code, status, an optional typed result and an errors object.
 * Every field has a default, so a missing key keeps it.
 */
package com.brirovio.network

import com.google.gson.annotations.SerializedName

data class EndpointResponse<out T>(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("status")
        val status: String = "",
        @SerializedName("result")
        val response: T? = null,
        @SerializedName("errors")
        val error: ErrorResponse = ErrorResponse()) {

    data class ErrorResponse(
            @SerializedName("msg")
            val message: String = ""
    )

}
