/*
 * Process-wide store of the causes. updateCauseData fetches them for the user's team, keeps them
 * in memory and in the preferences, and announces them on EventBus. Reads fall back to the
 * preferences while memory is empty, so causes from an earlier run appear at once. The selected
 * cause follows the same path, and the active causes are put first for display.
 */
package com.brirovio.share.core.cause

import android.app.Activity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.cause.model.CauseList
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.errorhandler.BackgroundErrorListener
import com.brirovio.share.errorhandler.ErrorHandler
import com.brirovio.share.message.ToastMessageManager
import org.greenrobot.eventbus.EventBus

/**
 * The causes the app offers: fetched from the backend for the user's team, kept in the preferences
 * so they are shown before the next fetch ends and when offline.
 */
class CauseDataStore private constructor() {

    private val prefs: SharedPrefsManager
        get() = SharedPrefsManager.getInstance()

    private var causeList: CauseList? = null
        get() {
            // Loaded from the preferences only while the field is null; if nothing was stored it
            // stays null and the next read tries again.
            if (field == null) field = prefs.getObject(PREF_CAUSE_LIST, CauseList::class.java)
            return field
        }

    /** Causes in the backend's order; empty until the first fetch has ended. */
    fun getCausesToShow(): List<CauseData> = causeList?.causes ?: emptyList()

    val activeCauses: List<CauseData>
        get() = getCausesToShow().filter { it.isActive }

    /**
     * Fetches the causes again; on success stores them, clears the "update_causes" flag (set by
     * CauseSyncService) and posts CauseDataUpdated. A failure is shown as a toast on the activity.
     */
    fun updateCauseData(activity: Activity?) {
        val schedulers = DefaultScheduler()
        val teamId = MainApplication.getUserDetails()?.teamId ?: 0
        // subscribeOn puts both the request and the mapping on the io scheduler; results and
        // errors are delivered on the ui scheduler.
        MainApplication.getInstance().networkGateway.causeCardApi.getCauses(teamId)
            .map { CauseListMapper().mapFromEntity(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ causes ->
                causeList = causes
                // Runs only on success, in this order: memory, then the preferences, then the
                // flag, then the event, so subscribers find the new list already stored. A failed
                // fetch leaves the flag as it was.
                prefs.setObject(PREF_CAUSE_LIST, causes)
                prefs.setBoolean("update_causes", false)
                EventBus.getDefault().post(UpdateEvent.CauseDataUpdated(causes))
            }, { error ->
                ErrorHandler(error, object : BackgroundErrorListener(ToastMessageManager(activity)) {})
            })
    }

    // The overall totals that super cards show
    val overallSteps: Long
        get() = causeList?.overallNumSteps ?: 0
    val overallRuns: Long
        get() = causeList?.overallNumRuns ?: 0
    /**
     * The impact is a Double cut to a whole number, so 1234.9 becomes 1234; with no causes each
     * total is 0.
     */
    val overallImpact: Long
        get() = (causeList?.overallImpactInRupees ?: 0.0).toLong()

    // The causes on display and the cause a workout or donation is started for

    /** Hands the causes to the screens that show them (OnDisplayCauseData): the active ones first. */
    fun setCauseData(causes: List<CauseData>) {
        // A copy is sorted, so the caller's list keeps its order.
        EventBus.getDefault().post(UpdateEvent.OnDisplayCauseData(ArrayList(causes).also { sortCauses(it) }))
    }

    /** Orders the causes in place as setCauseData shows them (the active ones first), so a pager's position finds its cause. */
    fun sortCauses(causes: MutableList<CauseData>) {
        // false sorts before true, so active causes lead. sortBy is stable, so each group keeps
        // the backend's order: [A off, B on, C on] becomes [B, C, A].
        causes.sortBy { !it.isActive }
    }

    /** True when the backend has announced newer causes ("update_causes", set by CauseSyncService). */
    fun isNewUpdateAvailable(): Boolean = prefs.getBoolean("update_causes", false)

    // The cause a workout or donation is started for, from a cause card or its details
    var selectedCause: CauseData? = null
        get() {
            if (field == null) field = prefs.getObject(PREF_SELECTED_CAUSE, CauseData::class.java)
            return field
        }
        private set

    fun registerCauseSelection(cause: CauseData) {
        // Writes memory and the preferences together; because the setter is private, this is the
        // only way to change the selection.
        selectedCause = cause
        prefs.setObject(PREF_SELECTED_CAUSE, cause)
    }

    companion object {
        private const val PREF_SELECTED_CAUSE = "pref_selected_cause"
        private const val PREF_CAUSE_LIST = "pref_cause_list"
        private val store by lazy { CauseDataStore() }

        @JvmStatic
        fun getInstance(): CauseDataStore = store
    }
}
