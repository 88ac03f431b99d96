/*
 * Holds the fields for creating a team; getRequestParam serializes it with Gson under the
 * snake_case SerializedName keys and wraps the JSON in an OkHttp application/json body.
 */
package com.brirovio.network.schema

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class TeamCreateRequest(
    @SerializedName("team_captain") val teamCaptain: String?,
    @SerializedName("team_captain_email_id") val teamCaptainEmailId: String?,
    @SerializedName("team_captain_phone") val teamCaptainPhone: String?,
    @SerializedName("team_description") val teamDescription: String?,
    @SerializedName("team_image") val teamImage: String? = "",
    @SerializedName("team_name") val teamName: String?,
    @SerializedName("team_tag") val teamTag: String?
){
    /**
     * Default Gson drops null fields; teamImage defaults to an empty string, so it is sent as ""
     * unless explicitly passed null.
     */
    fun getJSONObject() : String{
        val gson = Gson()
        return gson.toJson(this)
    }

    fun getRequestParam() : RequestBody{
        return getJSONObject().toRequestBody("application/json".toMediaTypeOrNull())
    }
}
