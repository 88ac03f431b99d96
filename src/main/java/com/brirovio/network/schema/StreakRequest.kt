/*
 * Carries streak counters to send to the server; getRequestParam turns the whole object into a
 * JSON body for an OkHttp request.
 */
package com.brirovio.network.schema

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The counters and date have no defaults, so callers must supply them; only the two flags default
 * to false.
 */
data class StreakRequest(
    @SerializedName("current_streak")
    val currentStreak: Int,
    @SerializedName("current_streak_date")
    val currentStreakDate: String,
    @SerializedName("max_streak")
    val maxStreak: Int,
    @SerializedName("streak_added")
    val streakAdded: Boolean = false,
    @SerializedName("legacy_streak")
    val legacyStreak: Boolean = false
){

    fun getRequestParam(): RequestBody =Gson().toJson(this).toRequestBody(
        "application/json".toMediaTypeOrNull())

}
