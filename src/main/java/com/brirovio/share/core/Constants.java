/*
 * Holds app-wide constants. LEVELS_MAP is filled once, in a static block that runs when the class
 * is first loaded, so every reader sees all six levels already in place.
 */
package com.brirovio.share.core;

import com.brirovio.share.R;
import com.brirovio.share.network.models.Level;

import java.util.LinkedHashMap;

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

    /** The levels a user climbs by the amount raised, in rupees: [minImpact, maxImpact) each. */
    public static final LinkedHashMap<Integer, Level> LEVELS_MAP = new LinkedHashMap<>();
    static {
        // Seven bounds for six levels: level k spans bounds[k-1] to bounds[k], so bounds[i + 1]
        // never overruns, and Double.MAX_VALUE leaves the top level without a real ceiling.
        double[] bounds = {0, 500, 2000, 5000, 10000, 25000, Double.MAX_VALUE};
        int[] colors = {R.color.level_1, R.color.level_2, R.color.level_3,
                R.color.level_4, R.color.level_5, R.color.level_6};
        for (int i = 0; i < colors.length; i++) {
            // The next level's colour, clamped at the last: i = 2 gives level_4, while i = 5 would
            // reach past the end and gives level_6 again.
            int next = colors[Math.min(i + 1, colors.length - 1)];
            // Keyed by level number 1 to 6, and LinkedHashMap keeps insertion order, so iteration
            // ascends; for example, 3000 rupees falls in level 3 (2000 to 5000).
            LEVELS_MAP.put(i + 1, new Level(i + 1, bounds[i], bounds[i + 1],
                    colors[i], R.color.level_progress_background, next));
        }
    }
    /**
     * Numbered workout kinds; NON_IMPACT_WORKOUT (3) and PASSIVE_WORKOUT (4) further down continue
     * the series, so a new kind needs a new number.
     */
    public static final int OUTDOOR_WORKOUT = 1;
    public static final int INDOOR_WORKOUT = 2;

    /**
     * Screen ids; they reuse the values 1 and 2 of the workout kinds, so the two sets must not be
     * mixed in one field.
     */
    public static final int ON_HOME_SCREEN = 1;
    public static final int ON_DONATION_SCREEN = 2;

    /** The kinds of workout an event can name. */
    public enum Workout {
    }

    /** The kinds of workout (what "Let's go" starts; 0 is none of them). */
    public static final int NON_IMPACT_WORKOUT = 3;
    public static final int PASSIVE_WORKOUT = 4;
    /** The workout kinds as the backend names them (TAG_OUTDOOR_WORKOUT above). */
    public static final String TAG_INDOOR_WORKOUT = "indoor";
    public static final String TAG_NON_IMPACT_WORKOUT = "non_impact";
    /** The workout kind chosen on the home screen (WorkoutModeDialog, CauseView), read by the run screen. */
    public static final String TYPE_OF_WORKOUT = "default_workout_mode";
    /** The token of a share message that stands for the user's first name. */
    public static final String SHARE_PLACEHOLDER_FIRST_NAME = "<FIRST_NAME>";
    /** StreakFragment's opener when it follows the thank-you screen. */
    public static final int FROM_THANK_YOU_SCREEN_FOR_STREAK = 3;
    /** StreakFragment's opener when home's streak card opens it. */
    public static final int FROM_HOME_SCREEN_FOR_STREAK = 1;
    /** Argument of a leaderboard screen: whether it shows its options menu. */
    public static final String SHOW_OPTIONS_MENU = "show_options_menu";
    /** Who asked SelectPhoto (and the crop screen) for a picture: the team's create and edit forms. */
    public static final int FROM_CREATE_TEAM = 201;
    public static final int FROM_EDIT_TEAM = 202;
    /** ... and the profile's edit screen (profile). */
    public static final int FROM_EDIT_PROFILE = 203;
}
