package com.brirovio.share.tracking.location

import android.location.Location

/**
 * It will trigger the location events, respective location based events occured
 * @onPermissionDenied : call back to listener to informed the permissions for location not granted by user
 * @onConnectionFailure : call back to listener to informed about connection failure for fused location provider.
 * @onPowerSaverModeChanged : call back to listener to informed about power saver mode changed.
 */
interface LocationListener {
    /**
     * Delivers each new fix to the listener.
     */
    fun onLocationChanged(location: Location)
    fun onGpsEnabled()
    fun onGpsDisabled()
    /**
     * Signals that tracking is set up and can start delivering fixes.
     */
    fun onLocationTrackerReady()
    fun onPermissionDenied()
    fun onConnectionFailure()
    fun onPowerSaverModeChanged()
}
