/*
 * Polls the Fit history client on the main looper every POLL_MILLIS, summing step-count deltas
 * from the start time until now. The growth since the last poll goes to the listener and the rate
 * window. start needs a context with a signed-in account. stop removes the poll and drops the
 * context, and read failures go to onStepCounterFailure.
 */
package com.brirovio.share.tracking.stepcount

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest

import java.util.concurrent.TimeUnit

/**
 * Counts steps from Google Fit: every few seconds it reads the steps Fit recorded since the start
 * and hands on the growth. Without a signed-in Google account it reports itself not available.
 */
class GoogleFitStepCounter(private val listener: StepCounter.Listener) : StepCounter {

    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var startTime = 0L
    /**
     * The total from the last successful read, which each new total is compared against.
     */
    private var counted = 0
    private var paused = false
    private val rate = StepRateWindow()
    /**
     * Reschedules itself after each read, so polls go on every POLL_MILLIS until stop removes the
     * callback.
     */
    private val poll = object : Runnable {
        override fun run() {
            read()
            handler.postDelayed(this, POLL_MILLIS)
        }
    }

    override fun start(context: Context?) {
        val account = context?.let { GoogleSignIn.getLastSignedInAccount(it) }
        if (account == null) {
            listener.stepCounterNotAvailable(StepCounter.NOT_SIGNED_IN)
            return
        }
        this.context = context
        startTime = System.currentTimeMillis()
        listener.stepCounterReady("GoogleFit")
        // The first read comes one interval after start, not at once.
        handler.postDelayed(poll, POLL_MILLIS)
    }

    private fun read() {
        val ctx = context ?: return
        // If the account signs out during a workout, the polls continue but read nothing.
        val account = GoogleSignIn.getLastSignedInAccount(ctx) ?: return
        // Summing every data point of every bucket below keeps the total whole however the time
        // range is split into buckets.
        val request = DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .build()
        Fitness.getHistoryClient(ctx, account).readData(request)
            .addOnSuccessListener { response ->
                val total = response.buckets.flatMap { it.dataSets }.flatMap { it.dataPoints }
                    .sumOf { it.getValue(Field.FIELD_STEPS).asInt() }
                // For example, totals of 40 and then 65 hand on 25, while an equal or lower total
                // hands on nothing.
                val delta = total - counted
                // counted moves even while paused, so steps taken during a pause are skipped for
                // good.
                counted = total
                if (delta > 0 && !paused) {
                    rate.add(delta)
                    listener.onStepCount(delta)
                }
            }
            .addOnFailureListener { listener.onStepCounterFailure(it as? ApiException) }
    }

    override fun stop(context: Context?) {
        handler.removeCallbacks(poll)
        // read returns early once the context is cleared.
        this.context = null
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    override fun getMovingAverageOfStepsPerSec(): Float = rate.stepsPerSec()

    private companion object {
        // Ten seconds between polls, the same length as StepRateWindow's default window.
        const val POLL_MILLIS = 10_000L
    }
}
