/*
 * Plays ads as a timed stream that cycles forever, in one random order fixed when the list is set.
 * The setters return the same looper for chaining. They must supply a non-empty list and a
 * non-zero interval before fetchAd, which checks both.
 */
package com.brirovio.share.advertisement.utilities.looper

import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.core.schedulers.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RandomAdLooper(scheduler: SchedulerProvider) : AdLooper {

    lateinit var adList: List<AdArticle>
    var iterationInterval = 0L
    var computationalThread: Scheduler = scheduler.computation()


    override fun setAdList(adList: List<AdArticle>): AdLooper {
        this.adList = adList.shuffled()
        return this
    }

    override fun setInterval(interval: Long): AdLooper {
        this.iterationInterval = interval
        return this
    }

    override fun setCustomThreadForComputation(thread: Scheduler): AdLooper {
        this.computationalThread = thread
        return this
    }

    override fun fetchAd(): Observable<AdArticle> {
        checkLooperState()
        Timber.v("Initiating new Ad loop.")
        // Index n is emitted n intervals in, so with 3 ads and interval 5 the ads come at 0, 5 and
        // 10 seconds. take then completes, and repeatWhen resubscribes 5 seconds later, restarting
        // at index 0 at 15 seconds.
        return Observable
            .interval(0, iterationInterval, TimeUnit.SECONDS, computationalThread)
            .map { adIndex: Long -> adList[adIndex.toInt()] }
            .take(adList.size.toLong())
            .repeatWhen { obs ->
                obs.delay(iterationInterval, TimeUnit.SECONDS, computationalThread)
            }
    }

    private fun checkLooperState() {
        if (isAdListValid()) throw IllegalStateException("Ad List unavailable")
        if (this.iterationInterval == 0L) throw IllegalStateException("Invalid ad interval")
    }

    // Returns true when the ad list is missing or empty
    private fun isAdListValid() = !this::adList.isInitialized || adList.isEmpty()

}
