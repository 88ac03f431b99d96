/*
 * Unchecked exception carrying HTTP code, error code and data; Gson fills message from either
 * "message" or "msg".
 */
package com.brirovio.network

import com.google.gson.annotations.SerializedName

data class NetworkException(
        val code: Int = 0,
        @SerializedName(value = "message", alternate = ["msg"])
        override val message: String? = null,
        val errorCode: Int = 0,
        val data: String? = "") : RuntimeException(message)
