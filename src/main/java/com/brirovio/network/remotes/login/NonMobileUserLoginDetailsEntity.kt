/*
 * Holds the four login fields sent when no name or email is given, and turns them into a JSON body
 * for an OkHttp request.
 */
package com.brirovio.network.remotes.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Should contain non-mobile flow login details. */
data class NonMobileUserLoginDetailsEntity(@SerializedName("authToken") val authToken: String,
                                           @SerializedName("deviceId") val uniqueId: String,
                                           @SerializedName("authType") val authType: String,
                                           @SerializedName("newDeviceConfirmed") val isNewDevice: Boolean) {
    fun getRequestParam(): RequestBody {
        // A new Gson is built on each call, and the body is tagged application/json.
        val string: String = Gson().toJson(this)
        return string.toRequestBody("application/json".toMediaTypeOrNull())
    }

}
