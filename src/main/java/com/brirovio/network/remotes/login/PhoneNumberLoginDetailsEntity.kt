/*
 * Serializes the OTP login or sign-up payload to JSON with Gson and wraps it as an OkHttp
 * application/json body, with the annotated names as the JSON keys, such as deviceId for uniqueId
 * and phone_number for phoneNum.
 */
package com.brirovio.network.remotes.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Login request after OTP entry, and the sign-up that follows it (isSignUp with the names).
 */
data class PhoneNumberLoginDetailsEntity (
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("phone_number")
        val phoneNum: String,
        @SerializedName("otp")
        val otp: String,
        @SerializedName("deviceId")
        val uniqueId: String,
        @SerializedName("newDeviceConfirmed")
        val newDeviceConfirmed: Boolean = true,
        @SerializedName("authType")
        val authType: String = "phone-auth",
        @SerializedName("firstName")
        val firstName: String = "",
        @SerializedName("lastName")
        val lastName: String = "",
        @SerializedName("isSignUp")
        val isSignUp: Boolean = false
) {

        /**
         * Every field is written, defaults included, so a plain login still sends empty firstName
         * and lastName, isSignUp false, newDeviceConfirmed true and authType phone-auth.
         */
        fun getRequestParam(): RequestBody {
                val gson = Gson()
                val jsonString = gson.toJson(this)
                return jsonString.toRequestBody(
                        "application/json".toMediaTypeOrNull()
                )
        }
}
