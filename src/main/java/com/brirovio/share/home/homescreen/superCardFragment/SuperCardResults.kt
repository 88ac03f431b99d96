/*
 * Sealed outcomes that carry either a loaded ad article or a click controller from an interaction.
 */
package com.brirovio.share.home.homescreen.superCardFragment

import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.utilities.clickController.ClickController

sealed class SuperCardResults {

    /**
     * The error reason defaults to an empty string when none is passed.
     */
    data class AdResult(
        val adArticle: AdArticle,
        val errorReason: String = ""
    ) : SuperCardResults()

    data class InteractionResult(val clickController: ClickController) : SuperCardResults()
}
