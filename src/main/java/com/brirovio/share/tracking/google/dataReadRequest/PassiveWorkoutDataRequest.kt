/*
 * Builds Fit read requests for the injected data source alone, bucketed by time over a millisecond
 * range and with no extra aggregated types. The Calendar overload converts both ends to epoch
 * milliseconds and hands off to the Long overload. The indoor variant returns exactly the same
 * request as the regular one.
 */
package com.brirovio.share.tracking.google.dataReadRequest

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PassiveWorkoutDataRequest(
        private val dataSource: DataSource) : DataRequestFactory{

    override fun createDataReadRequest(startTime: Calendar,
                                       endTime: Calendar,
                                       bucketTime: Int,
                                       bucketTimeUnit: TimeUnit): DataReadRequest {
        return createDataReadRequest(startTime.timeInMillis, endTime.timeInMillis,
                bucketTime, bucketTimeUnit)

    }

    /**
     * setTimeRange reads startTime and endTime as epoch milliseconds, matching what the Calendar
     * overload passes in.
     */
    override fun createDataReadRequest(startTime: Long,
                                       endTime: Long,
                                       bucketTime: Int,
                                       bucketTimeUnit: TimeUnit): DataReadRequest {
        // Unlike the active request, the source goes to read() rather than aggregate(), and no
        // distance, calorie or activity-segment types are added.
        val readRequest = DataReadRequest.Builder()
                .read(dataSource)
                .bucketByTime(bucketTime, bucketTimeUnit)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
        return readRequest
    }

    override fun createIndoorDataReadRequest(startTime: Long, endTime: Long, bucketTime: Int, bucketTimeUnit: TimeUnit): DataReadRequest {
        // Indoor requests read the same passive data source
        return createDataReadRequest(startTime, endTime, bucketTime, bucketTimeUnit)
    }


}
