/*
 * Holds a list of points together with start and end timestamps and an inVehicle flag, all public
 * and mutable.
 */
package com.brirovio.share.tracking.models

/**
 * The location points of one stretch of a workout.
 */
class WorkoutBatchImpl {
    var startTimeStamp: Long = 0
    var endTimeStamp: Long = 0
    var inVehicle = false
    var points: ArrayList<WorkoutPoint> = ArrayList()

    fun wasInVehicle(): Boolean = inVehicle

    /** Lets go of the points once they are uploaded. */
    fun deleteAllRecord() {
        // Clears the list in place, so anyone holding the same list also sees it empty; the
        // timestamps and the flag are kept.
        points.clear()
    }
}
