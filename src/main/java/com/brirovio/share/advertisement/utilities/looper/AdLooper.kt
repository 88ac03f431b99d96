package com.brirovio.share.advertisement.utilities.looper

import com.brirovio.share.advertisement.AdArticle
import io.reactivex.Observable
import io.reactivex.Scheduler

interface AdLooper {

    /**
     * The main method where the actual looping
     * of ads happens
     */
    fun fetchAd(): Observable<AdArticle>

    /**
     * List of ads to be looped
     */
    fun setAdList(adList: List<AdArticle>): AdLooper

    /**
     * Time interval to loop through each ad
     */
    fun setInterval(interval: Long): AdLooper

    /**
     * Sets the scheduler that runs the interval timer and the pause between loops. Every setter
     * returns the same looper, so calls can be chained.
     */
    fun setCustomThreadForComputation(thread: Scheduler): AdLooper
}
