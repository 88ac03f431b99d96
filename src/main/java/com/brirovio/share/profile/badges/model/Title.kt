/*
 * Gson fills these fields from the title JSON by their serialized names. The Int fields take their
 * type from the 0 initialisers and stay 0 when a key is missing; the strings stay null.
 */
package com.brirovio.share.profile.badges.model

import com.brirovio.share.core.base.UnObfuscable
import com.google.gson.annotations.SerializedName

/**
 * A title of the backend's catalogue (GET badges), won with a number of stars of a category.
 */
class Title : UnObfuscable {
    @SerializedName("title_id")
    var titleId = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("category_id")
    var categoryId = 0
    /**
     * Reads zero when goal_n_stars is absent.
     */
    @SerializedName("goal_n_stars")
    var goalNStars = 0
    @SerializedName("image")
    var image: String? = null
    @SerializedName("winning_message")
    var winningMessage: String? = null
    @SerializedName("desc1")
    var desc1: String? = null
    @SerializedName("desc2")
    var desc2: String? = null
    @SerializedName("desc3")
    var desc3: String? = null
    @SerializedName("share_message")
    var shareMessage: String? = null
}
