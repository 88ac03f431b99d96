/*
 * Models the stop button as enabled or disabled, each state carrying a drawable resource id for
 * its background.
 */
package com.brirovio.share.tracking.ui.fragments.runFragment.viewStateEvents

sealed class StopBtnViewState {
    data class EnabledView(val btnBackgroundDrawableId: Int) : StopBtnViewState()
    data class DisabledView(val btnBackgroundDrawableId: Int) : StopBtnViewState()
}
