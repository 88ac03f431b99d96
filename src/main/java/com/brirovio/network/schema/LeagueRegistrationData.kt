/*
 * Builds the JSON request body that registers a user with a team code.
 */
package com.brirovio.network.schema

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class LeagueRegistrationData (
    @SerializedName("user")
    val userId: Long,
    @SerializedName("team")
    val teamCode: String
) {
    /**
     * Serializes this object with Gson, so the keys are user and team, and wraps the text as an
     * application/json request body.
     */
    fun getRequestParam() : RequestBody {
        val jsonString = Gson().toJson(this)
        return jsonString.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
