/*
 * Describes one cause record as received from the network, mapping each snake_case JSON key to a
 * Kotlin property through Gson's SerializedName annotations. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor, and a JSON key that is absent keeps its
 * default value. The nested goal, update, partner, sponsor and thank-you image types are parsed
 * recursively into their own schema classes.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "pk" fills causeId. Note the mixed types: amount and conversionRate arrive as
 * strings, while amountRaised and passiveConversionRate are floats, so arithmetic on the string
 * values needs parsing first. Only addressImage, appUpdate, causeCompletedImageV2, goal and
 * workoutScreenImage are declared nullable, and callers must null-check them. addressImage is
 * nullable yet defaults to an empty string, and appUpdate defaults to a fresh
 * ApplicationUpdateSchema instance. Because this is a data class, equality, hashCode and copy
 * compare or carry all of these fields together, including the lists.
 */
data class CauseDataSchema(

        @SerializedName("address_image")
        val addressImage: String? = "",

        @SerializedName("amount")
        val amount: String = "",

        @SerializedName("amount_raised")
        val amountRaised: Float = 0F,

        @SerializedName("app_update")
        val appUpdate: ApplicationUpdateSchema? = ApplicationUpdateSchema(),

        @SerializedName("cause_brief")
        val causeBrief: String = "",

        @SerializedName("cause_category")
        val causeCategory: String = "",

        @SerializedName("cause_category_id")
        val causeCategoryId: Long = 0L,

        @SerializedName("cause_completed_description_image")
        val causeCompletedDescriptionImage: String = "",

        @SerializedName("cause_completed_image")
        val causeCompletedImage: String = "",

        @SerializedName("cause_completed_report")
        val causeCompletedReport: String = "",

        @SerializedName("cause_completed_share_message_template")
        val causeCompletedShareMessageTemplate: String = "",

        @SerializedName("cause_description")
        val causeDescription: String = "",

        @SerializedName("cause_image")
        val causeImage: String = "",

        @SerializedName("cause_share_message_template")
        val causeShareMessageTemplate: String = "",

        @SerializedName("cause_start_date")
        val causeStartDate: String = "",

        @SerializedName("cause_completed_image_v2")
        val causeCompletedImageV2: String? = null,

        @SerializedName("cause_thank_you_image_v2")
        val causeThankYouImageV2: List<CauseThankYouImageV2Schema> = emptyList(),

        @SerializedName("cause_title")
        val causeTitle: String = "",

        @SerializedName("completion_time")
        val completionTime: Long = 0,

        @SerializedName("conversion_rate")
        val conversionRate: String = "",

        @SerializedName("conversion_rate_passive")
        val passiveConversionRate: Float = 0f,

        @SerializedName("distance_covered")
        val distanceCovered: Double = 0.0,

        @SerializedName("goal")
        val goal: CauseGoalSchema? = null,

        @SerializedName("goal_image")
        val goalImage: String = "",

        @SerializedName("is_active")
        val isActive: Boolean = false,

        @SerializedName("is_completed")
        val isCompleted: Boolean = false,

        @SerializedName("min_distance")
        val minDistance : Int = 0,

        @SerializedName("order_priority")
        val orderPriority: Int = 0,

        @SerializedName("partners")
        val partners: List<PartnerSchema> = emptyList(),

        @SerializedName("pk")
        val causeId: Long = 0,

        @SerializedName("short_description")
        val shortDescription: String = "",

        @SerializedName("show_to_employee")
        val showToEmployee: List<Boolean> = emptyList(),

        @SerializedName("sponsors")
        val sponsors: List<SponsorSchema> = emptyList(),

        @SerializedName("total_engaged_users")
        val totalEngagedUsers: Long = 0L,

        @SerializedName("total_runs")
        val totalRuns: Int = 0,

        @SerializedName("workout_screen_image")
        val workoutScreenImage: String? = null
)
