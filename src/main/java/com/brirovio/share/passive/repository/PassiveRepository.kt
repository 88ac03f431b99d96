/*
 * Declares the storage, configuration and analytics operations that the passive step flow relies
 * on. These cover reading workouts and step or distance totals by time range, persisting a passive
 * workout, storing the day's figures, saving user details and reporting bucket events.
 */
package com.brirovio.share.passive.repository

import com.brirovio.share.Workout
import com.brirovio.share.network.models.PassiveDonation
import com.brirovio.share.user.UserDetails

interface PassiveRepository {

    /**
     * Callers must handle a null result here, even though an implementation may narrow the return
     * type to non-null.
     */
    fun getLastPassiveWorkoutFromDB(startTime: Long, endTime: Long): Workout?

    fun getMinDonatableSteps(): Int

    fun persistPassiveWorkoutToDb(steps: Int,
                                  startTime: Long,
                                  endTime: Long,
                                  response: List<PassiveDonation>?)

    fun updateLastSyncTimeStamp()

    fun getTotalActiveStepsFromDb(startTime: Long) : Int

    fun getTotalActiveDistanceFromDb(starTime: Long) : Float

    fun storeTodaysData(googleSteps: Int,
                        activeSteps: Int,
                        totalDistance: Float,
                        donatedSteps: Int)

    fun sendEvent(size: Int, bucketDetails: String)

    fun convertStepsToDistance(steps: Long): Float

    fun saveUserDetails(userDetails: UserDetails)

    fun getTotalDonatedStepsFromDb(startTime: Long): Int

}
