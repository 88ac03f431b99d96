/*
 * Sealed one-off effects that tell the view to open either the impact screen or a Chrome tab.
 */
package com.brirovio.share.home.homescreen.superCardFragment

import com.brirovio.share.advertisement.utilities.clickController.ClickController

sealed class SuperCardViewEffects {
    /**
     * Both variants carry the click controller to act on.
     */
    data class OpenImpactScreen(val clickController: ClickController) : SuperCardViewEffects()
    data class OpenChromeTab(val clickController: ClickController) : SuperCardViewEffects()
}
