/*
 * Mutable holder for step totals and scores from two sources plus a timer flag; by default only
 * the gFit source is enabled.
 */
package com.brirovio.share.tracking.models

data class DuoStepCounterData(
        var gFitTotalSteps: Int = 0,
        var androidTotalSteps: Int = 0,
        var finalTotalSteps: Int = 0,
        var lastSavedSteps: Int = 0,
        var enableGFit: Boolean = true,
        var enableAndroid: Boolean = false,
        var intervalTimerRunning: Boolean = false,
        var gFitScore: Int = 0,
        var androidScore: Int = 0
)
