/*
 * Carries the four editable team fields, keyed by their snake_case SerializedName names, and
 * extends RequestBodyGenerator.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import com.brirovio.network.retrofit.RequestBodyGenerator

data class TeamEditRequest(
    @SerializedName("team_description") val teamDescription: String?,
    @SerializedName("team_image") val teamImage: String?,
    @SerializedName("team_name") val teamName: String?,
    @SerializedName("team_tag") val teamTag: String?
) : RequestBodyGenerator()
