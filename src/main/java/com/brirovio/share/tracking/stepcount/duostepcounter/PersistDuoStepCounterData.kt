/*
 * Saves and restores the duo counter state as JSON under one shared-preferences key. Errors are
 * logged and reported to CleverTap, never thrown.
 */
package com.brirovio.share.tracking.stepcount.duostepcounter

import com.google.gson.Gson
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.tracking.models.DuoStepCounterData
import timber.log.Timber

object PersistDuoStepCounterData {

    /**
     * A failure in serialising or storing is swallowed, leaving whatever value was stored before.
     */
    fun persist(data: DuoStepCounterData) {
        try {
            val state = Gson().toJson(data, DuoStepCounterData::class.java)
            SharedPrefsManager.getInstance()
                .setString(PREF_DUO_STEP_COUNTER_DATA, state)
        } catch (ex: Exception) {
            Timber.e(ex)
            val hm = HashMap<String, Any>()
            hm["source"] = "PersistDuoStepCounterData.persist"
            saveErrorLog(hm, ex)
        }
    }

    /**
     * Returns a new default object when nothing is stored, when the state was cleared to an empty
     * string, or when parsing fails.
     */
    fun getSavedData(): DuoStepCounterData {
        var data = DuoStepCounterData()
        val mapAsJson = SharedPrefsManager.getInstance()
            .getString(PREF_DUO_STEP_COUNTER_DATA, "")
        if (!mapAsJson.isNullOrEmpty()) {
            try {
                data =
                    Gson().fromJson(mapAsJson, DuoStepCounterData::class.java)
            } catch (ex: Exception) {
                Timber.e(ex)
                val hm = HashMap<String, Any>()
                hm["source"] = "PersistDuoStepCounterData.getSavedData"
                saveErrorLog(hm, ex)
                return data
            }
        }
        return data
    }

    /**
     * getSavedData treats the empty string as no saved state.
     */
    fun clear() {
        SharedPrefsManager.getInstance()
            .setString(PREF_DUO_STEP_COUNTER_DATA, "")
    }

    /**
     * Attaches the exception message when present; an error while reporting is only logged.
     */
    private fun saveErrorLog(hm: HashMap<String, Any>, e: Exception) {
        try {
            val message = e.message
            if (!message.isNullOrEmpty()) {
                hm["error"] = message
            }
            CleverTap.setUserEvent(MainApplication.getContext(), hm, ClevertapEvent.DUO_STEP_COUNTER)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

}
