/*
 * Keeps a cached CleverTap profile built from the app's user details and pushes it to the default
 * CleverTap instance, along with event-sending helpers. setUserDetails feeds each field through
 * isValueChanged, which updates the cache and raises valuesChanged only on a new or different
 * value. The first pushUserProfile goes through onUserLogin and sets a shared pref flag. Later
 * calls use pushProfile only when something changed. userLogout empties the cache.
 */
package com.brirovio.share.analytics.clevertap

import android.content.Context
import android.location.Location
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.Utils
import org.json.JSONObject

object CleverTap {

    /**
     * Last value written per profile key, compared against in isValueChanged.
     */
    var userCleverTapProfile: HashMap<String, Any> = HashMap()
    /**
     * Raised when any key gets a new or different value, and cleared after pushUserProfile and in
     * userLogout.
     */
    var valuesChanged: Boolean = false

    fun init() {
        // To disable logs specify -1
        // this holds true for all accounts and not just the default account
        CleverTapAPI.setDebugLevel(-1)
    }


    /**
     * Null fields are dropped either by ?.let or inside isValueChanged, so a field that becomes
     * null keeps its old cached value.
     */
    fun setUserDetails(userDetails: UserDetails) {
        userDetails.userId.let {
            isValueChanged("Identity", it)
        }
        userDetails.fullName?.let {
            isValueChanged("Name", it)
        }
        userDetails.genderUser?.let {
            isValueChanged("Gender", it)
        }
        isValueChanged(
            "login_type",
            SharedPrefsManager.getInstance().getString("pref_login_fb_g_mobile")
        )
        userDetails.dateJoined?.let {
            isValueChanged("user_registration_date", it)
        }
        userDetails.age.let {
            isValueChanged("Age", it)
        }
        userDetails.userProfilePic?.let {
            isValueChanged("profile_image", it)
        }

        isValueChanged("app_version", Utils.getAppVersionCode())
        isValueChanged("platform", "Android")
        val sharedPrefsManager = SharedPrefsManager.getInstance()

        // Email and phone are added only once the login flag is set, so the onUserLogin profile
        // lacks them. The phone gets a leading +, e.g. 4412345 becomes +4412345.
        if (sharedPrefsManager.getBoolean("pref_is_clevertap_user_login", false)) {
            userDetails.email?.let {
                isValueChanged("Email", it)
            }
            userDetails.phoneNumber?.let {
                isValueChanged("Phone", "+$it")
            }
        }

        // league id
        userDetails.leagueId.also {
            isValueChanged("league_id", it)
        }

        userDetails.teamId.also {
            isValueChanged("team_id", it)
        }

        userDetails.streakCount.also {
            isValueChanged("streak_count", it)
        }

        // Only a non-blank date string is parsed, and the parsed result is cached instead of the
        // raw string.
        userDetails.streakAchievedDate.takeIf { !it.isNullOrBlank() }?.also {
            isValueChanged(
                "streak_achieved_date",
                DateUtil().parseStringToDateDefaultTimeZone(userDetails.streakAchievedDate)
            )
        }

        userDetails.streakGoalID.also {
            isValueChanged("streak_goal_id", it)
        }

        userDetails.streakMaxCount.also {
            isValueChanged("streak_max_count", it)
        }

        userDetails.totalAmount.also {
            isValueChanged("total_amount", it)
        }

        // Any exception here only prints a trace, and the rest of the profile is still built.
        try {
            isValueChanged(
                "total_workouts",
                MainApplication.getInstance().usersWorkoutCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // These four flags are always true, so after the first run they never raise valuesChanged
        // on their own.
        isValueChanged("MSG-email", true)
        isValueChanged("MSG-push", true)
        isValueChanged("MSG-sms", true)
        isValueChanged("MSG-whatsapp", true)


    }

    /**
     * A key is written only if it is absent or unequal to the cached value. E.g. with Age 30
     * cached, passing 30 changes nothing, while 31 replaces it and triggers a push.
     */
    private fun isValueChanged(key: String, value: Any?) {
        value?.also {
            if (!userCleverTapProfile.containsKey(key) || userCleverTapProfile[key] != value) {
                userCleverTapProfile[key] = value
                valuesChanged = true
            }
        }
    }


    fun pushUserProfile(context: Context) {
        val sharedPrefsManager = SharedPrefsManager.getInstance()

        if (sharedPrefsManager.getBoolean("pref_is_clevertap_user_login", false)) {
            // The !! throws if no user details exist once the login flag is set.
            val userDetails = MainApplication.getUserDetails()!!

            setUserDetails(userDetails)
            if (valuesChanged) {
                Utils.setUserPropertiesInMobiValues()

                CleverTapAPI.getDefaultInstance(
                    context
                )?.pushProfile(userCleverTapProfile)
            }

            // Reset whether or not a push happened. The FCM token below is sent on every call in
            // this branch.
            valuesChanged = false
            if (!userDetails.fcmToken.isNullOrBlank()) {
                sendFcmToken(context, userDetails.fcmToken)
            }

        } else {
            userLoginProfile(context)
        }
    }


    private fun sendFcmToken(context: Context, fcmToken: String) {
        if (!fcmToken.isNullOrBlank()) {
            CleverTapAPI.getDefaultInstance(context)
                ?.pushFcmRegistrationId(fcmToken, true)
        }
    }

    /**
     * Builds the profile, hands it to onUserLogin, then sets the flag so later calls take the
     * pushProfile branch.
     */
    private fun userLoginProfile(context: Context) {
        val userDetails = MainApplication.getUserDetails()
        setUserDetails(userDetails)
        CleverTapAPI.getDefaultInstance(context)
            ?.onUserLogin(userCleverTapProfile)
        SharedPrefsManager.getInstance()
            .setBoolean("pref_is_clevertap_user_login", true)
    }

    fun setUserEvent(
        context: Context?,
        eventHashMap: HashMap<String, Any>,
        eventName: ClevertapEvent
    ) {
        context?.let {
            // Add Event with Event Properties
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(eventName.name, eventHashMap)
        }
    }

    /**
     * A null json sends an empty map. Otherwise Gson rebuilds the JSON as a map, in which numbers
     * come back as Double.
     */
    fun setUserEvent(
        context: Context?,
        json: JSONObject?,
        eventName: ClevertapEvent
    ) {
        var gson = Gson()
        var hashMap = HashMap<String, Any>()

        json?.let {
            hashMap =
                gson.fromJson(json.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
        }

        setUserEvent(context, hashMap, eventName)
    }

    fun setUserEvent(
        context: Context?,
        value: String?, eventName: ClevertapEvent
    ) {
        var hashMap = HashMap<String, Any>()
        // A non-empty value is sent under the single key default. Otherwise the event carries no
        // properties.
        if (!value.isNullOrEmpty()) {
            hashMap["default"] = value
        }

        setUserEvent(context, hashMap, eventName)
    }

    fun setUserEvent(context: Context?, eventName: ClevertapEvent) {
        context?.let {
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(eventName.name)
        }
    }

    fun setUserEvent(context: Context?, eventHashMap: HashMap<String, Any>, eventName: String) {
        context?.let {
            // Add Event with Event Properties
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(eventName, eventHashMap)
        }
    }

    fun setLocation(context: Context, location: Location) {
        CleverTapAPI.getDefaultInstance(context)!!.setLocation(location)
    }

    /**
     * The login pref flag is not changed here, so the next push still takes the pushProfile
     * branch.
     */
    fun userLogout() {
        userCleverTapProfile = HashMap()
        valuesChanged = false
    }

    fun getCleverTapID(context: Context): String? {
        return CleverTapAPI.getDefaultInstance(context)?.cleverTapID
    }
}
