/*
 * Holds the cumulative workout data produced when a step donation completes.
 */
package com.brirovio.share.passive.stepsDonation

import com.brirovio.share.tracking.models.WorkoutData

class OnDonationComplete(cumulativeWorkout: WorkoutData) {

    var cumulativeWorkout: WorkoutData = cumulativeWorkout

}
