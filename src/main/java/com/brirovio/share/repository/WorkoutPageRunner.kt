/*
 * Streams every workout from a paged remote run query as one Observable, sending each workout on
 * and then asking for the next page until the server reports none. Only one stream runs at a time:
 * a non-null `stream` emitter marks a fetch in progress, and any other subscription fails with
 * InterruptedException. Each page result arrives on the io scheduler in `transmit`, which emits
 * its workouts and then either fetches `bucket.next` or completes. An error, completion or
 * downstream disposal clears `stream` and disposes the latest page request, so the runner can
 * serve the next call.
 */
package com.brirovio.share.repository

import com.brirovio.network.remotes.run.RunRemote
import com.brirovio.network.remotes.run.WorkoutBucketEntity
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.network.schema.RunFlags
import com.brirovio.share.core.schedulers.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException

import timber.log.Timber

class WorkoutPageRunner(private val scheduler: SchedulerProvider, private val remote : RunRemote){
    private var stream : ObservableEmitter<WorkoutEntity>? = null
    private var disposable: Disposable? = null

    fun fetchAllWorkouts(): Observable<WorkoutEntity> = when {
        isStreamingWorkouts() -> Observable.error(InterruptedException("Workouts fetch in progress..."))
        else -> Observable.create<WorkoutEntity> {
            // The check is repeated at subscribe time because `create` defers work, so an
            // Observable built while idle could be subscribed after another stream has started.
            if (isStreamingWorkouts()) it.onError(InterruptedException("Workouts fetch in progress..."))
            else streamWorkouts(it)
        }
    }

    private fun streamWorkouts(it: ObservableEmitter<WorkoutEntity>) {
        stream = it
        // The identity check stops cancelling an old emitter from tearing down a newer stream that
        // has replaced it.
        it.setCancellable { if (stream === it) disconnectStream() }
        fetchWorkouts(1)
    }

    private fun fetchWorkouts(pageNo: Int) {
        // Each page overwrites `disposable`, so it always holds the latest page request, which
        // `disconnectStream` disposes.
        disposable =  remote.getRun(RunFlags.ALL_RUNS,pageNo)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .subscribe(
                        this::transmit,

                        consumer@{
                            try {
                                // If raising the error fails with UndeliverableException, it is
                                // logged and the stream is still disconnected.
                                endStream(it)
                            } catch (e: UndeliverableException ) {
                                Timber.e(e, "Failed  to fetch workout from server.")
                                disconnectStream()
                            }
                        }

                )
    }

    internal fun transmit(bucket:WorkoutBucketEntity){
        Timber.v("fetchingWorkout completes runs")
        for ( workout in bucket.workoutList ){
            updateStream(workout)
        }

        // a positive next page number means more pages remain
        if ( bucket.next > 0 ){
            fetchWorkouts(bucket.next)
        }else{
            endStream()
        }
    }


    private fun endStream(it:Throwable) {
        // No error is sent to an emitter that is already disposed, but `stream` is cleared either
        // way.
        if ( stream != null && !stream!!.isDisposed ) stream!!.onError(it)
        disconnectStream()
    }


    private fun endStream() {
        stream?.onComplete()
        disconnectStream()
    }
    private fun disconnectStream() {
        stream = null
        disposable?.dispose()
    }


    private fun updateStream(data : WorkoutEntity){
        stream?.onNext(data)
    }
    private fun isStreamingWorkouts() : Boolean = stream != null

}
