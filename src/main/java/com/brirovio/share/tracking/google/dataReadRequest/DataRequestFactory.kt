/*
 * Declares how callers get a Fit read request for a time window split into buckets of bucketTime
 * units, in epoch-millisecond and Calendar forms plus an indoor form. Each implementation decides
 * which data types go into the request.
 */
package com.brirovio.share.tracking.google.dataReadRequest

import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.concurrent.TimeUnit

interface DataRequestFactory {

    fun createDataReadRequest(startTime: Calendar,
                              endTime: Calendar,
                              bucketTime: Int,
                              bucketTimeUnit: TimeUnit): DataReadRequest

    fun createDataReadRequest(startTime: Long,
                              endTime: Long,
                              bucketTime: Int,
                              bucketTimeUnit: TimeUnit): DataReadRequest

    fun createIndoorDataReadRequest(startTime: Long, endTime: Long, bucketTime: Int, bucketTimeUnit: TimeUnit): DataReadRequest
}
