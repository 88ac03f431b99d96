package com.brirovio.share.tracking.wearablesync.source

import android.content.Context

import com.google.android.gms.fitness.data.DataSource
import com.brirovio.share.tracking.models.GenericBucket

import java.util.TreeMap

/**
 * Contract for a step source. Implementations write results into the map given to setDataSet
 * instead of returning them.
 */
interface IFitnessSource: IIFitnessSourceInfo {

    /**
     * get instance of DataSource
     */
    fun getDataSource(): DataSource

    /**
     * Get the last sync time saved in SP
     * @return last sync time. If no last sync time is available the result will be -1
     */
    fun getLastSyncTime(): Long

    /**
     * Save last sync time to SP
     */
    fun saveLastSyncTime(time: Long)

    /**
     * Method to get steps for the specified range
     */
    fun getSteps(startTime: Long, endTime: Long, context: Context,
                 fitnessListener: FitnessListener)

    /**
     * Return true if the source is ready to use, false otherwise.
     */
    fun isReady(): Boolean

    /**
     * Returns true if the source is ready to use i.e SDK is ready and user is logged in else false
     */
    fun isReadyAndLoggedIn(context: Context): Boolean

    /**
     * Set dataset to be used for wearable data reading
     */
    fun setDataSet(dataSet: TreeMap<String, GenericBucket>?)

    /**
     * True when fetching steps needs a network connection.
     */
    fun doesInternetRequired(): Boolean

    /**
     * Exactly one callback is expected per getSteps call, although a source may skip calling
     * either when it cannot start.
     */
    interface FitnessListener {

        /**
         * Indicates that fitness data was successfully fetched from the source.
         */
        fun onSuccess(
            value: String = ""
        )

        /**
         * Indicates that there was an error in fetching fitness data from the source.
         */
        fun onFailure(t: Throwable? = null, msg: String? = null)

    }

}
