/*
 * Decides whether indoor tracking is on for a user from two remote values: a global flag and a
 * comma-separated list of league ids that are excluded. The id list is parsed once when the object
 * is built. isIndoorEnabled then needs only the user's league id. The Helper companion reads that
 * id from the current user details and sends an analytics event if the read fails.
 */
package com.brirovio.share.utils

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication

import org.json.JSONObject

class IndoorTrackingUtil(
    hotLeaguesInRemote : String,
    isIndoorEnabledInRemote : Boolean
) {

    private val isIndoorEnabledInRemote : Boolean

    val hotLeagueList: List<Int> = getCorporateLeagues(hotLeaguesInRemote)

    init{
        this.isIndoorEnabledInRemote=isIndoorEnabledInRemote
    }

    fun isIndoorEnabled(userLeagueId: Int):Boolean{
        return (isIndoorEnabledInRemote && !hotLeagueList.contains(userLeagueId))
    }

    private fun getCorporateLeagues(corporateLeagues: String): List<Int> {
        // Entries that aren't integers become -1 and are dropped, so " 12, x,7" gives [12, 7] and
        // an empty string gives an empty list.
        return corporateLeagues.split(",").map{ convertStringToInt(it)}
            .filter{ it != -1 }
    }

    private fun convertStringToInt(value: String): Int {
        return try {
            value.trim().toInt()
        } catch (e: java.lang.NumberFormatException) {
            -1
        }
    }

    companion object Helper {
        fun getUserLeagueId(googleEvent: GoogleAnalyticsEvent): Int{
            // Stays -1 when the lookup throws, and -1 matches no parsed league because parsing
            // drops it.
            var userLeagueId = -1
            try {
                userLeagueId = MainApplication.getUserDetails().leagueId
            } catch (e : Exception) {
                val details = JSONObject()
                details.put("Exception", e.stackTrace)
                googleEvent.sendUserActionEvent(Events.INVALID_USER_LEAGUE, details.toString())
            }
            return userLeagueId

        }
    }
}
