package com.brirovio.share.core;

/**
 * Values shared across the app: preference keys, workout kinds and screen ids.
 */
public class Constants {

    public static final String PREF_ONE_TIME_EVENT_TRIGGERED = "pref_one_time_event_triggered";
    /** The workout type of a run or walk recorded outdoors (GPS), as the backend names it. */
    public static final String TAG_OUTDOOR_WORKOUT = "outdoor";
    /** The token of a share message that stands for the invite link (RemoteConfigConstants.replaceOneLink). */
    public static final String SHARE_PLACEHOLDER_ONELINK = "<ONELINK>";
    /** The app's Freshchat account (placeholders: the Freshchat stand-in keeps no account). */
    public static final String FRESHCHAT_FILE_APP_ID = "freshchat-app-id";
    public static final String FRESHCHAT_FILE_APP_KEY = "freshchat-app-key";

    /** The kinds of workout an event can name. */
    public enum Workout {
    }

    // ---- teams ----
    /** A workout's activity type when it was indoors, as team posts carry it (the same as tracking's). */
    public static final String TAG_INDOOR_WORKOUT = "indoor";
    /** Argument of a leaderboard screen: whether it shows its options menu. */
    public static final String SHOW_OPTIONS_MENU = "show_options_menu";
    /** Who asked SelectPhoto (and the crop screen) for a picture: the team's create and edit forms. */
    public static final int FROM_CREATE_TEAM = 201;
    public static final int FROM_EDIT_TEAM = 202;
}
