/*
 * Contract for one ad source: it has a priority, a view layout id, a fetch and dispose lifecycle,
 * an Observable stream of ads, and a ClickController returned for each interaction.
 */
package com.brirovio.share.advertisement

import com.brirovio.share.advertisement.utilities.clickController.ClickController
import io.reactivex.Observable

interface AdAgent {

    fun getPriority(): AdPriority

    fun getViewLayoutId(): Int

    fun fetch()

    fun dispose()

    fun getAdStream(): Observable<AdArticle>

    fun onAdInteraction(interactionType: InteractionType): ClickController

}
