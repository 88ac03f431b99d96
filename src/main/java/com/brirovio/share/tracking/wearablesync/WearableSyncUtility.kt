/*
 * Syncs step counts from a watch source into Google Fit, one bucket per calendar day. initSync
 * passes several checks, then builds day buckets from the day of the last sync up to endTime. It
 * gives the watch and GFit sources their own copies to fill, and fetches watch steps and then,
 * only if that succeeds, GFit steps. Each day's final value is the larger of the two counts, less
 * any donated steps, and is written back through the Fitness History client. On success the sync
 * time is saved and completion events are posted. The state field blocks overlapping runs, and the
 * companion keeps the last logged-in watch type in shared preferences.
 */
package com.brirovio.share.tracking.wearablesync

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.brirovio.share.tracking.wearablesync.source.IFitnessSource
import com.brirovio.share.tracking.wearablesync.source.IFitnessSource.FitnessListener
import com.brirovio.share.tracking.wearablesync.source.IIFitnessSourceInfo
import com.brirovio.share.utils.DateFormatUtil.dateFormatTo
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.Utils.SyncType.FIRST_TIME
import com.brirovio.share.utils.Utils.SyncType.OTHER
import com.brirovio.share.utils.Utils.calculateTimeDiffInMin
import com.brirovio.share.utils.Utils.setCalendarTimeAs0
import com.brirovio.share.utils.Utils.setCalendarTimeAsEOD

import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import kotlin.math.max

import com.brirovio.share.core.application.MainApplication
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The watch source drives most behaviour: the internet check, the last sync time, the DataSource
 * the written points are tagged with, and the brand and source names reported through
 * IIFitnessSourceInfo.
 */
