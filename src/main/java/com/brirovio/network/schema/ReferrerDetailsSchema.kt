/*
 * Maps a referrer's JSON fields onto Kotlin properties by Gson key name; the user id is required,
 * while the name and picture links may be null.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class ReferrerDetailsSchema(
    @SerializedName("referrer_user_id")
    val referrerUserId : Int,

    @SerializedName("referrer_name")
    val referrerName : String?,

    @SerializedName("referrer_social_thumb")
    val referrerSocialThumb : String?,

    @SerializedName("referrer_profile_picture")
    val referrerProfilePicture : String?
)
