/*
 * Request body that sends one feedback message under the feedback key.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(

    @SerializedName("feedback")
    val feedbackMsg: String
)
