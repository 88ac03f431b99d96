/*
 * Declares location tracking control, a recent GPS speed, and hooks for activity results,
 * permission outcomes and battery saver changes, on top of LocationSubject.
 */
package com.brirovio.share.tracking.location

/**
 * Manages location tracking and location enable requests.
 */
interface LocationInterface: LocationSubject {

    val recentGpsSpeed: Float

    fun startLocationTracking(shouldPromptUser: Boolean)

    fun stopLocationTracking()

    fun isFetchingLocation(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int)

    fun onPermissionsGranted()

    fun onPermissionsRejected()

    fun onBatterySaverChanged()

    fun locationCheckForNotification()
}
