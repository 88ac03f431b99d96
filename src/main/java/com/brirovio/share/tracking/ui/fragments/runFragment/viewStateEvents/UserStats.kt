/*
 * Holds three run metrics as display-ready strings, zero by default.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

data class UserStats(
    var primaryMetric: String = "0",
    var secondaryMetric: String = "0",
    var tertiaryMetric: String = "0.0"
)
