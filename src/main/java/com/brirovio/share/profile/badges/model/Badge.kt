/*
 * Gson maps the catalogue's JSON onto these mutable fields by their serialized names. A key that
 * is absent from the JSON leaves the Kotlin default, so badgeId and badgeParameter read 0 and
 * every other field reads null.
 */
package com.brirovio.share.profile.badges.model

import com.brirovio.share.core.base.UnObfuscable
import com.google.gson.annotations.SerializedName

/**
 * A badge of the backend's catalogue (GET badges), before BadgeAndTitleSync stores it.
 */
class Badge : UnObfuscable {
    @SerializedName("badge_id")
    var badgeId: Long = 0
    @SerializedName("badge_name")
    var name: String? = null
    @SerializedName("badge_type")
    var type: String? = null
    /**
     * This is the only nullable number here: a missing stars_count stays null rather than 0.
     */
    @SerializedName("stars_count")
    var noOfStars: Int? = null
    @SerializedName("badge_image")
    var imageUrl: String? = null
    @SerializedName("description1")
    var description1: String? = null
    @SerializedName("description2")
    var description2: String? = null
    @SerializedName("description3")
    var description3: String? = null
    @SerializedName("description_inprogress")
    var descriptionInProgress: String? = null
    @SerializedName("share_badge_content")
    var shareBadgeContent: String? = null
    @SerializedName("badge_parameter")
    var badgeParameter: Double = 0.0
    @SerializedName("badge_parameter_check")
    var badgeParameterCheck: String? = null
}
