/*
 * Gathers the run screen's settings access behind one class. Workout type, voice-update flag and
 * several timestamps go through SharedPrefsManager keys. Body weight comes from the
 * MainApplication singleton. The league sponsor text comes from Firebase Remote Config.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.nonImpactLeague.NonImpactLeagueUtils

import java.util.Calendar
import java.util.TimeZone

class RunRepository(
    private val cacheStorage: SharedPrefsManager,
    private val mRemoteConfig: FirebaseRemoteConfig
) {
    fun getWorkoutType(): Int {
        return cacheStorage.getInt(Constants.TYPE_OF_WORKOUT)
    }

    fun isVoiceUpdateDisabled(): Boolean {
        return cacheStorage.getBoolean("pref_disable_voice_updates")
    }

    /**
     * The flag is stored under the disable key, so passing true makes isVoiceUpdateDisabled return
     * true.
     */
    fun setVoiceUpdatesPref(enabled: Boolean) {
        cacheStorage.setBoolean("pref_disable_voice_updates", enabled)
    }

    fun resetLastLocationTimestampBeforeServiceKill(){
        cacheStorage.setLong("pref_last_location_timstamp_before_kill_service", 0)
    }

    fun setLastKnowLocationTimeSavePref(enabled: Boolean) {
        cacheStorage.setBoolean("pref_save_last_known_location_time", enabled)
    }

    fun setLastShealthBatchTimeStamp() {
        // timeInMillis is epoch milliseconds, so choosing the UTC zone does not change the stored
        // value.
        val calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cacheStorage.setLong("pref_last_shealth_batch_timestamp", calendarUTC.timeInMillis)
    }

    fun resetLastShealthStepCount() {
        cacheStorage.setLong("pref_last_shealth_step_count", 0)
    }

    fun getUserBodyWeight(): Float {
        return MainApplication.getInstance().bodyWeight
    }

    fun getNonImpactLeagueSponsorTag(leagueId: Int): String? {
        // A new NonImpactLeagueUtils is built from the remote config on each call, and the result
        // may be null.
        return NonImpactLeagueUtils(mRemoteConfig).getRunScreenSponsorText(leagueId)
    }
}
