package com.brirovio.share.tracking.workout.tracker

import android.location.Location
import com.brirovio.share.tracking.vigilance.SpikeValidator
import com.brirovio.share.tracking.workout.data.WorkoutDataStore
import com.brirovio.share.utils.CircularQueue
import timber.log.Timber

/**
 * Holds the current accepted location fix and a queue of candidates; a candidate replaces the fix
 * only when it agrees with every other queued location.
 */
class LocationHunter(
  private val spikeValidator: SpikeValidator,
  private val locationQueue: CircularQueue<Location>,
  var locationFix: Location,
  var dataStore: WorkoutDataStore
){
  companion object {
    val invalidLocation by lazy { "Invalid" }
  }

  private val tag by lazy { "SourceLocationHunter" }

  /**
   * Adds new location to queue and, once the queue is full,
   * checks whether its oldest location can become the new fix
   *
   * @return true if the oldest location was accepted as the new fix,
   *              false otherwise
   * */
  fun isSourceAcceptable(location: Location): Boolean {
    locationQueue.add(location)
    return when {
      // The queue has just been added to, so this branch is reached only if the add leaves it
      // empty.
      locationQueue.isEmpty() -> {
        Timber.v("Hunt for first accepted location begins")
        false
      }
      // Until the queue fills, no candidate is judged and the current fix stays in place.
      locationQueue.isFull() -> processFullQueue()
      else -> false
    }
  }

  fun isSpike(location: Location): Boolean {
    Timber.v("Checking if $location is a spike WRT ${locationFix}")
    // Compares against the accepted fix, not the queue, and counts every spike in the data store.
    val result = spikeValidator.isSpike(locationFix, location)
    if (result) {
      dataStore.incrementGpsSpike()
    }
    return result
  }

  private fun processFullQueue(): Boolean {
    return if (!isOldestLocationSpike()) {
      changeLocationFix()
      true
    } else {
      // A rejected oldest location still counts as a GPS spike.
      dataStore.incrementGpsSpike()
      false
    }
  }

  /**
   * Tells whether the oldest queued location forms a spike
   * with any other location in the queue
   *
   * @return true if any such pair is a spike,
   *              false otherwise
   * */
  private fun isOldestLocationSpike(): Boolean {
    // This local shadows the property, so the fix itself is not touched while checking.
    val locationFix = locationQueue.peekOldest()
    // Starts at 1 to skip the oldest element, assuming position 0 is the oldest and the queue is
    // full at maxSize.
    for (i in 1 until locationQueue.maxSize) {
      if (spikeValidator.isSpike(locationFix, locationQueue.getElemAtPosition(i))) {
        return true
      }
    }
    return false
  }

  private fun changeLocationFix() {
    locationFix = locationQueue.peekOldest()
  }

  /**
   * A fix whose provider equals invalidLocation marks that no real source has been accepted yet.
   */
  fun isSourceFound() = locationFix.provider != invalidLocation

  @Synchronized
  fun resetSource(dummyLocation: Location) {
    // Pass a location whose provider is invalidLocation to make isSourceFound false again.
    locationFix = dummyLocation
    locationQueue.clear()
  }
}
