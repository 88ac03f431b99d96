/*
 * Holds a mobile login's token, name, email, device and auth type, and turns itself into a JSON
 * body for an OkHttp request.
 */
package com.brirovio.network.remotes.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class MobileUserLoginDetailsEntity(@SerializedName("authToken") val authToken: String,
                                        @SerializedName("firstName") val firstName: String,
                                        @SerializedName("lastName") val lastName: String,
                                        @SerializedName("email") val email: String,
                                        @SerializedName("deviceId") val uniqueId: String,
                                        @SerializedName("authType") val authType: String,
                                        @SerializedName("newDeviceConfirmed") val isNewDevice: Boolean) {
    fun getRequestParam(): RequestBody {
        // Gson uses the SerializedName keys, so all seven fields go out under those names.
        val string: String = Gson().toJson(this)
        return string.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
