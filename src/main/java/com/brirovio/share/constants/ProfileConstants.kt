/*
 * Preference key strings for two profile flags: stats seen and achieved badges open.
 */
package com.brirovio.share.constants

object ProfileConstants {
    const val PREF_DID_SEE_MY_STATS = "pref_did_see_my_stats"
    const val PREF_ACHIEVED_BADGES_OPEN = "achieved_badge_open"
}
