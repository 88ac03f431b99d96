package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Response schema of the api which returns the total amount
 */
data class TotalAmountSchema(
    @SerializedName("total_amount")
    val totalAmount: Int
)
