/*
 * Declares event name constants for workout, sign-up, onboarding and TY events. Each string is
 * identical to its constant's own name.
 */
package com.brirovio.share.analytics.amplitude

/** Workout events
 * */

const val ON_CLICK_START_WORKOUT = "ON_CLICK_START_WORKOUT"
const val ON_CLICK_FINISH_WORKOUT = "ON_CLICK_FINISH_WORKOUT"

const val ON_ACHIEVE_7DAY_STREAK = "ON_ACHIEVE_7DAY_STREAK"

/** Sign up events
 * */

const val ON_LOAD_SIGN_UP_PAGE = "ON_LOAD_SIGN_UP_PAGE"
const val ON_SIGN_UP = "ON_SIGN_UP"

/** Onboarding Events
 * */

const val ON_CLICK_DONATE_STEPS_HOMEPAGE = "ON_CLICK_DONATE_STEPS_HOMEPAGE"

/** TY events
 * */

const val ON_LOAD_TY_SCREEN = "ON_LOAD_TY_SCREEN"

const val ON_SHARE_TY_SCREEN = "ON_SHARE_TY_SCREEN"
