/*
 * Holds one shared Amplitude client and sends user profile data to it. initialize must run before
 * setUserProperties, since client is lateinit and reading it earlier throws.
 */
package com.brirovio.share.analytics.amplitude

import android.app.Application
import android.content.Context
import com.amplitude.api.AmplitudeClient
import com.brirovio.share.user.UserDetails
import org.json.JSONObject

object Amplitude {

    lateinit var client: AmplitudeClient
    private var AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"

    fun initialize(application: Application, applicationContext: Context) {

        // Session events and foreground tracking are switched on in the same chain that sets the
        // API key.
        client = com.amplitude.api.Amplitude.getInstance()
            .trackSessionEvents(true)
            .initialize(applicationContext, AMPLITUDE_API_KEY)
            .enableForegroundTracking(application)
    }

    fun setUserProperties(userDetails: UserDetails) {
        // The user id is sent as its string form.
        client.setUserId(userDetails.userId.toString())
        val json = JSONObject()
        json.put("gender", userDetails.genderUser)
        json.put("email", userDetails.email)
        json.put("age", userDetails.age)
        json.put("goal", userDetails.streakGoalDistance)
        json.put("max_streak", userDetails.streakMaxCount)
        json.put("current_streak", userDetails.streakCount)
        // league_id is added only when leagueId is non-null, while the other fields are put as
        // they are.
        userDetails.leagueId?.let {
            json.put("league_id", userDetails.leagueId)
        }

        client.setUserProperties(json)
    }
}
