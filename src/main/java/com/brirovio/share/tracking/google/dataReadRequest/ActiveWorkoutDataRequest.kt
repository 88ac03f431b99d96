/*
 * Builds Google Fit read requests that aggregate the injected data source together with distance,
 * calories and activity segments, split into time buckets over a millisecond time range. The
 * Calendar overload converts both ends to epoch milliseconds and hands off to the Long overload,
 * so both produce the same request. The indoor variant differs only in leaving out the distance
 * aggregate.
 */
package com.brirovio.share.tracking.google.dataReadRequest

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ActiveWorkoutDataRequest(
        private val dataSource: DataSource) : DataRequestFactory {

    override fun createDataReadRequest(startTime: Calendar,
                                       endTime: Calendar,
                                       bucketTime: Int,
                                       bucketTimeUnit: TimeUnit): DataReadRequest {
        return createDataReadRequest(startTime.timeInMillis, endTime.timeInMillis,
                bucketTime, bucketTimeUnit)
    }

    override fun createDataReadRequest(startTime: Long,
                                       endTime: Long,
                                       bucketTime: Int,
                                       bucketTimeUnit: TimeUnit): DataReadRequest {

        // Each aggregate call asks Fit for bucketed totals of that type rather than raw points;
        // with bucketTime 1 and TimeUnit.DAYS over a seven-day range, Fit returns seven buckets.
        val readRequest = DataReadRequest.Builder()
                .aggregate(dataSource)
                .aggregate(DataType.TYPE_DISTANCE_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
                .bucketByTime(bucketTime, bucketTimeUnit)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
        return readRequest
    }

    /**
     * Same as the regular request minus TYPE_DISTANCE_DELTA, so results contain only the source,
     * calories and activity segments.
     */
    override fun createIndoorDataReadRequest(startTime: Long, endTime: Long, bucketTime: Int, bucketTimeUnit: TimeUnit): DataReadRequest {
        val readRequest = DataReadRequest.Builder()
                .aggregate(dataSource)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
                .bucketByTime(bucketTime, bucketTimeUnit)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
        return readRequest
    }
}
