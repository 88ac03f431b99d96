/*
 * Second envelope shape, with the payload under "result", an optional error and message, and a
 * status string read from the "response" key.
 */
package com.brirovio.network.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperResponseV2<T>(
    @SerializedName("result")
    val data: T? = null,

    @SerializedName("error")
    val error: ErrorResponse? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("response")
    val status: String? = null
)
