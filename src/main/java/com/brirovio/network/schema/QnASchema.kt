/*
 * Carries one question with its answer, plus a user id and email that may be null.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class QnASchema(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("user_email")
    val userEmail: String?
)
