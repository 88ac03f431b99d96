/*
 * Wraps another parser, sending an analytics event before delegating processing and, when more
 * than one bucket arrived, uploading pending workouts after the wrapped parser has run; step
 * totals are delegated unchanged.
 */
package com.brirovio.share.tracking.google.fitnessParserStrategy

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.sync.SyncRepository

class MultiDaySyncParser(private val parser: FitnessDataParser, private val syncRepository: SyncRepository, private val googleAnalyticsEvent: GoogleAnalyticsEvent): FitnessDataParser {
    override fun processFitnessData(dataBucket: List<Bucket>) {
        googleAnalyticsEvent.sendUserActionEvent(Events.ON_PROCESS_FITNESS_DATA, "")
        parser.processFitnessData(dataBucket)
        // This uses the same test as hadPreviousDayData in MultiDayParser, where only lists longer
        // than one produce database workouts.
        if (hadPreviousDayData(dataBucket)) {
            syncRepository.uploadPendingWorkout()
        }
    }

    override fun getBucketSteps(dataPoints: List<DataPoint>): Int {
        return parser.getBucketSteps(dataPoints)
    }

    private fun hadPreviousDayData(buckets: List<Bucket>): Boolean {
        return buckets.size > 1
    }
}
