/*
 * Holds the is_vice_captain flag as a request body extending RequestBodyGenerator.
 */
package com.brirovio.network.schema

import com.google.gson.annotations.SerializedName
import com.brirovio.network.retrofit.RequestBodyGenerator

/**
 * The flag defaults to true, so an instance built with no arguments sends it set.
 */
data class MakeViceCaptain(
    @SerializedName("is_vice_captain") val viceCaptain: Boolean = true
): RequestBodyGenerator()
