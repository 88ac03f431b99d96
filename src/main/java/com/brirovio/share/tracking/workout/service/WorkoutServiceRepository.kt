/*
 * Wraps SharedPrefsManager keys and a few app-wide helpers so WorkoutServiceBL can read the stored
 * last-location time, the voice-update flag and achievement flags, read and save the cached
 * FitnessModel, and get server time from DateUtil.
 */
package com.brirovio.share.tracking.workout.service

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.SyncHelper
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.utils.DateUtil

class WorkoutServiceRepository constructor(
  private val sharedPrefsManager: SharedPrefsManager
  ) {

  fun getCurrentTimeStampInMillis(): Long {
    return DateUtil.getServerTimeInMillis()
  }

  fun getLastKnowLocationTime(): Long {
    // A stored 0, the default, means no timestamp was saved, and callers treat it as the app not
    // having been killed.
    return sharedPrefsManager.getLong("pref_last_location_timstamp_before_kill_service", 0)
  }

  fun isVoiceUpdateEnabled(): Boolean {
    // Voice updates count as enabled unless the disable flag is set.
    return !sharedPrefsManager.getBoolean("pref_disable_voice_updates")
  }

  fun savePassiveData(userImpact: FitnessModel){
    sharedPrefsManager.setObject("user_daily_impact", userImpact)
  }
  fun getUserImpact(): FitnessModel {
    return sharedPrefsManager.getCachedFitnessModel()
  }

  fun hasAchievedBadge(): Boolean {
    return sharedPrefsManager.getBoolean("pref_got_achieved_badged", false)
  }

  fun hasAchievedTitle(): Boolean {
    return sharedPrefsManager.getBoolean("pref_got_achieved_title", false)
  }

  private val streakCount: Double
    get() = MainApplication.getUserDetails().streakCount.toDouble()

  fun uploadAchievement() {
    SyncHelper.uploadAchievement()
  }

}
