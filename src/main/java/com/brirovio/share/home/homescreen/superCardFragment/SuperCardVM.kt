/*
 * Turns view events into a stream of screen states and a separate stream of one-off navigation
 * effects for an ad card, using RxJava. Events sent to processInput enter a subject and are routed
 * by type to the screen-load, resume and click handlers. Their results, wrapped in Lce, are merged
 * and shared by two branches. The state branch folds the results into SuperCardViewState and
 * replays the latest state to new subscribers. The effect branch maps interaction results to a
 * chrome-tab effect or an impact-screen effect.
 */
package com.brirovio.share.home.homescreen.superCardFragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.ClickAction
import com.brirovio.share.advertisement.CustomData
import com.brirovio.share.advertisement.InteractionType
import com.brirovio.share.advertisement.utilities.clickController.CustomChromeTabs
import com.brirovio.share.core.Lce
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardResults.AdResult
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardResults.InteractionResult
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEffects.OpenChromeTab
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEffects.OpenImpactScreen
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEvent.AdClicked
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEvent.LayoutIdEvent
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEvent.OnResume
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardViewEvent.ScreenLoadEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SuperCardVM(
    private val adAgent: AdAgent,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Assigned in the autoConnect callback, which runs when viewState gets its first subscriber;
     * onCleared disposes it.
     */
    private lateinit var disposable: Disposable
    val viewState: Observable<SuperCardViewState>
    val viewEffect: Observable<SuperCardViewEffects>

    /**
     * A PublishSubject keeps no buffer, so events sent before anything subscribes to viewState or
     * viewEffect are lost.
     */
    private val eventEmitter: PublishSubject<SuperCardViewEvent> = PublishSubject.create()

    init {
        // share() lets the state and effect branches use one upstream subscription. Without it,
        // each event would run the handlers twice and call adAgent twice.
        val result = eventEmitter
                .doOnNext { Timber.d("----- event $it") }
                .eventToResult()
                .doOnNext { Timber.d("----- result $it") }
                .share()

        // replay(1) gives a returning subscriber the latest state at once. autoConnect(1) connects
        // on the first subscriber and stays connected when subscribers leave, until the stored
        // disposable is disposed.
        viewState = result
                .resultToViewState()
                .doOnNext { Timber.d("-----viewState $it") }
                .replay(1)
                .autoConnect(1) {
                    disposable = it
                }

        // Effects are not replayed, so an effect emitted while nothing is subscribed is dropped
        // rather than re-delivered later.
        viewEffect = result
                .resultToViewEffect()
                .doOnNext { Timber.d("-----effect $it") }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun processInput(event: SuperCardViewEvent) {
        eventEmitter.onNext(event)
    }

    /**
     * Reads the field straight from the event; it does not go through the event pipeline.
     */
    fun getLayoutId(data: LayoutIdEvent): Int {
        return data.impactCardLayoutId
    }

    private fun Observable<SuperCardViewEvent>.eventToResult(): Observable<Lce<SuperCardResults>> {
        // publish gives the three ofType branches one shared subscription to the events. Each
        // event type matches only its own branch.
        return this.publish { o: Observable<SuperCardViewEvent> ->
            Observable.merge(
                    o.ofType(ScreenLoadEvent::class.java).onScreenLoad(),
                    o.ofType(OnResume::class.java).onResume(),
                    o.ofType(AdClicked::class.java).onAdClicked()
            )
        }
    }

    private fun Observable<Lce<SuperCardResults>>.resultToViewState(): Observable<SuperCardViewState> {
        val defaultVS = SuperCardViewState()
        // scan emits the default state first and then one reduced state per result.
        // distinctUntilChanged then drops states equal to the previous one. For example, an
        // InteractionResult returns an equal copy, so it produces no new state.
        return this.scan(defaultVS) { vs, result ->
            when (result) {
                is Lce.Loading -> {
                    // Load Ads
                    adAgent.fetch()
                    // Hides the image while a new ad loads; fetch() above runs once per Loading
                    // result because the upstream is shared.
                    vs.copy(showImage = false)
                }
                is Lce.Content -> result.packet.processResult(vs)
                is Lce.Error -> result.packet.processError(vs)
            }
        }.distinctUntilChanged()
    }

    private fun Observable<Lce<SuperCardResults>>.resultToViewEffect(): Observable<SuperCardViewEffects> {
        // Only Content results holding an InteractionResult reach the mapping below; ad results
        // and errors never become effects.
        return this
                .filter { it is Lce.Content }
                .map { (it as? Lce.Content)?.packet }
                .filter { it is InteractionResult }
                .map {
                    val clickController = (it as InteractionResult).clickController
                    // Any controller other than CustomChromeTabs leads to the impact screen.
                    if (clickController is CustomChromeTabs) {
                        OpenChromeTab(clickController)
                    } else {
                        OpenImpactScreen(clickController)
                    }
                }
    }

    private fun Observable<ScreenLoadEvent>.onScreenLoad(): Observable<Lce<AdResult>> {
        // switchMap drops the previous ad stream when a new ScreenLoadEvent arrives. Each load
        // then emits Loading first, then one Content or Error per ad.
        return this.switchMap {
            adAgent.getAdStream()
                    .subscribeOn(scheduler.io())
                    .map {
                        // An ad with id -1 is reported as an error rather than shown.
                        if (it.id == -1L) {
                            Lce.Error(AdResult(it, "Incorrect Ads in stream"))
                        } else {
                            Lce.Content(AdResult(it))
                        }
                    }
                    .onErrorReturn {
                        // A placeholder ad with id -1 stands in for the ad that failed to load
                        val errorMessage = it.localizedMessage ?: "Unknown reason"
                        // Uses the same id -1 as the check above. onErrorReturn emits this once
                        // and ends the inner stream until the next ScreenLoadEvent.
                        var errorAd: AdArticle = AdArticle.ImageOnlyAd(id = -1, imageUrl = "", ctaText = "", ctaColor = "", ctaTextColor = "", clickAction = ClickAction(), customData = CustomData())
                        val adResult = AdResult(errorAd, errorReason = errorMessage)
                        Lce.Error(adResult)
                    }
                    .startWith(Lce.Loading())
        }
    }

    private fun Observable<OnResume>.onResume(): Observable<Lce<InteractionResult>> {
        return this.map {
            // Every OnResume reports a DISPLAYED interaction and wraps the click controller that
            // adAgent returns.
            return@map Lce.Content(
                    InteractionResult(adAgent.onAdInteraction(InteractionType.DISPLAYED))
            )
        }
    }

    private fun Observable<AdClicked>.onAdClicked(): Observable<Lce<InteractionResult>> {
        return this.map {
                // When clickedAdId matches imageViewId or ctaId, CTA_CLICKED is reported; any
                // other id reports IMAGE_CLICKED.
                if (it.isAValidClick()) {
                    return@map Lce.Content(
                            InteractionResult(adAgent.onAdInteraction(InteractionType.CTA_CLICKED))
                    )
                } else {
                    return@map Lce.Content(
                            InteractionResult(adAgent.onAdInteraction(InteractionType.IMAGE_CLICKED))
                    )
                }
            }
    }

    private fun SuperCardResults.processResult(vs: SuperCardViewState): SuperCardViewState {
        return when (this) {
            is AdResult -> {
                val adArticle = this.adArticle
                when (adArticle) {
                    is AdArticle.ImageOnlyAd -> {
                        // Shows the image and copies its URL and CTA text and colours into the
                        // state.
                        vs.copy(
                                showImage = true,
                                imageViewUrl = adArticle.imageUrl,
                                ctaText = adArticle.ctaText,
                                ctaColor = adArticle.ctaColor,
                                ctaTextColor = adArticle.ctaTextColor
                        )
                    }
                }
            }
            is InteractionResult -> vs.copy()
        }
    }


    private fun SuperCardResults.processError(vs: SuperCardViewState): SuperCardViewState {
        return when (this) {
            is AdResult -> {
                // Passes null for the first two constructor parameters of SuperCardViewState by
                // position and keeps the other fields.
                vs.copy(null, null)
            }
            is InteractionResult -> vs.copy()
        }
    }

    private fun AdClicked.isAValidClick(): Boolean {
        return isImageClickedForGreedyGame() || isCtaClickedForImpactAd()
    }

    private fun AdClicked.isImageClickedForGreedyGame(): Boolean {
        return this.clickedAdId == this.imageViewId
    }

    private fun AdClicked.isCtaClickedForImpactAd(): Boolean {
        return this.clickedAdId == this.ctaId
    }

    class SuperCardVMFactory(
            private val adAgent: AdAgent,
            private val scheduler: SchedulerProvider
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Looks up a constructor taking (AdAgent, SchedulerProvider) by reflection; a model
            // class without one makes getConstructor throw NoSuchMethodException.
            return modelClass.getConstructor(AdAgent::class.java, SchedulerProvider::class.java)
                    .newInstance(adAgent, scheduler)
        }
    }
}
