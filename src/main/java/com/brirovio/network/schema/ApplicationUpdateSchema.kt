/*
 * Holds the server's update notice; because every field has a default, JSON keys that are missing
 * keep those defaults.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName

data class ApplicationUpdateSchema(
        @SerializedName("app_version") val app_version:Int = 0,
        @SerializedName("force_update") var force_update:Boolean = false,
        @SerializedName("update_text_message") var message:String = ""
)
