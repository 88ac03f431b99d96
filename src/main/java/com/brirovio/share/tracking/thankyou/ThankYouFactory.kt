/*
 * Creates the thank-you screen for a finished workout, always returning a ThankYouV2Fragment built
 * from the stored workout, cause and workout type.
 */
package com.brirovio.share.tracking.thankyou

import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.tracking.models.WorkoutData

class ThankYouFactory(private val workoutData: WorkoutData,
                      private val causeData: CauseData,
                      private val workoutType: Int) {

    fun create(): BaseFragment {
        return ThankYouV2Fragment.newInstance(workoutData, causeData, workoutType)
    }
}
