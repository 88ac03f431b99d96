/*
 * Supplies step data for the Impact GZ source by building an ImpactGzStepsManager over the bucket
 * map held in this object and relaying its success or failure to the caller's FitnessListener.
 * setDataSet has to be called before getSteps, or the manager is handed null. The last sync time
 * lives in shared preferences. The source counts as logged in only while the BleConnector reports
 * a bound connection.
 */
package com.brirovio.share.tracking.wearablesync.source

import android.content.Context

import com.google.android.gms.fitness.data.DataSource
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager
import com.brirovio.share.wearable.impact.manager.ImpactGzStepsManager
import com.valrevia.smable3.component.BleConnector

import java.util.TreeMap

class ImpactGzFitnessSource(private val sharedPrefsManager: SharedPrefsManager,
                            private val dataSource: DataSource) : IFitnessSource{

    /**
     * Stays null until setDataSet runs, and is passed as it stands to each new steps manager.
     */
    private var dataSet: TreeMap<String, GenericBucket>? = null

    override fun setDataSet(dataSet: TreeMap<String, GenericBucket>?) {
        this.dataSet = dataSet
    }

    /**
     * startTime, endTime and context are not used. The data set already held decides what the
     * manager reads.
     */
    override fun getSteps(startTime: Long, endTime: Long, context: Context, fitnessListener: IFitnessSource.FitnessListener) {
        // A new manager is built on every call, so no state carries over between calls.
        ImpactGzStepsManager(dataSet,object : IAuthenticationManager.ApiListener{
            override fun onSuccess(response: String) {
                fitnessListener.onSuccess(response)
            }

            override fun onFailure(exception: Throwable?, reason: String?) {
                fitnessListener.onFailure(exception,reason)
            }
        }).getSteps()
    }

    override fun saveLastSyncTime(timestamp: Long) {
        sharedPrefsManager.setLong("last_sync_timestamp_impact_gz", timestamp)
    }

    override fun getLastSyncTime(): Long {
        // Returns -1 when no sync time has ever been saved.
        return sharedPrefsManager.getLong("last_sync_timestamp_impact_gz", -1)
    }


    override fun isReady(): Boolean = true

    /**
     * isReady is always true, so the result depends only on whether BleConnector is bound.
     */
    override fun isReadyAndLoggedIn(context: Context): Boolean  = isReady() && BleConnector.isBound()



    override fun getDataSource(): DataSource = dataSource

    /**
     * Step data comes from the bound BLE device, not from a network call.
     */
    override fun doesInternetRequired(): Boolean = false

    override fun sourceName(): FitnessSourceType = FitnessSourceType.IMPACT_GZ

    override fun brandName(): String = "Impact"
}
