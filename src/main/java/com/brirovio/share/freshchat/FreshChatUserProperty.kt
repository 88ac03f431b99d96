/*
 * Pushes user attributes to the Freshchat SDK so support conversations can see them. Each public
 * setter fills a fresh map of string values, read from shared preferences, the app version or the
 * cached user details, and hands it to one private sender. The sender only catches
 * MethodNotAllowedException. Setters can be called in any order, and each one sends only the keys
 * it fills.
 */
package com.brirovio.share.freshchat

import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils
import timber.log.Timber

object FreshChatUserProperty {

    /**
     * Lazy, so the preferences manager is first fetched when a setter reads a preference.
     */
    private val sharedPref: SharedPrefsManager by lazy { SharedPrefsManager.getInstance() }
    /**
     * Lazy, so the first UserDetails instance returned is kept for the life of the object. Later
     * setters read its current field values at call time, but they never see a replacement
     * instance.
     */
    private val userDetails : UserDetails by lazy { MainApplication.getUserDetails()}

    fun setLeagueName(){
        val userProperties = HashMap<String, String>()
        userProperties["user_league_name"] =
            sharedPref.getString("pref_is_open_league_name")
        setUserProperties(userProperties)
    }

    fun setSMCSeen(){
        val userProperties = HashMap<String, String>()
        userProperties["smcSeen"] = "true"
        setUserProperties(userProperties)
    }

    fun setAppVersion() {
        val userProperties = HashMap<String, String>()
        userProperties["user_app_version"] = Utils.getAppVersion(MainApplication.getContext())
        setUserProperties(userProperties)
    }

    /**
     * Sends the full profile in one call, overlapping the keys of setGoal, setStreakValues,
     * setLeagueName and setAppVersion. Counts and distance are turned into decimal strings, for
     * example a run count of 12 becomes "12".
     */
    fun setStats(){
        val userProperties = HashMap<String, String>()
        userProperties["user_profile_total_workouts"] =
            sharedPref.getInt("pref_total_run_count").toString()
        userProperties["user_profile_total_amount_raised"] =
            sharedPref.getInt("pref_total_impact").toString()
        userProperties["user_profile_total_distance"] =
            sharedPref.getLong("pref_workout_lifetime_distance_new").toString()
        userProperties["current_streak_count"] = userDetails.streakCount.toString()
        userProperties["max_streak_count"] = userDetails.streakMaxCount.toString()
        // Unlike setLeagueName, an empty string is passed here as the default.
        userProperties["user_league_name"] =
            sharedPref.getString("pref_is_open_league_name", "")
        userProperties["user_goal"] = userDetails.streakGoalDistance.toString()
        userProperties["user_app_version"] = Utils.getAppVersion(MainApplication.getContext())
        setUserProperties(userProperties)
    }

    fun setGoal(){
        val userProperties = HashMap<String,String>()
        userProperties["user_goal"] = userDetails.streakGoalDistance.toString()
        setUserProperties(userProperties)
    }

    fun setStreakValues(){
        val userProperties = HashMap<String,String>()
        userProperties["current_streak_count"] = userDetails.streakCount.toString()
        userProperties["max_streak_count"] = userDetails.streakMaxCount.toString()
        setUserProperties(userProperties)
    }

    fun setUserLoginTypeAndAge() {
        val userProperties = HashMap<String, String>()
        // "gmail_signup" is passed as the default for a missing preference.
        userProperties["user_login_type"] = sharedPref.getString(
                    "pref_login_fb_g_mobile", "gmail_signup")
        // With no birthday, the map carries no "user_age" key at all, so no age is sent.
        if (!userDetails.birthday.isNullOrEmpty()) {
            userProperties["user_age"] = Utils.getAge(userDetails.birthday)
        }
        setUserProperties(userProperties)
    }

    /**
     * Any other exception from the SDK goes on to the caller. A MethodNotAllowedException is only
     * logged, and the update is dropped.
     */
    private fun setUserProperties(userMeta: HashMap<String, String>) {
        try {
            Freshchat.getInstance(MainApplication.getContext()).setUserProperties(userMeta)
        } catch (e: MethodNotAllowedException) {
            e.printStackTrace()
            Timber.w("MethodNotAllowedException %s", e.toString())
        }
    }
}
