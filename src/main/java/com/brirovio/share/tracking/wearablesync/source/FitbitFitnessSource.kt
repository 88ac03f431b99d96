/*
 * Reads steps from a Fitbit account through FitbitModule's authentication manager, but only after
 * the watch has synced with the Fitbit app within the last 15 minutes. getSteps initializes the
 * module and asks for the device's last sync time. When that time is recent, it calls fetchSteps,
 * which hands the dataSet map to the manager's step request. Callers set that map through
 * setDataSet before calling getSteps; after success the map is only summed for a log line.
 * Readiness needs the Fitbit feature module to be installed and a config flag to be stored, and
 * the login check is made on top of that.
 */
package com.brirovio.share.tracking.wearablesync.source

import android.content.Context

import com.google.android.gms.fitness.data.DataSource
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.wearable.fitbit.core.FitbitModule
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager

import java.util.Calendar
import java.util.TreeMap

import timber.log.Timber

class FitbitFitnessSource(private val sharedPrefsManager: SharedPrefsManager,
                          private val dataSource: DataSource
): IFitnessSource {

    /**
     * Date-keyed buckets shared with the caller; null until setDataSet is called, and passed as is
     * to the step request.
     */
    private var dataSet: TreeMap<String, GenericBucket>? = null

    override fun setDataSet(dataSet: TreeMap<String, GenericBucket>?) {
       this.dataSet = dataSet
    }

    override fun getDataSource(): DataSource {
        return dataSource
    }

    override fun sourceName(): FitnessSourceType {
        return FitnessSourceType.FITBIT
    }

    override fun getLastSyncTime(): Long {
        // Kept under a Fitbit-only key, apart from the Google Fit source's key; -1 means no time
        // was saved.
        return sharedPrefsManager.getLong("last_sync_timestamp_fitbit", -1)
    }

    override fun saveLastSyncTime(time: Long) {
        sharedPrefsManager.setLong("last_sync_timestamp_fitbit", time)
    }

    override fun getSteps(startTime: Long, endTime: Long, context: Context,
                          fitnessListener: IFitnessSource.FitnessListener) {
        FitbitModule.init(context, sharedPrefsManager)
        FitbitModule.getAuthenticationManager()
            .getDeviceInfo(DefaultScheduler(), object : IAuthenticationManager.ApiListener {
                override fun onSuccess(value: String) {
                    //value will contain activity instance in iso format like '2020-10-17T09:04:00.000'
                    try {
                        // A value that does not match this pattern throws, and the catch below
                        // reports it.
                        val fitbitDate = DateFormatUtil.getDate(value, "yyyy-MM-dd'T'HH:mm:ss.SSS")
                        val instance = Calendar.getInstance()
                        Timber.v("Last sync time app: ${DateFormatUtil.dateFormatTo("dd MMM''yy, HH:mm:ss", instance.timeInMillis)} Fitbit: $value");
                        val diffInMin = Utils.calculateTimeDiffInMin(instance.timeInMillis, fitbitDate.time)
                        // The difference is checked against 15 minutes: for example, 14 passes and
                        // fetches steps, while 20 fails with a message naming the 20 minutes.
                        if (diffInMin < 15) {
                            //Consider device as synced
                            fetchSteps(startTime, endTime, fitnessListener)
                        } else {
                            //Device is not synced
                            fitnessListener.onFailure(null,
                                "Please sync your watch with Fitbit App, last synced $diffInMin" +
                                        " minutes ago")
                        }
                    } catch (e : Exception) {
                        fitnessListener.onFailure(e)
                    }
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                   fitnessListener.onFailure(t, msg)
                }
            })
    }

    private fun fetchSteps(startTime: Long, endTime: Long, fitnessListener: IFitnessSource.FitnessListener) {
        FitbitModule.getAuthenticationManager()
            .getSteps(dataSet, startTime, endTime, DefaultScheduler(), object :
                IAuthenticationManager.ApiListener {
                override fun onSuccess(value: String) {
                    // The total is only logged; the listener gets onSuccess with its default empty
                    // value.
                    var totalSteps = 0
                    dataSet?.let { dataSet ->
                        for ((_, bucket) in dataSet) {
                            totalSteps += bucket.value
                        }
                    }
                    Timber.v("Fitbit steps $totalSteps")
                    fitnessListener.onSuccess()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    fitnessListener.onFailure(t, msg)
                }
            })
    }

    override fun isReady(): Boolean {
        var res = false
        // With no application context, the result stays false.
        MainApplication.getContext()?.let { applicaton ->
            var currentModule = applicaton.getString(R.string.module_ft_fitbit)
            val splitInstallManager = SplitInstallManagerFactory.create(applicaton)
            var moduleExist = splitInstallManager.installedModules.contains(currentModule)
            val configFetched = sharedPrefsManager.getBoolean("IS_CONFIG_KEY_FETCHED")
            // Both the installed split module and the fetched config flag are needed for true.
            res = moduleExist && configFetched
        }
        Timber.v("Fitbit module $res")
        return res
    }

    override fun isReadyAndLoggedIn(context: Context): Boolean {
        val moduleReady = isReady()
        // The module is initialized here only when the split module is ready and the module has
        // not been initialized yet.
        if (moduleReady && !FitbitModule.isInitialized()) {
            val prefsManager = SharedPrefsManager.getInstance()
            FitbitModule.init(context, prefsManager)
        }
        // The && stops before getAuthenticationManager when the module is not ready.
        return moduleReady && FitbitModule.getAuthenticationManager().isLoggedIn()
    }

    override fun brandName() = "Fitbit"

    override fun doesInternetRequired() = true
}
