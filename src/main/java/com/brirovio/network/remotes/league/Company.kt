/*
 * Company record mapped by Gson, where every field is nullable and defaults to null, so missing
 * JSON keys stay null.
 */
package com.brirovio.network.remotes.league

import com.google.gson.annotations.SerializedName

data class Company(

    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("company")
    var company: Int? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("department")
    var department: String? = null

)
