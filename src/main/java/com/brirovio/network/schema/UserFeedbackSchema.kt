/*
 * Gson data holder for one user feedback record, mapping each snake_case JSON key onto a Kotlin
 * property through @SerializedName, with the user_id key landing in userIdId.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor that Gson uses, and any
 * key absent from the JSON keeps its default of 0, false or an empty string.
 */
data class UserFeedbackSchema(
    @SerializedName("client_run_id")
    val clientRunId: Long = 0,
    @SerializedName("client_time_stamp")
    val clientTimeStamp: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("feedback")
    val feedback: String = "",
    @SerializedName("feedback_added")
    val feedbackAdded: Boolean = false,
    @SerializedName("feedback_app_version")
    val feedbackAppVersion: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_chat")
    val isChat: Boolean = false,
    @SerializedName("is_ios")
    val isIos: Boolean = false,
    @SerializedName("is_replied")
    val isReplied: Boolean = false,
    @SerializedName("phone_number")
    val phoneNumber: String = "",
    @SerializedName("resolution")
    val resolution: String = "",
    @SerializedName("run_id")
    val runId: Int = 0,
    @SerializedName("sub_tag")
    val subTag: String = "",
    @SerializedName("tag")
    val tag: String = "",
    @SerializedName("user_id")
    val userIdId: Int = 0
)
