/*
 * Contract for a Fitbit account manager: configure it, log in from an activity, read steps over a
 * time range into a map of buckets, log out, check login state, fetch device info and receive
 * activity results. The calls that take a listener return nothing and report their outcome through
 * ApiListener.
 */
package com.brirovio.share.wearable.fitbit.core

import android.app.Activity
import android.content.Intent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.tracking.models.GenericBucket
import java.util.TreeMap

interface IAuthenticationManager {
    
    fun configure(sharedPrefsManager: SharedPrefsManager)
    
    fun login(activity: Activity, apiListener: ApiListener)
    
    fun getSteps(fitbitDataSet: TreeMap<String, GenericBucket>?,
        startTime: Long,
        endTime: Long,
        schedulerProvider: SchedulerProvider,
        apiListener: ApiListener)
    fun logout(schedulerProvider: SchedulerProvider, apiListener: ApiListener)
    fun isLoggedIn(): Boolean
    fun getDeviceInfo(schedulerProvider: SchedulerProvider, apiListener: ApiListener)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    
    interface ApiListener {
        // The default arguments let an implementation report success or failure with no details.
        fun onSuccess(value: String = "")
        fun onFailure(t: Throwable? = null, msg: String? = null)
    }
}
