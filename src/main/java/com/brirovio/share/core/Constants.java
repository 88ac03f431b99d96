package com.brirovio.share.core;

/**
 * Values shared across the app: preference keys, workout kinds and screen ids.
 */
public class Constants {

    public static final String PREF_ONE_TIME_EVENT_TRIGGERED = "pref_one_time_event_triggered";
}
