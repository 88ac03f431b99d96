/*
 * Maps to the JSON keys refer_code_used and referral_program_id, so the property name referralCode
 * differs from its key.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class ReferralVerificationDetailsRequest(
    @SerializedName("refer_code_used")
    val referralCode: String,
    @SerializedName("referral_program_id")
    val referralProgramId: Int
)
