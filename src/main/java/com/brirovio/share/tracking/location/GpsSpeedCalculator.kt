/*
 * Averages the reported speed of the locations held in a circular queue, counting only fixes
 * younger than a time threshold. calculateSpeed clears the running sum and count, copies the queue
 * into a list, then sums the speed of each valid fix. A fix's age is the repository's current
 * timestamp minus its time. Fixes from the configured network provider have their time mapped
 * through the server time keeper first, and other fixes use their own time.
 */
package com.brirovio.share.tracking.location

import android.location.Location
import com.brirovio.share.core.timekeeping.ServerTimeKeeper
import com.brirovio.share.tracking.workout.service.WorkoutServiceRepository
import com.brirovio.share.utils.CircularQueue

/**
 * It calculates Average Speed
 * based on location speed and threshold on time gap between current location and location while speed calculates
 */
class GpsSpeedCalculator(private val serverTimeKeeper: ServerTimeKeeper,
                         private val timeIntervalThreshold: Long,
                         private val repo: WorkoutServiceRepository,
                         private val networkProviderConstant: String) {

    private lateinit var locationList: List<Location>
    private var cumulativeSpeed: Float = 0F
    private var countOfValidLocation = 0


    fun calculateSpeed(locationQueue: CircularQueue<Location>): Float {
        // The sum and count are fields, so without this reset a second call would add onto the
        // previous call's totals.
        resetCalculatorState()
        locationList = convertToList(locationQueue)
        return getAvgSpeed()
    }

    private fun resetCalculatorState() {
        cumulativeSpeed = 0F
        countOfValidLocation = 0
    }

    private fun getAvgSpeed(): Float {
        calculateTotalSpeed()
        // If no fix is valid (empty queue or all stale), this returns 0 instead of dividing by
        // zero; e.g. valid speeds 2 and 4 with one stale 6 give (2+4)/2 = 3.
        if (countOfValidLocation > 0) {
            return cumulativeSpeed/countOfValidLocation
        }else {
            return 0F
        }
    }

    private fun calculateTotalSpeed() {
        for (location in locationList) {
            if (isValid(location)) {
                cumulativeSpeed += location.speed
                countOfValidLocation++
            }
        }
    }

    private fun isValid(location: Location): Boolean {
        // The comparison is strict, so a fix exactly threshold milliseconds old is rejected, while
        // a timestamp later than now gives a negative age and is accepted.
        return calculateTimeDifference(location) < timeIntervalThreshold
    }

    private fun calculateTimeDifference(location: Location): Long {
        var locationTime = getLocationTimeInMillis(location)
        return repo.getCurrentTimeStampInMillis() - locationTime
    }

    private fun getLocationTimeInMillis(location: Location): Long {
        var locationTime: Long
        if (isNetworkProvided(location)) {
            locationTime = getRelativeServerTime(location.time)
        } else {
            locationTime = location.time
        }
        return locationTime
    }

    private fun getRelativeServerTime(timeStamp: Long) =
            serverTimeKeeper.getServerTimeAtSystemTime(timeStamp)

    private fun isNetworkProvided(location: Location) = location.provider == networkProviderConstant

    private fun convertToList(locationQueue: CircularQueue<Location>): List<Location> {
        // Empty slots come back as nulls and are dropped.
        return locationQueue.toArray().filterNotNull() as List<Location>
    }
}
