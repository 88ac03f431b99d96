/*
 * Holds the inputs for one data set entry: start and end times in timeUnit, which defaults to
 * milliseconds, a step delta, the field and the source. Only endTime and timeUnit can be changed
 * after construction.
 */
package com.brirovio.share.tracking.google.dataSetFactory

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.Field
import java.util.concurrent.TimeUnit

data class ActiveDataSet(
        val startTime: Long,
        var endTime: Long,
        var timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        val deltaSteps: Int,
        val dataType: Field,
        val dataSource: DataSource
)
