/*
 * Fetches daily donation-cap figures from the run remote and caches them in shared preferences as
 * the raw JSON, a derived state text and today's date. Every capping query is then answered from
 * that cache. getCappingData clears the cache and refills it through parseAndSaveCappingData once
 * the request succeeds. The saved date gates availability, state and the reached check, so those
 * answers hold only on the day the data was saved. amountAsPerCapping also writes REACHED when an
 * amount uses up today's remaining cap.
 */
package com.brirovio.share.tracking.capping.repo

import com.google.gson.JsonElement
import com.brirovio.network.getDateTimeOffSet
import com.brirovio.network.remotes.run.RunRemote
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.tracking.capping.CappingState
import com.brirovio.share.utils.DateFormatUtil
import io.reactivex.Observable
import java.util.Calendar
import org.json.JSONObject
import timber.log.Timber

class CappingRepository(
    private val prefsManager: SharedPrefsManager,
    private val remote: RunRemote,
    private val schedulerProvider: SchedulerProvider = DefaultScheduler()
) : CappingInterface {

    // Return JsonElement as json result obtained from the network request
    fun getCappingData(): Observable<JsonElement> {
        // Clearing first means that, until the request succeeds, isCappingDataAvailable is false
        // and getCappingState is NA.
        resetCappingHistory()
        return remote.capping(getDateTimeOffSet())
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess {
                Timber.v("CappingDataApi Capping data success")
                // Caching runs as a side effect when the request succeeds, before the value
                // reaches subscribers.
                parseAndSaveCappingData(it)
            }
            .doOnError {
                Timber.e(it)
                resetCappingHistory()
            }.toObservable()
    }

    fun parseAndSaveCappingData(it: JsonElement) {
        // The raw JSON is stored before parsing; if parsing fails, the catch resets it, so no raw
        // data is left without a state and a date.
        prefsManager.setString("CAPPING_DATA", it.toString())
        try {
            val jsonObject = JSONObject(it.toString())
            val today_donated = jsonObject.getInt("today_donated")
            val today_cap = jsonObject.getInt("today_cap")
            // For example, donated 100 of cap 100 gives REACHED, 70 of 100 gives ONGOING, and 120
            // of 100 falls to NA.
            val cappingState = when {
                today_donated == today_cap -> "REACHED"
                today_donated < today_cap -> "ONGOING"
                else -> "NA"
            }
            Timber.v("Capping state after response $cappingState")
            prefsManager.setString("CAPPING_DATA_STATE", cappingState)
            // The date is written last, so it is set only once the data and the state are both
            // stored.
            saveTodayDate()
        } catch (e: Exception) {
            Timber.e(e)
            resetCappingHistory()
        }
    }

    private fun resetCappingHistory() {
        prefsManager.setString("CAPPING_DATA", null)
        prefsManager.setString("CAPPING_DATA_STATE", null)
        prefsManager.setString("CAPPING_DATA_STATE_SAVED_DATE", null)
    }

    override fun isCappingDataAvailable(): Boolean {
        // A cache saved on an earlier day counts as unavailable even if its JSON is still stored.
        return if (isTodayDateSaved() && !prefsManager.getString("CAPPING_DATA")
                .isNullOrEmpty()
        ) true else false
    }

    override fun amountAsPerCapping(amount: Int): Int {
        try {
            val cappingData: String? = prefsManager.getString("CAPPING_DATA")
            val jsonObject = JSONObject(cappingData)
            val todayDonated = jsonObject.getInt("today_donated")
            val todayCap = jsonObject.getInt("today_cap")
            // Example: with cap 100 and donated 70, 30 is left. An amount of 50 returns 30 and
            // marks REACHED, and 20 returns 20 and leaves the state alone.
            val remainingAmountToBeDonated = todayCap - todayDonated
            if (amount >= remainingAmountToBeDonated) {
                prefsManager.setString("CAPPING_DATA_STATE", "REACHED")
            }
            Timber.v("amountAsPerCapping amount $amount, remainingAmountToBeDonated $remainingAmountToBeDonated")
            return if (amount < remainingAmountToBeDonated) amount
            else remainingAmountToBeDonated
        } catch (e: Exception) {
            Timber.e(e)
            return 0
        }
    }

    /**
     * Clamps the same way as amountAsPerCapping, but uses yesterday's fields, with no date check
     * and no state write.
     */
    override fun yesterdaysAmountAsPerCapping(amount: Int): Int {
        try {
            val cappingData: String? = prefsManager.getString("CAPPING_DATA")
            val jsonObject = JSONObject(cappingData)
            val yesterdayDonated = jsonObject.getInt("yesterday_donated")
            val yesterdayCap = jsonObject.getInt("yesterday_cap")
            val remainingAmountToBeDonated = yesterdayCap - yesterdayDonated
            Timber.v("yesterdaysAmountAsPerCapping amount $amount, remainingAmountToBeDonated $remainingAmountToBeDonated")
            return if (amount < remainingAmountToBeDonated) amount
            else remainingAmountToBeDonated
        } catch (e: Exception) {
            Timber.e(e)
            return 0
        }
    }

    override fun getCappingState(): CappingState = if (isTodayDateSaved()) {
        val cappingStateInTextAsSaved =
            prefsManager.getString("CAPPING_DATA_STATE")
        Timber.v("getCappingState $cappingStateInTextAsSaved")
        when (cappingStateInTextAsSaved) {
            "REACHED" -> CappingState.REACHED
            "ONGOING" -> CappingState.ONGOING
            "NA" -> CappingState.NA
            else -> CappingState.NA
        }
    } else CappingState.NA

    /**
     * Uses donated >= cap, so donated 120 of cap 100 counts as reached here, while the parse step
     * stores NA for it. Returns false when the date is stale or the JSON cannot be read.
     */
    override fun cappingReachedAndDonated(): Boolean = if (isTodayDateSaved()) try {
        val cappingData: String? = prefsManager.getString("CAPPING_DATA")
        val jsonObject = JSONObject(cappingData)
        val todayDonated = jsonObject.getInt("today_donated")
        val todayCap = jsonObject.getInt("today_cap")
        (todayDonated >= todayCap)
    } catch (e: Exception) {
        Timber.e(e)
        false
    }
    else false

    /**
     * Reads the cached cap without a date check and returns the text NA when the JSON is missing
     * or unreadable.
     */
    override fun getCappingMaxAmount(): String {
        try {
            val cappingData: String? = prefsManager.getString("CAPPING_DATA")
            val jsonObject = JSONObject(cappingData)
            val todayCap = jsonObject.getInt("today_cap")
            return todayCap.toString()
        } catch (e: Exception) {
            Timber.e(e)
            return "NA"
        }
    }

    private fun saveTodayDate() {
        val date = DateFormatUtil.dateFormatTo("dd/MM/yyyy", Calendar.getInstance().timeInMillis)
        prefsManager.setString("CAPPING_DATA_STATE_SAVED_DATE", date)
    }

    private fun isTodayDateSaved(): Boolean = prefsManager.getString(
        "CAPPING_DATA_STATE_SAVED_DATE"
    ).let { dateSaved ->
        val currentDate =
            DateFormatUtil.dateFormatTo("dd/MM/yyyy", Calendar.getInstance().timeInMillis)
        // Compares the stored text exactly with today's formatted date, so data saved late in the
        // evening stops counting at the next midnight.
        !dateSaved.isNullOrEmpty() && dateSaved == currentDate
    }
}
