/*
 * Abstracts RxJava scheduler choice so that implementations can supply their own threads.
 */
package com.brirovio.share.core.schedulers

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun io(): Scheduler

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun newThread(): Scheduler
}
