package com.brirovio.share.tracking.event;

/**
 * Event posted on Workout Pause
 */
public class PauseWorkoutEvent {
}
