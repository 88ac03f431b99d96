package com.brirovio.share.tracking.models

import com.brirovio.share.core.base.UnObfuscable

/**
 * The tracker's record of a workout; WorkoutCache keeps it in the preferences until its location
 * batches are uploaded.
 */
class WorkoutDataImpl : WorkoutData, UnObfuscable {
    var batches: ArrayList<WorkoutBatchImpl> = ArrayList()
}
