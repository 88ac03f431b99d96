/*
 * Holds one league's content, which Gson fills from its run_screen_sponsor_text key.
 */
package com.brirovio.share.nonImpactLeague

import com.google.gson.annotations.SerializedName

class NonImpactLeagueContent {
    @SerializedName("run_screen_sponsor_text")
    lateinit var runScreenSponsorText: String
}
