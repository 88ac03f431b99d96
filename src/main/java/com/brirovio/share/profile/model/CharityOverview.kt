/*
 * Gson parses the impact overview into CharityOverview, whose categories hold CategoryStats, each
 * with its own CauseStats. Nothing here computes anything; every number comes from the backend.
 * Missing keys keep the defaults: zeros, empty lists, an empty category name, and null images or
 * texts.
 */
package com.brirovio.share.profile.model

import com.google.gson.annotations.SerializedName

/** The impact overview (api/v1.1/impactOverview/): the user's totals and what each category got. */
class CharityOverview {
    @SerializedName("total_amount") var totalAmount: Double = 0.0
    @SerializedName("total_distance") var totalDistance: Double = 0.0
    @SerializedName("total_workouts") var totalWorkouts: Long = 0
    @SerializedName("categories") var categories: List<CategoryStats> = emptyList()
}

/** One category of causes in the impact overview, with the causes the user gave to. */
class CategoryStats {
    @SerializedName("category_id") var categoryId: Int = 0
    @SerializedName("category_name") var categoryName: String = ""
    @SerializedName("category_image") var categoryImageUrl: String? = null
    /**
     * This is a whole Long, while each cause's amountRaised is a Double; nothing here checks that
     * they add up.
     */
    @SerializedName("category_raised") var categoryRaised: Long = 0
    @SerializedName("category_stars") var categoryNoOfStars: Int = 0
    @SerializedName("category_share_content") var categoryShareContent: String? = null
    @SerializedName("cause_stats") var causeStats: List<CauseStats> = emptyList()

    /**
     * Nested rather than inner, so a CauseStats holds no reference to its category.
     */
    class CauseStats {
        @SerializedName("cause_id") var causeId: Long = 0
        @SerializedName("cause_title") var causeTitle: String? = null
        @SerializedName("cause_image") var causeImage: String? = null
        @SerializedName("amount_raised") var amountRaised: Double = 0.0
        @SerializedName("distance_covered") var distanceCovered: Double = 0.0
        @SerializedName("total_runs") var totalRuns: Int = 0
    }
}
