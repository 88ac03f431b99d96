/*
 * Derives a speed from a circular queue of distance records. Each call clears the running totals
 * and copies the queue's latest record and contents into fields. A lone record is trusted for its
 * own speed. Otherwise the calculator divides summed distance by summed interval across the
 * records that are not too old. An empty queue yields 0.
 */
package com.brirovio.share.tracking.workout.tracker

import com.brirovio.share.tracking.models.DistRecord
import com.brirovio.share.utils.CircularQueue

class SpeedCalculator {

  private lateinit var latestRecord: DistRecord
  private lateinit var recordList: List<DistRecord>
  private var totalDistanceInMeters = 0f
  private var totalTimeTakenInMillis = 0L

  fun calculateSpeed(recordHistoryQueue: CircularQueue<DistRecord>): Float {
    if (recordHistoryQueue.isEmpty()) return 0f
    resetCalculatorState(recordHistoryQueue)
    return calculateFromList()
  }

  private fun calculateFromList(): Float {
    return if (recordList.size == 1) {
      calculateUsingLatestRecord()
    } else {
      readFullList()
      calculateSpeed()
    }
  }

  /**
   * Scales per-millisecond to per-second: 300 distance units over 60000 ms gives 300 * 1000 /
   * 60000 = 5, and zero usable time returns 0 instead of dividing.
   */
  private fun calculateSpeed() =
    if (totalTimeTakenInMillis > 0) totalDistanceInMeters * 1000f / totalTimeTakenInMillis
    else 0f

  private fun calculateUsingLatestRecord() =
    if (isLatestRecordValid()) latestRecord.speed
    else 0f

  private fun isLatestRecordValid() =
    !latestRecord.isFirstRecordAfterResume && !latestRecord.isTooOld


  private fun readFullList() {
    recordList.forEach {
      if (!it.isTooOld) {
        totalDistanceInMeters += it.dist
        totalTimeTakenInMillis += it.interval
      }
    }
  }

  private fun resetCalculatorState(recordQueue: CircularQueue<DistRecord>) {
    totalDistanceInMeters = 0f
    totalTimeTakenInMillis = 0L
    latestRecord = recordQueue.peekLatest()
    recordList = convertToList(recordQueue)
  }

  private fun convertToList(recordQueue: CircularQueue<DistRecord>) =
    recordQueue.toArray().filterNotNull() as List<DistRecord>
}
