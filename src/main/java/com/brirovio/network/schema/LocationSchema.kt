/*
 * Describes one sampled location point as a JSON object with short keys, mapped by Gson onto typed
 * fields.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every field has a zero, false or empty default, so a point can be built from any subset of
 * values; stepPoint alone defaults to null, which keeps a missing value apart from false.
 */
data class LocationSchema(
    @SerializedName("acc") val acc: Float = 0f,
    @SerializedName("lat") val lat: Float = 0f,
    @SerializedName("lon") val lon: Float = 0f,
    @SerializedName("ts") val ts: Long = 0L,
    @SerializedName("spd") val spd: Float = 0f,
    @SerializedName("stc") val stc: Int = 0,
    @SerializedName("dis") val dis: Float = 0f,
    @SerializedName("gstc") val gstc: Int = 0,
    @SerializedName("gdis") val gdis: Float = 0f,
    @SerializedName("nspk") val nspk: Int = 0,
    @SerializedName("flag") val flag: Boolean = false,
    @SerializedName("steppoint") val stepPoint: Boolean? = null,
    @SerializedName("google_activity") val googleActivity: String = ""
)
