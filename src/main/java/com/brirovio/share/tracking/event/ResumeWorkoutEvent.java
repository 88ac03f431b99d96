package com.brirovio.share.tracking.event;

/**
 * Event posted on Workout Resume
 */
public class ResumeWorkoutEvent {
}
