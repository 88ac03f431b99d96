/*
 * Defines shared analytics string constants: category names that group events by app area, then a
 * few parameter key names for error details. Callers reference these constants instead of
 * repeating the literals.
 */
package com.brirovio.share.analytics;

public interface EventCategories {

    String CATEGORY_GENERAL = "GENERAL";
    String CATEGORY_ONBOARDING = "ONBOARDING";
    String CATEGORY_LOGIN = "LOGIN";
    String CATEGORY_PROFILE = "PROFILE";
    String CATEGORY_TRACKER = "TRACKER";
    String CATEGORY_STREAK = "STREAK";
    /**
     * The stored value is GLOBAL_LEADERBOARD rather than the constant's own name, so events are
     * recorded under that string.
     */
    String CATEGORY_LEADERBOARD = "GLOBAL_LEADERBOARD";
    String CATEGORY_LEAGUE = "LEAGUE";
    String CATEGORY_MORE = "MORE";
    String CATEGORY_SHARE = "SHARE";
    String CATEGORY_CAUSE = "CAUSE";
    String CATEGORY_WORKOUT = "WORKOUT";
    String CATEGORY_SYNC = "SYNC";
    String CATEGORY_FEEDBACK = "FEEDBACK";
    String CATEGORY_PASSIVE = "PASSIVE";
    String CATEGORY_GOOGLE_CONNECTION = "GOOGLE_CONNECTION";
    /**
     * The values do not share one casing style; several, like this one, are lowercase, and string
     * comparison against them is case sensitive.
     */
    String CATEGORY_DONATION = "category_donation";
    String CATEGORY_VIGILANCE = "VIGILANCE";
    String CATEGORY_NOTIFICATION = "NOTIFICATION";
    String CATEGORY_RESPONSE = "RESPONSE";
    String CATEGORY_TEAMS = "TEAMS";
    String CATEGORY_SUPERCARDS = "SUPERCARDS";
    String CATEGORY_ADS = "ADS";
    String CATEGORY_DYNAMIC_MOD = "CATEGORY_DYNAMIC_MOD";
    String CATEGORY_SUBSCRIPTION = "category_subscription";
    String CATEGORY_MIGRATION = "category_migration";
    String CATEGORY_WATCH = "category_watch";
    String CATEGORY_WEARABLE = "CATEGORY_WEARABLE";
    String CATEGORY_FITBIT = "FITBIT";
    String CATEGORY_STORE = "STORE";

    /**
     * These four are event parameter keys, not categories: HTTP status, server message, JSON error
     * and exception text.
     */
    String HTTP_STATUS_CODE = "http_status_code";
    String MESSAGE_FROM_SERVER = "mesage_from_server";
    String JSON_ERROR = "json_error";
    String ERROR_EXCEPTION = "error_exception";
}
