package com.brirovio.share.tracking.event;

/**
 * Event posted to update UI if workout is paused
 */
public class UpdateUiOnWorkoutPauseEvent {
}
