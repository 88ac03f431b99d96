/*
 * Holds endpoint paths and absolute URLs for the app's network layer. Most paths are built by
 * prefixing a resource name with a private API or web version segment, giving host-less relative
 * strings. Others are absolute URLs on separate hosts, and a few, such as the team segments, carry
 * neither host nor version.
 */
@file:JvmName("UrlsKt")

package com.brirovio.network

/**
 * Each version segment ends in a slash so a resource name can follow directly; being private, they
 * only leave this file inside the composed constants.
 */
private const val APP_VERSION_1_1 = "api/v1.1/"
private const val APP_VERSION_2 = "api/v2/"
private const val WEB_VERSION_1 = "web/v1/"
private const val WEB_VERSION_2 = "web/v2/"

/**
 * Ends in a slash, so adding a relative path gives e.g. core/api/v1.1/users/ with no doubled
 * separator.
 */
const val BASE_URL = "https://prod.charitysteps.example/core/"

const val IMPACT_PROFILE_PREFIX = "https://s3.ap-south-1.amazonaws.com/example-userfiles-bucket/"

/**
 * Expands to api/v1.1/users/.
 */
const val USERS_BASE =  "${APP_VERSION_1_1}users/"

/**
 * Host for the Google token exchange; GOOGLE_CONVERT_TOKEN_URL is the path under it.
 */
const val GOOGLE_LOGIN_BASE = "https://www.googleapis.com/"
const val GOOGLE_CONVERT_TOKEN_URL = "oauth2/v4/token/"

const val OPEN_LEAGUE_BASE = "${APP_VERSION_1_1}leagues/"
const val GLOBAL_LEADERBOARD_BASE = "${APP_VERSION_1_1}leaderboard/"

const val ACHIEVEMENTS_BASE = "${APP_VERSION_1_1}achievements/"
/**
 * The V2 variants keep the v1.1 resource names but use the api/v2/ prefix.
 */
const val ACHIEVEMENTS_BASE_V2 = "${APP_VERSION_2}achievements/"
const val TITLES_BASE = "${APP_VERSION_1_1}titles/"
const val TITLES_BASE_V2 = "${APP_VERSION_2}titles/"
const val BADGES_BASE = "${APP_VERSION_1_1}badges/"
const val RUN_BASE = "${APP_VERSION_2}runs/"
const val PUBLIC_PROFILE_BASE = "${APP_VERSION_1_1}publicprofile/"

const val STREAK_BASE = "${APP_VERSION_2}streak/"

const val CAUSES_BASE = "${APP_VERSION_1_1}causes/"

const val RUN_LOCATION = "${APP_VERSION_1_1}runLocations/"

const val FEEDBACK_BASE =  "${APP_VERSION_1_1}userFeedback/"

const val FEED_BASE = "https://feed.charitysteps.example/"

const val STORE_URL="https://prod.charitysteps.example/store"
const val SUBSCRIPTION_URL="https://prod.charitysteps.example/event_service_frontend/61"

/**
 * Has no trailing slash, unlike most resource bases here.
 */
const val SUBSCRIPTION_STATUS =  "${APP_VERSION_2}users/subscription"

const val CHARITY_OVERVIEW="${APP_VERSION_1_1}impactOverview/"

const val REFERRAL_LEADERBOARD="${APP_VERSION_1_1}referral-leaderboard/"
const val VERIFY_REFERRAL_CODE="${APP_VERSION_1_1}verify-referral-code/"
const val REFERRED_FRIENDS="${APP_VERSION_1_1}smc-profile/"

const val SSO_LOGIN =  "${APP_VERSION_2}auth/ssologin"
const val REFRESH_TOKEN=  "${APP_VERSION_2}auth/refreshtoken"
const val MIGRATE_TOKEN=  "${APP_VERSION_1_1}maintenance/migrateToken"
/**
 * Uses the web/v1/ prefix rather than an api one.
 */
const val FEED_POST_COUNT = "${WEB_VERSION_1}new_post_count"

const val LEAGUE_DETAILS=  "${APP_VERSION_1_1}impact-league/"
const val LEAGUE_REGISTRATION_URL =  "${APP_VERSION_1_1}employeetoteam/"
const val FRAUDSTERS =  "${APP_VERSION_1_1}fraudsters/"

const val CAPPING = "${APP_VERSION_2}capping"

const val TEAMS_BASE = "${APP_VERSION_1_1}teams/"
/**
 * These segments have no version prefix or host of their own.
 */
const val TEAMS_POSTS = "posts/"
const val TEAMS_COMMENTS = "comments/"
const val TEAMS_REACTIONS = "reactions/"
const val TEAM_MEMBERS = "team_members/"
const val TEAM_NAME = "team_name/"
const val NOTIFICATION_CENTER_BASE=  "${APP_VERSION_1_1}notifications/"
const val LEAGUE_MEMBERS_LEADERBOARD_URL="${APP_VERSION_1_1}teamleaderboard/"
const val TEAM_LEADERBOARD="leaderboard/"
const val USER_RANK="user_rank/"
const val LEAGUE_TEAM_BOARD_URL="${APP_VERSION_1_1}teamboard/"
const val FAQs_BASE = "${APP_VERSION_1_1}faq/"
const val PASSIVE_STEPS_DONATION = "${APP_VERSION_2}passive-steps-donations/"

const val WEARABLE_CONFIGS = "${APP_VERSION_2}wearables/config"

/**
 * Absolute form address, outside every API host above.
 */
const val LEAGUE_ORGANISE_G_FORM_LINK = "https://docs.google.com/forms/d/e/FORM_ID/viewform"
