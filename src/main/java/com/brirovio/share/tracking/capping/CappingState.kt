/*
 * Lists the three capping states a day's donations can be in.
 */
package com.brirovio.share.tracking.capping

enum class CappingState {
    REACHED, ONGOING, NA
}
