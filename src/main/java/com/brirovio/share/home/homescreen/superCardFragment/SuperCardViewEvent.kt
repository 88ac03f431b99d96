/*
 * Sealed view events for an ad click, resume and screen load.
 */
package com.brirovio.share.home.homescreen.superCardFragment

sealed class SuperCardViewEvent {
    /**
     * The image view and CTA ids default to 1 and 2 when omitted.
     */
    data class AdClicked(
        val clickedAdId: Int,
        val imageViewId: Int = 1,
        val ctaId: Int = 2
    ) : SuperCardViewEvent()

    object OnResume : SuperCardViewEvent()

    /**
     * This does not extend SuperCardViewEvent, so it cannot be used where an event is expected.
     */
    data class LayoutIdEvent(
        val ggLayoutId: Int,
        val impactCardLayoutId: Int
    )

    object ScreenLoadEvent : SuperCardViewEvent()
}
