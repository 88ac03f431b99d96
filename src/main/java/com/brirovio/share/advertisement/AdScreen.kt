/*
 * Lists the app screens that can show ads and maps each one to a display label, a numeric ad id
 * and an AdMob unit id string.
 */
package com.brirovio.share.advertisement

enum class AdScreen {
    HOME, PROFILE, MORE, DONATE_STEPS, LEAGUE_CODE, TEAM_LIST;

    /**
     * Overrides the default, so toString returns the readable label (DONATE_STEPS gives "Donate
     * Steps") and not the constant name; use name to get the constant.
     */
    override fun toString(): String =
        when (this) {
            HOME -> "Home"
            PROFILE -> "Profile"
            MORE -> "More"
            DONATE_STEPS -> "Donate Steps"
            LEAGUE_CODE -> "League Code"
            TEAM_LIST -> "Team List"
        }

    /**
     * Computed on each access; because the when is exhaustive, a new constant will not compile
     * until it gets a branch here.
     */
    val adId: Long
        get() = when (this) {
            HOME -> 1634374356822L
            PROFILE -> 1609663778608L
            MORE -> 1611763228895L
            DONATE_STEPS -> 1648372324530L
            LEAGUE_CODE -> 1662817266604L
            TEAM_LIST -> 1661122622178L
        }

    /**
     * Like adId, this when is exhaustive, so every screen needs its own unit id branch.
     */
    val adMobId: String
        get() = when (this) {
            HOME -> {
                "YOUR_ADMOB_UNIT_ID_HOME"
            }
            PROFILE -> {
                "YOUR_ADMOB_UNIT_ID_PROFILE"
            }
            MORE -> {
                "YOUR_ADMOB_UNIT_ID_MORE"
            }
            DONATE_STEPS -> {
                "YOUR_ADMOB_UNIT_ID_DONATE_STEPS"
            }
            LEAGUE_CODE -> {
                "YOUR_ADMOB_UNIT_ID_LEAGUE_CODE"
            }
            TEAM_LIST -> {
                "YOUR_ADMOB_UNIT_ID_TEAM_LIST"
            }
        }

}
