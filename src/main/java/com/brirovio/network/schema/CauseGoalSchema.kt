/*
 * Holds a header, icon and description; every field defaults to null, so missing JSON keys stay
 * null.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class CauseGoalSchema(

    @SerializedName("header")
    var header: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("description")
    var description: String? = null

)
