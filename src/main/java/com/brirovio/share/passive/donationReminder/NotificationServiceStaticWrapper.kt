/*
 * Implements the repository from three sources, each read fresh on every call: workout state from
 * WorkoutSingleton, available steps from the cached fitness model in shared preferences wrapped in
 * a FitnessDataStore, and the donation threshold from remote config.
 */
package com.brirovio.share.passive.donationReminder

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.passive.passiveDataStore.FitnessData
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore
import com.brirovio.share.passive.passiveDataStore.FitnessModel
import com.brirovio.share.tracking.workout.WorkoutSingleton

class NotificationServiceStaticWrapper(
    private val sharedPrefsManager: SharedPrefsManager,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : DonationReminderRepository {

    override fun isWorkoutActive(): Boolean {
        return WorkoutSingleton.getInstance().isWorkoutActive
    }

    override fun calculateTotalAvailableSteps(): Int {
        return getCachedPassiveData().availableSteps
    }

    override fun getMinimumDonationSteps(): Long {
        // If the key has no value, Firebase Remote Config returns 0, so every non-negative step
        // count would count as enough for a donation reminder.
        return firebaseRemoteConfig.getLong("minimum_donatable_steps")
    }

    private fun getCachedPassiveData(): FitnessData {
        // A new FitnessDataStore wraps the cached model on each call.
        return FitnessDataStore(getUserFitnessModel())
    }

    private fun getUserFitnessModel(): FitnessModel {
        return sharedPrefsManager.cachedFitnessModel
    }

}
