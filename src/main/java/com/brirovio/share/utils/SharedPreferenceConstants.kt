/*
 * Holds the SharedPreferences key names, so that code writing a value and code reading it use the
 * same string. The value of each constant is the stored key itself, so renaming a value leaves
 * data already saved under the old key unreachable.
 */
package com.brirovio.share.utils

object SharedPreferenceConstants {
    const val PG_DATA_SUCCESS = "PG_DATA_SUCCESS"
    const val PG_DATA_SUCCESS_STORE = "PG_DATA_SUCCESS_STORE"
    const val PG_DATA_ERROR = "PG_DATA_ERROR"
    const val PG_DATA_ERROR_STORE = "PG_DATA_ERROR_STORE"
    const val CAPPING_DATA = "CAPPING_DATA"
    const val CAPPING_DATA_STATE = "CAPPING_DATA_STATE"
    const val CAPPING_DATA_STATE_SAVED_DATE = "CAPPING_DATA_STATE_SAVED_DATE"
    const val UNIQUE_INPUTS = "UNIQUE_INPUTS"
    const val OFFER_ID = "OFFER_ID"
    const val EVENT_ID = "EVENT_ID"
    /**
     * The key differs from the constant name and ends in a space, so it has to be copied exactly
     * rather than retyped.
     */
    const val MIGRATION_REQUIRES = "MIGRATION_REQUIRED "
    /**
     * This key is lower-case, unlike its constant name, so it must be searched for by its value.
     */
    const val PREFS_MY_DISTANCE_UNIT = "my_distance_unit"
    const val FITBIT_CLIENT_ID = "FITBIT_CLIENT_ID"
    const val FITBIT_CLIENT_SECRET = "FITBIT_CLIENT_SECRET"
    const val FITBIT_REDIRECT_URL = "FITBIT_REDIRECT_URL"
    const val SUBSCRIPTION_IN_PROGRESS = "SUBSCRIPTION_IN_PROGRESS"
    /**
     * isAdsAllowed in Utils.kt reads this key with a default of true.
     */
    const val PREFS_IS_AD_ALLOWED ="is_ad_allowed"
    const val IS_CONFIG_KEY_FETCHED = "IS_CONFIG_KEY_FETCHED"
    const val IS_ONE_SIGNAL_v4x_CONFIG = "IS_ONE_SIGNAL_v4x_CONFIG"
    const val LAST_SAVED_TIME_NOTI_EVENT = "LAST_SAVED_TIME_NOTI_EVENT"
    const val LAST_LOGGED_IN_WATCH = "LAST_LOGGED_IN_WATCH"
    const val CT_PAYLOAD_REC = "CT_PAYLOAD_REC"
}