class WearableSyncUtility constructor(private val gFitFitnessSource: IFitnessSource,
                                      private val watchFitnessSource: IFitnessSource
) : IIFitnessSourceInfo {

    private enum class State {
        IDLE, PROCESSING
    }

    /**
     * Set to PROCESSING at the start of a run and back to IDLE by each early return and by the
     * failure and success callbacks, so a call arriving mid-run returns at once.
     */
    private var state: State = State.IDLE

    /**
     * Keyed by yyyy-MM-dd, which sorts chronologically in the TreeMap. Values start at 0 and
     * receive the chosen daily total in compareAndUpdateFinalDataSet.
     */
    private var finalDataSet: TreeMap<String, GenericBucket>? = null
    /**
     * Filled by the GFit source. The watch map below is filled by the watch source, and both are
     * read per day during comparison.
     */
    private var gFitDataSet: TreeMap<String, GenericBucket>? = null
    private var watchDataSet: TreeMap<String, GenericBucket>? = null

    fun initSync(context: Context, endTime: Long) {
        startProcessing(context, endTime)
    }

    private fun startProcessing(context: Context, endTime: Long) {
        if (state == State.PROCESSING) {
            Timber.v("Watch processing already in progress.")
            return
        }

        Timber.v("state set to processing")
        state = State.PROCESSING
        Timber.v("Initiating GFit fitness processing")
        // Only the watch source's requirement is consulted; without a connection the run ends
        // before any data set is built.
        if (watchFitnessSource.doesInternetRequired() && !NetworkUtils.isNetworkConnected(context)) {
            Timber.w("No internet connection")
            val hm: HashMap<String, Any> = HashMap()
            hm["message"] = "No internet connection"
            logGAEvent(Events.WEARABLE_SYNC, hm)
            CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
            setStateIdle()
            return
        }
        val lastSyncDate = getLastSyncTimeStamp()
        // A saved sync time later than the requested end would give an empty day range, so the run
        // is logged and abandoned.
        if (lastSyncDate > endTime) {
            Timber.v("Last Sync Timestamp mechanism failure.")
            val hm: HashMap<String, Any> = HashMap()
            hm["startTime"] = lastSyncDate.toString()
            hm["endTime"] = endTime.toString()
            hm["message"] = "Last Sync Timestamp mechanism failure."
            logGAEvent(Events.WEARABLE_SYNC, hm)
            CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
            setStateIdle()
            return
        }
        val diffInMinutes =
            calculateTimeDiffInMin(Calendar.getInstance().timeInMillis, lastSyncDate)
        Timber.v("diff mins $diffInMinutes")
        // With a sync under two minutes old, nothing is fetched, but AfterWearableSyncCompletion
        // is still posted so listeners react as if a sync finished. For example, a diff of 1
        // returns here; a diff of 2 goes on.
        if (diffInMinutes < 2) {
            Timber.v("Just synced $diffInMinutes minutes ago")
            setStateIdle()
            EventBus.getDefault().post(UpdateEvent.AfterWearableSyncCompletion())
            return
        }
        // The start is reset with setCalendarTimeAs0 on the last sync's day, so that whole day is
        // fetched and rewritten, not just the part after the last sync.
        val startTimeCalendar = Calendar.getInstance()
        startTimeCalendar.timeInMillis = lastSyncDate
        setCalendarTimeAs0(startTimeCalendar)
        val startTime = startTimeCalendar.timeInMillis
        Timber.v("Sync time: %d End Time: %d", startTime, endTime)
        // Both sources receive separate copies taken while every value is 0, so neither source's
        // writes reach finalDataSet or each other.
        finalDataSet = createStepsDataSet(startTime, endTime)
        watchDataSet = finalDataSet?.copy()
        gFitDataSet = finalDataSet?.copy()
        gFitFitnessSource.setDataSet(gFitDataSet)
        watchFitnessSource.setDataSet(watchDataSet)
        // Watch steps are fetched first; the GFit fetch is started from the watch success
        // callback.
        fetchWatchSteps(context, startTime, endTime)
    }

    private fun fetchWatchSteps(context: Context, startTime: Long, endTime: Long) {
        watchFitnessSource.getSteps(startTime, endTime, context,
            object : FitnessListener {

                override fun onSuccess(msg: String) {
                    val hm: HashMap<String, Any> = HashMap()
                    hm["source"] = watchFitnessSource.sourceName().name
                    hm["startTime"] = startTime.toString()
                    hm["endTime"] = endTime.toString()
                    hm["other"] = "fetching steps"
                    hm["result"] = "success"
                    logGAEvent(Events.WEARABLE_SYNC, hm)
                    CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
                    // The chain continues only here; a watch failure ends the run without touching
                    // Google Fit.
                    fetchGFitSteps(startTime, endTime, context)
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    val hm: HashMap<String, Any> = HashMap()
                    hm["source"] = watchFitnessSource.sourceName().name
                    hm["startTime"] = startTime.toString()
                    hm["endTime"] = endTime.toString()
                    hm["other"] = "fetching steps"
                    hm["result"] = "failed"
                    if (t != null && !(t.message.isNullOrEmpty())) {
                        hm["exception"] = t.message!!
                    }
                    if (!msg.isNullOrEmpty()) {
                        hm["message"] = msg
                    }
                    logGAEvent(Events.WEARABLE_SYNC, hm)
                    CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
                    // Logs with the throwable when there is one, otherwise as a warning with the
                    // message alone.
                    handleError(t, msg)
                    // a message the source words for the user (a Fitbit not synced lately) is shown to them
                    if (t == null && !msg.isNullOrEmpty()) MainApplication.showToast(msg)
                    // Without this, state would stay PROCESSING and every later initSync would
                    // return immediately.
                    setStateIdle()
                }
            })
    }

    private fun fetchGFitSteps(startTime: Long, endTime: Long, context: Context) {
        gFitFitnessSource.getSteps(startTime, endTime, context,
            object : FitnessListener {

                override fun onSuccess(msg: String) {
                    val hm: HashMap<String, Any> = HashMap()
                    hm["source"] = "GFit"
                    hm["startTime"] = startTime.toString()
                    hm["endTime"] = endTime.toString()
                    hm["other"] = "fetching steps"
                    hm["result"] = "success"
                    logGAEvent(Events.WEARABLE_SYNC, hm)
                    CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
                    // Must run before updateGFitData, which reads the totals this call writes into
                    // finalDataSet.
                    compareAndUpdateFinalDataSet(context)
                    updateGFitData(context, startTime, endTime)
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    val hm: HashMap<String, Any> = HashMap()
                    hm["source"] = "GFit"
                    hm["startTime"] = startTime.toString()
                    hm["endTime"] = endTime.toString()
                    hm["other"] = "fetching steps"
                    hm["result"] = "failed"
                    if (t != null && !(t.message.isNullOrEmpty())) {
                        hm["exception"] = t.message!!
                    }
                    if (!msg.isNullOrEmpty()) {
                        hm["message"] = msg
                    }
                    logGAEvent(Events.WEARABLE_SYNC, hm)
                    CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
                    handleError(t, msg)
                    setStateIdle()
                }
            })
    }

    internal fun handleError(t: Throwable?, msg: String?) {
        if (t != null) {
            Timber.e(t, msg)
        } else {
            Timber.w(msg)
        }
    }

    /**
     * For each day, takes the larger of the GFit and watch counts, with a day missing from either
     * map counted as 0, then removes donated steps. For example, with GFit 5000, watch 6200 and
     * donated 1200, the final is 6200 - 1200 = 5000. With donated 7000, the final stays 6200.
     */
    internal fun compareAndUpdateFinalDataSet(context: Context) {
        val hm: HashMap<String, Any> = HashMap()
        hm["other"] = "compareAndUpdateFinalDataSet"
        var donatedSteps: Int
        var finalSteps: Int
        var gfitSteps: Int
        var watchSteps: Int
        finalDataSet?.forEach { (k, v) ->
            gfitSteps = gFitDataSet?.get(k)?.value ?: 0
            watchSteps = watchDataSet?.get(k)?.value ?: 0
            finalSteps = max(gfitSteps, watchSteps) + 0

            var msg: String
            // Reset per day, so a failed donated-steps lookup means nothing is subtracted for that
            // day.
            donatedSteps = 0
            try {

                // Looked up by the bucket's own start and end, so today's partial bucket only
                // counts donations up to endTime.
                donatedSteps = Utils.getActiveDonatedStepsFromDb(v.startTime, v.endTime)
                msg = "Donated Steps startTime " + dateFormatTo(
                    "dd MMM''yy, HH:mm:ss",
                    v.startTime
                ) + ", EndTime " +
                        dateFormatTo(
                            "dd MMM''yy, HH:mm:ss",
                            v.endTime
                        ) + " Steps " + donatedSteps
                Timber.v(msg)
                hm["donated_data_$k"] = msg
            }catch (e:Exception){
                Timber.e(e, "Fetching Donated steps failed")
                if (!e.message.isNullOrEmpty()) {
                    hm["donated_steps_ex"] = e.message!!
                }
            }

            // Subtracts only when at least 1 and below the final count, so a day can never drop to
            // 0 or below from donations.
            if (donatedSteps in 1..(finalSteps - 1)) finalSteps -= donatedSteps

            // The bucket starts at 0, so after one pass this equals finalSteps; a second pass over
            // the same map would add on top.
            v.value = v.value + finalSteps
            msg = "Final steps " + k + " GFit: " + gfitSteps + " Watch: " +
                    watchSteps + " Final: " + v.value
            Timber.v(msg)
            hm["data_$k"] = msg
        }
        Timber.v("both data compared and updated final data set")
        logGAEvent(Events.WEARABLE_SYNC, hm)
        CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
    }

    /**
     * Builds one DataPoint per day bucket, tagged with the watch source's DataSource, and sends
     * them as a DataUpdateRequest. Google Fit then replaces existing data in the interval with
     * these points.
     */
    internal fun updateGFitData(context: Context, startTime: Long, endTime: Long) {
        val hm: HashMap<String, Any> = HashMap()
        hm["other"] = "updateGFitData"
        val account = GoogleSignIn.getLastSignedInAccount(context)
        val builder = DataSet.builder(watchFitnessSource.getDataSource())
        var msg =
            "@*@DataSet@ creation " + dateFormatTo(
                "dd MMM''yy, HH:mm:ss", startTime
            ) +
                    " to " + dateFormatTo(
                "dd MMM''yy, HH:mm:ss", endTime
            )
        Timber.v(msg)
        hm["data_set"] = msg
        // Holds the current time; it is only moved to the day start when the sync starts today.
        val startTimeCal = Calendar.getInstance()
        var updateStart = startTime
        var startDay =
            dateFormatTo("yyyy-MM-dd", startTime)
        val today =
            dateFormatTo("yyyy-MM-dd", startTimeCal.timeInMillis)
        // When the range starts today, the update interval is moved to the start of today by
        // setCalendarTimeAs0, matching today's bucket start from createStepsDataSet.
        if (startDay == today) {
            setCalendarTimeAs0(startTimeCal)
            updateStart = startTimeCal.timeInMillis
        }
        finalDataSet?.forEach { (k, v) ->
            builder.add(DataPoint.builder(watchFitnessSource.getDataSource())
                .setField(Field.FIELD_STEPS, v.value)
                .setTimeInterval(v.startTime, v.endTime, TimeUnit.MILLISECONDS)
                .build())
            msg =
                "@*@DataSet@ " + k + " " + dateFormatTo(
                    "dd MMM''yy, HH:mm:ss",
                    v.startTime
                ) +
                        " to " + dateFormatTo(
                    "dd MMM''yy, HH:mm:ss", v.endTime
                )
            Timber.v(msg)
            // Overwrites the same key on each day, so only the last day's line survives in the
            // logged map.
            hm["data_set"] = msg
        }
        // The request interval runs from updateStart to endTime. The Fit API expects every data
        // point to lie within the update interval, and the buckets are built over the same range.
        val updateRequest = DataUpdateRequest.Builder()
            .setDataSet(builder.build())
            .setTimeInterval(updateStart, endTime, TimeUnit.MILLISECONDS)
            .build()
        Fitness.getHistoryClient(context, account)
            .updateData(updateRequest)
            .addOnSuccessListener {
                hm["result"] = "success"
                Timber.v("watch insert data complete")
                // The sync time is saved only after Google Fit accepts the update, so a failed
                // write makes the next run re-read from the older date.
                setLastSyncTimeStamp(OTHER)
                setStateIdle()
                EventBus.getDefault().post(UpdateEvent.AfterWearableSyncCompletion())
                EventBus.getDefault().post(UpdateEvent.OnLastSyncTimeUpdate())
            }
            .addOnFailureListener { e: Exception? ->
                hm["result"] = "failed"
                if (!e?.message.isNullOrEmpty()) {
                    hm["exception"] = e?.message!!
                }
                Timber.e(e, "watch insert data failed")
                setStateIdle()
            }
        // Runs as soon as the request is issued, before the listeners above fire, so their result
        // and exception keys are written after this event has read the map.
        logGAEvent(Events.WEARABLE_SYNC, hm)
        CleverTap.setUserEvent(context, hm, ClevertapEvent.WEARABLE_SYNC)
    }

    /**
     * Walks one day at a time from inStartTime while it is before inEndTime. Past days get a
     * bucket ending at the time setCalendarTimeAsEOD sets. Today's bucket instead starts at the
     * day start and ends at inEndTime. For example, a start two days back gives three keys: two
     * full past days, then today up to inEndTime.
     */
    private fun createStepsDataSet(inStartTime: Long, inEndTime: Long): TreeMap<String, GenericBucket> {
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = inStartTime
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = inEndTime
        val dataSet = TreeMap<String, GenericBucket>()
        while (startTime.time.before(endTime.time)) {
            var tempStartTime = startTime.time
            // Each iteration's end is computed from a fresh calendar so adjusting it does not move
            // the loop's start calendar.
            val tempEndTime = Calendar.getInstance()
            tempEndTime.timeInMillis = startTime.timeInMillis

            val dateKey =
                dateFormatTo("yyyy-MM-dd", startTime.timeInMillis)
            val dateKeyCurrent = dateFormatTo(
                "yyyy-MM-dd", Calendar.getInstance().timeInMillis
            )
            // Compared against the real current date, not inEndTime, so the "today" bucket is the
            // current calendar day.
            if (dateKey == dateKeyCurrent) {
                setCalendarTimeAs0(startTime)
                tempStartTime = startTime.time
                tempEndTime.timeInMillis = inEndTime
            } else {
                setCalendarTimeAsEOD(tempEndTime)
            }
            val bucket = GenericBucket(tempStartTime.time, tempEndTime.timeInMillis, 0)
            dataSet[dateKey] = bucket
            // Advances by one calendar day; the loop ends once the start is no longer before
            // inEndTime.
            startTime.add(Calendar.DATE, 1)
        }
        return dataSet
    }

    internal fun setStateIdle() {
        state = State.IDLE
        Timber.v("State set to idle")
    }

    /**
     * FIRST_TIME saves the start of today only when the watch source reports -1, meaning no time
     * has been saved. FIRST_TIME with an existing value saves nothing, and OTHER always saves the
     * current time.
     */
    fun setLastSyncTimeStamp(syncType: Utils.SyncType) {
        val lastSyncTimeStampWatch = watchFitnessSource.getLastSyncTime()
        Timber.tag("passive tracking").v("Last Timestamp watch: %d", lastSyncTimeStampWatch)
        val now = Calendar.getInstance()
        if (lastSyncTimeStampWatch == -1L && syncType == FIRST_TIME) {
            setCalendarTimeAs0(now)
            Timber.tag("passive tracking").v("Setting last timestamp for the first time")
            watchFitnessSource.saveLastSyncTime(now.timeInMillis)
        } else if (syncType == OTHER) {
            Timber.tag("passive tracking").v("Setting watch sync time: %d", now.timeInMillis)
            watchFitnessSource.saveLastSyncTime(now.timeInMillis)
        }
    }

    fun getLastSyncTimeStamp(): Long {
        return watchFitnessSource.getLastSyncTime()
    }

    fun isReadyAndLoggedIn(context: Context): Boolean {
        return watchFitnessSource.isReadyAndLoggedIn(context)
    }

    /**
     * Each value is cast to String?, and every value put into the maps in this class is a String.
     * A JSONException sends the exception message in place of the JSON.
     */
    internal fun logGAEvent(event: Events, hm: HashMap<String, Any>) {
        val jsonObject = JSONObject()
        try {
            for (key in hm.keys) {
                jsonObject.put(key, hm[key] as String?)
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, jsonObject.toString())
            Timber.v("logEvents $jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, e.message)
        }
    }

    override fun brandName(): String {
        return watchFitnessSource.brandName()
    }

    override fun sourceName(): FitnessSourceType {
        return watchFitnessSource.sourceName()
    }

    companion object {


        fun saveLoggedInStatus(sourceType: FitnessSourceType) {
            // Need to reset the instance so that we always get the correct watch instance
            WearableSyncUtilityFactory.reset()
            SharedPrefsManager.getInstance()
                .setString("LAST_LOGGED_IN_WATCH", sourceType.name)
        }

        /**
         * Returns null when nothing is stored or the value is empty. A stored name that matches no
         * FitnessSourceType makes valueOf throw IllegalArgumentException.
         */
        fun lastLoggedInWatch(): FitnessSourceType? {
            return SharedPrefsManager.getInstance()
                .getString("LAST_LOGGED_IN_WATCH", null).run {
                    if (this.isNullOrEmpty()) {
                        null
                    } else {
                        FitnessSourceType.valueOf(this)
                    }
                }
        }

        /**
         * Clears the stored watch before resetting the factory, so a lookup after the reset sees
         * no logged-in watch.
         */
        fun clearLoggedInStatus() {
            SharedPrefsManager.getInstance()
                .setString("LAST_LOGGED_IN_WATCH", null)
            // Need to reset the instance so that we always get the correct watch instance
            WearableSyncUtilityFactory.reset()
        }
    }



}

// Copies every bucket so each source fills its own data set independently
fun TreeMap<String, GenericBucket>.copy(): TreeMap<String, GenericBucket> {
    val copied = TreeMap<String, GenericBucket>()
    // The value is carried over too; here the copies are made while every value is still 0.
    forEach { (k, v) -> copied[k] = GenericBucket(v.startTime, v.endTime, v.value) }
    return copied
}
