/*
 * Contract for the step parsers: process a whole list of buckets, or total one bucket's step
 * points.
 */
package com.brirovio.share.tracking.google.fitnessParserStrategy

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint

interface FitnessDataParser {
    fun processFitnessData(dataBucket: List<Bucket>)

    fun getBucketSteps(dataPoints: List<DataPoint>): Int
}
