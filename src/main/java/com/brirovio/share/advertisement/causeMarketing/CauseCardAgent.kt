/*
 * Turns a cause card's ad list into a timed stream of ads and reports interactions with the ad
 * currently shown. fetch subscribes to the looper's output on the IO scheduler through an observer
 * that relays each ad, completion or error into a BehaviorSubject, so views that subscribe late
 * still get the latest ad. The same observer records the ad on display, which onAdInteraction then
 * tracks and turns into a click controller. At least one ad must have arrived before any
 * interaction is reported.
 */
package com.brirovio.share.advertisement.causeMarketing

import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.AdPriority
import com.brirovio.share.advertisement.AdTracker
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.InteractionType
import com.brirovio.share.advertisement.utilities.clickController.ClickController
import com.brirovio.share.advertisement.utilities.clickController.ClickControllerFactory
import com.brirovio.share.advertisement.utilities.looper.AdLooper
import com.brirovio.share.core.schedulers.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

import timber.log.Timber

/**
 * Implementation of AdAgent dedicated to deal with a {@link CauseCard}.
 * Primary responsibilities of this class:
 *    1. Trigger the Looper to start fetching ads for this card and displaying them at required intervals
 *    2. Trigger relevant tracking functions and click controllers for different interactions
 *    3. Shutdown the entire ad subscription when this agent's card is no longer in use.
 */
class CauseCardAgent(
    private val card: AdvertisementCard.CauseCard,
    private val layoutId : Int,
    private val looper: AdLooper,
    private val tracker: AdTracker,
    private val clickControllerFactory: ClickControllerFactory,
    private val scheduler: SchedulerProvider) : AdAgent {

    /**
     * Resolved on first use, so the scheduler provider is queried only when fetch first runs; the
     * same scheduler drives both the looper's computation and the subscription.
     */
    private val adFetchingThread : Scheduler by lazy {
        scheduler.io()
    }
    private var subscription : Disposable? = null
    /**
     * Replays the latest ad to each new subscriber; once it has completed or errored it stays
     * terminal, so a later fetch cannot make it emit again.
     */
    private val adStream: BehaviorSubject<AdArticle> = BehaviorSubject.create()

    override fun getAdStream(): Observable<AdArticle> = adStream

    override fun getPriority(): AdPriority = card.priority

    override fun getViewLayoutId(): Int = layoutId
    /**
     * Set only in the observer's onNext; reading it before the first ad arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adOnDisplay: AdArticle

    /**
     * Does nothing while a subscription is live, so repeated calls don't start a second loop;
     * after dispose, a call starts a new one.
     */
    override fun fetch() {
        if (!isSubscriptionRunning()) {
            Timber.v("Agent ${card.id} is triggering Looper for Ads.")
            subscription = looper.setAdList(card.adList)
                .setInterval(card.refreshRate)
                .setCustomThreadForComputation(adFetchingThread)
                .fetchAd()
                .subscribeOn(adFetchingThread)
                .subscribeWith(adObserver)
        }
    }

    /**
     * Stops only the looper subscription; adStream gets no terminal event, so its subscribers are
     * not told.
     */
    override fun dispose() {
        if (isSubscriptionRunning()) {
            subscription?.dispose()
        }
    }


    /**
     * Displayed and failed interactions get the dummy controller; both kinds of click get a
     * controller built for the ad on display.
     */
    override fun onAdInteraction(type: InteractionType) : ClickController {
        return when (type) {
            InteractionType.DISPLAYED -> {
                tracker.adDisplayed(adOnDisplay.id)
                clickControllerFactory.dummyController
            }
            InteractionType.CTA_CLICKED -> {
                tracker.adButtonClicked(adOnDisplay.id)
                clickControllerFactory.getClickController(adOnDisplay)
            }
            InteractionType.IMAGE_CLICKED -> {
                tracker.adImageClicked(adOnDisplay.id)
                clickControllerFactory.getClickController(adOnDisplay)
            }
            InteractionType.FAILED -> {
                tracker.adFailure(adOnDisplay.id)
                clickControllerFactory.dummyController
            }
        }
    }

    /**
     * False before the first fetch and after dispose.
     */
    private fun isSubscriptionRunning() : Boolean {
        return subscription != null && !subscription!!.isDisposed
    }

    /**
     * A getter, so each read builds a fresh observer; fetch reads it once per new subscription.
     */
    private val adObserver
        get() = object : DisposableObserver<AdArticle>() {
            override fun onComplete() {
                Timber.v("Agent %d exhausted all ads.", card.id)
                adStream.onComplete()
            }

            override fun onNext(ad: AdArticle) {
                Timber.v("Agent %d displaying ad: %d at %d", card.id, ad.id, Calendar.getInstance().timeInMillis)
                adStream.onNext(ad)
                // Stored after emitting, so a subscriber that reports an interaction synchronously
                // inside onNext still sees the previous ad, or none at all for the first ad.
                adOnDisplay = ad
            }

            override fun onError(e: Throwable) {
                Timber.w(e, "Error occurred for agent: %d",card.id)
                // Forwarding the error terminates adStream for good.
                adStream.onError(e)
            }

        }
}
