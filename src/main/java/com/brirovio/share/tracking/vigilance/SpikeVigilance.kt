/*
 * Flags a location jump as a spike when the speed it implies exceeds a threshold chosen from the
 * user's current motion. Both record and location-pair checks compute a speed through getSpeed,
 * pick a threshold in getSpikeFilter and compare with the speed/threshold overload. For location
 * pairs, hops shorter than the waiver distance are accepted outright, and network-provider fix
 * times are converted to server time before the interval is taken. Motion is judged from the
 * activity detector, recent GPS speed and step cadence.
 */
package com.brirovio.share.tracking.vigilance

import android.location.Location

import com.brirovio.share.core.config.ClientConfig
import com.brirovio.share.core.timekeeping.ServerTimeKeeper
import com.brirovio.share.tracking.activityrecognition.ActivityDetector
import com.brirovio.share.tracking.location.LocationInterface
import com.brirovio.share.tracking.models.DistRecord
import com.brirovio.share.tracking.workout.service.StepsCadenceProvider

import timber.log.Timber
import kotlin.math.abs

class SpikeVigilance(private val activityDetector: ActivityDetector,
                     private val clientConfig: ClientConfig,
                     private val locationProvider: LocationInterface,
                     private val stepsCadenceProvider: StepsCadenceProvider,
                     private val serverTimeKeeper: ServerTimeKeeper,
                     private val distanceWaiverThreshold: Float,
                     private val networkProviderConstant: String) : SpikeValidator {

  private val tag: String by lazy { "SpikeVigilance" }

  override fun isSpike(record: DistRecord): Boolean {
    val speed = getSpeed(record.dist, record.interval)
    val threshold = getSpikeFilter()
    return isSpike(speed, threshold)
  }

  override fun isSpike(oldLocation: Location,
                       newLocation: Location): Boolean {
    val distance = oldLocation.distanceTo(newLocation)
    if(distance < distanceWaiverThreshold)
      return false

    val time = getTimeFrom(oldLocation, newLocation)
    // distanceTo returns meters and Location.time is in milliseconds, so scaling by 1000 yields
    // meters per second: 50 m over 2000 ms gives 50000 / 2000 = 25.
    val speed = getSpeed(distance * 1000, time)

    val threshold = getSpikeFilter()
    Timber.v("Distance: $distance Time: $time Speed: $speed threshold: $threshold")
    return isSpike(speed, threshold)
  }

  private fun getTimeFrom(oldLoc: Location,
                          newLoc: Location): Long {
    val oldTime = getTimestamp(oldLoc)
    val newTime = getTimestamp(newLoc)
    // Taking abs makes the interval independent of which fix came first.
    return abs(newTime - oldTime)
  }

  // Network provider fixes are mapped to server time
  private fun getTimestamp(loc: Location): Long {
    val localTimestamp = loc.time
    return if (loc.provider == networkProviderConstant)
      serverTimeKeeper.getServerTimeAtSystemTime(localTimestamp)
    else
      localTimestamp
  }

  private fun getSpikeFilter(): Float {
    // Vehicle checks run first, so they win over on-foot signals, and a null config value throws
    // at the !!.
    return if (activityDetector.isIsInVehicle || isGpsInVehicle()) {
      clientConfig.SPIKE_FILTER_SPEED_THRESHOLD_IN_VEHICLE!!
    } else if (activityDetector.isOnFoot || isUserWalking()) {
      clientConfig.SPIKE_FILTER_SPEED_THRESHOLD_ON_FOOT!!
    } else {
      clientConfig.SECONDARY_SPIKE_FILTER_SPEED_THRESHOLD_DEFAULT!!
    }
  }

  private fun isUserWalking(): Boolean {
    return stepsCadenceProvider.getCadence() >= clientConfig.MIN_CADENCE_FOR_WALK!!
  }

  private fun isGpsInVehicle() = locationProvider.recentGpsSpeed > clientConfig.USAIN_BOLT_GPS_SPEED_LIMIT!!

  override fun getSpeed(distance: Float, time: Long): Float {
    // A zero time gives Infinity, which counts as a spike, or NaN when the distance is also zero,
    // which does not.
    return distance / time
  }

  override fun isSpike(speed: Float, threshold: Float) = speed > threshold
}
