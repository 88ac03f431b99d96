/*
 * Sums step counts from Google Fit data points, skipping excluded source streams, for callers that
 * only need per-bucket totals; full bucket processing is not supported here and only logs an
 * error.
 */
package com.brirovio.share.tracking.google.fitnessParserStrategy

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import timber.log.Timber

class BucketDataPointCalculator : FitnessDataParser {

    override fun processFitnessData(dataBucket: List<Bucket>) {
        Timber.e("This class is not capable of complete fitness processing.")
    }

    override fun getBucketSteps(dataPoints: List<DataPoint>): Int {
        var steps = 0
        for (point in dataPoints) {
            if (point.dataType == DataType.TYPE_STEP_COUNT_DELTA) {
                val stream = point.originalDataSource.streamName
                if (isValid(stream))
                    steps += point.getValue(Field.FIELD_STEPS).asInt()
            }
        }
        return steps
    }


     /**
      * A stream is rejected when it is named "user_input", when it equals "Step Me - step count"
      * in any letter case, or when its name is empty.
      */
     private fun isValid(stream: String): Boolean {
        return stream != "user_input" && !stream.equals(
            "Step Me - step count",
            ignoreCase = true
        ) && stream.isNotEmpty()
    }
}
