/*
 * Builds any requested ViewModel by reflection, passing this factory's manager and two strings in
 * that order.
 */
package com.brirovio.share.profile.streak

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brirovio.share.core.SharedPrefsManager

class StreakViewModelFactory(
    private val sharedPrefsManager: SharedPrefsManager,
    val pref_passive_datastore: String,
    private val pref_lastseen_pd: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws NoSuchMethodException when the class lacks this exact public constructor.
        return modelClass.getConstructor(SharedPrefsManager::class.java, String::class.java, String::class.java)
            .newInstance(sharedPrefsManager, pref_passive_datastore, pref_lastseen_pd)
    }
}
