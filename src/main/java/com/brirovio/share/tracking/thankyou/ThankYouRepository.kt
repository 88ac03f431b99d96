/*
 * Holds the workout, cause and user details that the thank-you view model reads; the user details
 * are exposed only through getUserDetails.
 */
package com.brirovio.share.tracking.thankyou

import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.user.UserDetails

class ThankYouRepository(val workoutData: WorkoutData,
                         val causeData: CauseData,
                         private val userDetails: UserDetails) {
    fun getUserDetails() = userDetails
}
