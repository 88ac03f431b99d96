/*
 * Holds a phone number awaiting an OTP and turns it into an OkHttp request body whose JSON keys
 * come from the SerializedName annotations.
 */
package com.brirovio.network.remotes.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class MobileSendOtpDetailsEntity(
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("phone_number")
        val phoneNumber: String,
        @SerializedName("pass_key")
        val passKey: String= "YOUR_PASS_KEY"
) {

        /**
         * Gson writes every field, defaults included, so pass_key is sent even when the caller
         * gives only the country code and number.
         */
        fun getRequestParam(): RequestBody {
                val gson = Gson()
                val jsonString = gson.toJson(this)
                return jsonString.toRequestBody(
                        "application/json".toMediaTypeOrNull()
                )
        }
}
