package com.brirovio.share.tracking.workout.service

/**
 * Provides the current step cadence
 */
interface StepsCadenceProvider {
  /**
   * Returns the cadence as a Float; callers get no range or unit guarantee from this interface.
   */
  fun getCadence(): Float
}
