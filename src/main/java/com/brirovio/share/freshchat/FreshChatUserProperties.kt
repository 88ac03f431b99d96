/*
 * Declares file-private key strings for Freshchat user properties, such as streak counts, age, app
 * version, goal, league, login type and profile totals. Being private, they can be used only
 * within this file.
 */
package com.brirovio.share.freshchat

private const val CURRENT_STREAK_COUNT = "current_streak_count"
private const val IS_SMC_SEEN = "smcSeen"
private const val MAX_STREAK_COUNT = "max_streak_count"
private const val USER_AGE = "user_age"
private const val USER_APP_VER = "user_app_version"
private const val USER_GOAL = "user_goal"
private const val USER_LEAGUE_NAME = "user_league_name"

private const val USER_LOGIN_TYPE = "user_login_type"
private const val USER_PROFILE_TOTAL_AMOUNT_RAISED = "user_profile_total_amount_raised"
private const val USER_PROFILE_TOTAL_DISTANCE = "user_profile_total_distance"
private const val USER_PROFILE_TOTAL_WORKOUTS = "user_profile_total_workouts"
