/*
 * Gson error body whose message is read from a "message" or "msg" key.
 */
package com.brirovio.network.wrapper

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName(value = "message", alternate = ["msg"])
        val message: String = ""
)
