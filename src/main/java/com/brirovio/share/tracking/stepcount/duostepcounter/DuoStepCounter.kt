/*
 * Runs a Google Fit step counter and an Android sensor step counter side by side, and scores them
 * over timed intervals to pick one source to trust. Each inner counter reports through its own
 * listener. That listener always adds deltas to its source's running total in the shared data, but
 * forwards events to the outer listener only while that source is enabled. When an interval's
 * countdown ends, the code may switch to Android, gives a point to the source with the larger
 * total, and either declares a winner at three points or starts the next interval. All state lives
 * in the data object, which is persisted after each count and each interval end so a later start
 * can resume the contest.
 */
package com.brirovio.share.tracking.stepcount.duostepcounter

import android.content.Context
import android.os.CountDownTimer
import com.google.android.gms.common.api.ApiException
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.tracking.models.DuoStepCounterData
import com.brirovio.share.tracking.stepcount.AndroidStepCounter
import com.brirovio.share.tracking.stepcount.GoogleFitStepCounter
import com.brirovio.share.tracking.stepcount.StepCounter
import timber.log.Timber

/**
 * Acts as a StepCounter for callers and as a StepCounter.Listener that the inner listeners forward
 * to; the constructor context, not the argument of start or stop, is what the inner counters are
 * started with.
 */
class DuoStepCounter(
    private val context: Context?,
    internal val data: DuoStepCounterData,
    private val listener: StepCounter.Listener
) : StepCounter, StepCounter.Listener {

    /**
     * Created in start and set to null once the Android source wins.
     */
    private var gFitStepCounter: StepCounter? = null
    private var androidStepCounter: StepCounter? = null
    /**
     * Kept so stop can cancel the pending interval.
     */
    private var intervalTimer: CountDownTimer? = null

    /**
     * Steps are added to gFitTotalSteps before the enable check, so scoring still compares both
     * sources after GFit is disabled; every other event is forwarded only while enableGFit is set.
     */
    private val gFitCounterListener = object : StepCounter.Listener {

        override fun stepCounterNotAvailable(reasonCode: Int) {
            Timber.v("gFitCounterListener: stepCounterNotAvailable $reasonCode")
            if(data.enableGFit) {
                this@DuoStepCounter.stepCounterNotAvailable(reasonCode)
            }
        }

        override fun stepCounterReady(typeOfSensor: String?) {
            Timber.v("gFitCounterListener: stepCounterReady $typeOfSensor")
            if(data.enableGFit) {
                this@DuoStepCounter.stepCounterReady(typeOfSensor)
            }
        }

        override fun onStepCount(deltaSteps: Int) {
            Timber.v("gFitCounterListener: onStepCount $deltaSteps")
            data.gFitTotalSteps += deltaSteps
            Timber.v("gFitCounterListener Total steps: ${data.gFitTotalSteps}")
            if(data.enableGFit) {
                this@DuoStepCounter.onStepCount(deltaSteps)
            }
        }

        override fun onStepCounterFailure(ae: ApiException?) {
            Timber.e(ae, "gFitCounterListener: onStepCounterFailure")
            if(data.enableGFit) {
                this@DuoStepCounter.onStepCounterFailure(ae)
            }
        }
    }


    /**
     * Same pattern as the GFit listener, feeding androidTotalSteps and gated by enableAndroid.
     */
    private val androidCounterListener = object : StepCounter.Listener {
        override fun stepCounterNotAvailable(reasonCode: Int) {
            Timber.v("androidCounterListener: stepCounterNotAvailable $reasonCode")
            if(data.enableAndroid) {
                this@DuoStepCounter.stepCounterNotAvailable(reasonCode)
            }
        }

        override fun stepCounterReady(typeOfSensor: String?) {
            Timber.v("androidCounterListener: stepCounterReady $typeOfSensor")
            if(data.enableAndroid) {
                this@DuoStepCounter.stepCounterReady(typeOfSensor)
            }
        }

        override fun onStepCount(deltaSteps: Int) {
            Timber.v("androidCounterListener: onStepCount $deltaSteps")
            data.androidTotalSteps += deltaSteps
            Timber.v("androidCounterListener Total steps: ${data.androidTotalSteps}")
            if(data.enableAndroid) {
                this@DuoStepCounter.onStepCount(deltaSteps)
            }
        }

        override fun onStepCounterFailure(ae: ApiException?) {
            Timber.e(ae, "androidCounterListener: onStepCounterFailure")
            if(data.enableAndroid) {
                this@DuoStepCounter.onStepCounterFailure(ae)
            }
        }
    }


    /**
     * The context argument is ignored. Until a winner is decided both counters are started;
     * afterwards only the enabled source or sources are created.
     */
    override fun start(context: Context?) {
        Timber.v("start")
        if(!isWinnerDecided()) {
            this.gFitStepCounter = GoogleFitStepCounter(gFitCounterListener)
            this.androidStepCounter = AndroidStepCounter(this.context, androidCounterListener)
            gFitStepCounter?.start(this.context)
            androidStepCounter?.start(this.context)
            // A restored running flag would make startTimer skip, yet the timer object itself is
            // not restored, so the flag is cleared to let a fresh interval be scheduled.
            if(data.intervalTimerRunning) {
                data.intervalTimerRunning = false
                startTimer()
            }
        } else {
            if(data.enableGFit) {
                this.gFitStepCounter = GoogleFitStepCounter(gFitCounterListener)
                gFitStepCounter?.start(this.context)
            }
            if(data.enableAndroid) {
                this.androidStepCounter = AndroidStepCounter(this.context, androidCounterListener)
                androidStepCounter?.start(this.context)
            }
        }
    }

    /**
     * The counter references are kept, so a later start replaces them; the flag is cleared so that
     * start can schedule a new interval.
     */
    override fun stop(context: Context?) {
        Timber.v("stop")
        gFitStepCounter?.stop(context)
        androidStepCounter?.stop(context)
        data.intervalTimerRunning = false
        intervalTimer?.cancel()
    }

    override fun pause() {
        Timber.v("pause")
        gFitStepCounter?.pause()
        androidStepCounter?.pause()
    }

    override fun resume() {
        Timber.v("resume")
        gFitStepCounter?.resume()
        androidStepCounter?.resume()
    }

    /**
     * GFit's average takes priority when enabled, then Android's; -1 means neither source is
     * enabled, and a counter that was never created yields 0.
     */
    override fun getMovingAverageOfStepsPerSec(): Float {
        val gFitAvgSteps = gFitStepCounter?.movingAverageOfStepsPerSec ?: 0f
        val androidAvgSteps = androidStepCounter?.movingAverageOfStepsPerSec ?: 0f
        Timber.v("getMovingAverageOfStepsPerSec gFitAvgSteps: $gFitAvgSteps enableGFit: ${data.enableGFit}")
        Timber.v("getMovingAverageOfStepsPerSec androidAvgSteps: $androidAvgSteps enableAndroid: ${data.enableAndroid}")
        return if(data.enableGFit) {
            gFitAvgSteps
        } else {
            if(data.enableAndroid) {
                androidAvgSteps
            } else {
                -1f
            }
        }
    }

    /**
     * The source name is read at call time, so the log reflects whichever source is enabled at
     * that moment.
     */
    override fun stepCounterNotAvailable(reasonCode: Int) {
        Timber.v("stepCounterNotAvailable enableGFit: ${data.enableGFit} enableAndroid: ${data.enableAndroid}")
        listener.stepCounterNotAvailable(reasonCode)
        val hm = HashMap<String, Any>()
        hm["function"] = "stepCounterNotAvailable"
        hm["value"] = reasonCode.toString()
        hm["source"] = currentSourceName()
        logEvent(hm)
    }

    /**
     * Every ready event tries to start an interval, and startTimer ignores calls while one runs or
     * once a winner exists, so two ready sources start only one timer.
     */
    override fun stepCounterReady(typeOfSensor: String?) {
        Timber.v("stepCounterReady enableGFit: ${data.enableGFit} enableAndroid: ${data.enableAndroid}")
        listener.stepCounterReady(typeOfSensor)
        startTimer()
        val hm = HashMap<String, Any>()
        hm["function"] = "stepCounterReady"
        hm["value"] = typeOfSensor ?: ""
        hm["source"] = currentSourceName()
        logEvent(hm)
    }

    /**
     * Reached only through an enabled source's listener, so finalTotalSteps counts trusted steps;
     * when both sources are enabled, deltas from each are added. State is saved on every delta.
     */
    override fun onStepCount(deltaSteps: Int) {
        Timber.v("onStepCount enableGFit: ${data.enableGFit} enableAndroid: ${data.enableAndroid}")
        data.finalTotalSteps += deltaSteps
        listener.onStepCount(deltaSteps)
        saveState()
    }

    override fun onStepCounterFailure(ae: ApiException?) {
        Timber.v("onStepCounterFailure enableGFit: ${data.enableGFit} enableAndroid: ${data.enableAndroid}")
        listener.onStepCounterFailure(ae)
        val hm = HashMap<String, Any>()
        hm["function"] = "onStepCounterFailure"
        hm["value"] = ae?.message ?: ""
        hm["source"] = currentSourceName()
        logEvent(hm)
    }


    private fun startTimer() {

        // The first interval is shorter, later ones run once steps have been counted
        val countdownFirstTime = 30 * 1000L
        // Example: with finalTotalSteps at 0 the interval is 30 s, and after any step it is 60 s;
        // ticks every 5 s do nothing.
        val countDownFor = 60 * 1000L
        val countdownInterval = 5 * 1000L

        // At most one interval runs at a time, and none runs after a winner is decided.
        if(!data.intervalTimerRunning
            && !isWinnerDecided()) {
            val countDownTime = if(data.finalTotalSteps > 0) {
                countDownFor
            } else {
                countdownFirstTime
            }
            intervalTimer = object: CountDownTimer(countDownTime, countdownInterval) {
                override fun onTick(millisUntilFinished: Long) {}

                // The flag is cleared first so the startTimer call inside checkForWinner can
                // schedule the next interval. The switch check runs before scoring.
                override fun onFinish() {
                    Timber.v("CountDown finished")
                    data.intervalTimerRunning = false
                    checkIfNeedToSwitch()
                    markScore()
                    checkForWinner()
                    saveState()
                }

            }
            intervalTimer?.start()
            Timber.v("CountDown started for $countDownTime")
            // Set after start and then saved, so a restart knows an interval was pending.
            data.intervalTimerRunning = true
            val hm = HashMap<String, Any>()
            hm["function"] = "startTimer"
            hm["value"] = countDownTime.toString()
            logEvent(hm)
            saveState()
        }
    }

    /**
     * Example: GFit 0 and Android 40 make Android the reported source. The GFit counter keeps
     * running so its totals still feed scoring; this method never switches back.
     */
    internal fun checkIfNeedToSwitch() {
        if(data.gFitTotalSteps == 0 && data.androidTotalSteps > 0) {
            data.enableAndroid = true
            data.enableGFit = false
            Timber.v("switched to android reason: GFit is ${data.gFitTotalSteps} and Android is ${data.androidTotalSteps}")
            val hm = HashMap<String, Any>()
            hm["function"] = "checkIfNeedToSwitch"
            hm["value"] = "switched to android"
            hm["source"] = currentSourceName()
            logEvent(hm)
        }
    }

    /**
     * Scores only when finalTotalSteps changed since the last scored interval. Totals are
     * cumulative, so a source that pulled ahead keeps winning points. Example: GFit 120 and
     * Android 95 gives gFitScore +1 with difference 25. A tie gives no point but still updates
     * lastSavedSteps.
     */
    internal fun markScore() {
        if(data.finalTotalSteps > 0) {
            if(data.lastSavedSteps != data.finalTotalSteps) {
                Timber.v("mark score finalTotalSteps: ${data.finalTotalSteps}")
                if(data.gFitTotalSteps > data.androidTotalSteps) {
                    val diff = data.gFitTotalSteps - data.androidTotalSteps
                    Timber.v("mark score GFit difference $diff")
                    data.gFitScore++
                    val hm = HashMap<String, Any>()
                    hm["function"] = "markScore"
                    hm["value"] = "GFit greater"
                    hm["difference"] = diff.toString()
                    hm["source"] = currentSourceName()
                    logEvent(hm)
                } else if(data.androidTotalSteps > data.gFitTotalSteps) {
                    val diff = data.androidTotalSteps - data.gFitTotalSteps
                    Timber.v("mark score android difference $diff")
                    data.androidScore++
                    val hm = HashMap<String, Any>()
                    hm["function"] = "markScore"
                    hm["value"] = "Android greater"
                    hm["difference"] = diff.toString()
                    hm["source"] = currentSourceName()
                    logEvent(hm)
                }
                data.lastSavedSteps = data.finalTotalSteps
            }
        }
    }

    private fun currentSourceName() : String {
        return if(data.enableGFit) {
            "GFit"
        } else {
            if(data.enableAndroid) {
                "Android"
            } else {
                ""
            }
        }
    }

    /**
     * GFit is checked first, so if both scores reach 3, GFit wins, even after checkIfNeedToSwitch
     * disabled it. The losing counter is stopped and dropped, and no further interval starts.
     */
    internal fun checkForWinner() {
        Timber.v("checkForWinner gFitScore: ${data.gFitScore} androidScore: ${data.androidScore}")
        val hm = HashMap<String, Any>()
        hm["function"] = "checkForWinner"
        hm["gfit_score"] = data.gFitScore.toString()
        hm["android_score"] = data.androidScore.toString()
        logEvent(hm)
        // A source that wins three intervals becomes the only counter
        if(data.gFitScore >= 3 ) {
            data.enableAndroid = false
            data.enableGFit = true
            androidStepCounter?.stop(context)
            androidStepCounter = null
        } else if(data.androidScore >= 3) {
            data.enableGFit = false
            data.enableAndroid = true
            gFitStepCounter?.stop(context)
            gFitStepCounter = null
        } else {
            startTimer()
        }
    }

    /**
     * Uses the same threshold of 3 as checkForWinner; both must change together.
     */
    private fun isWinnerDecided() : Boolean {
        return data.gFitScore >= 3 || data.androidScore >= 3
    }

    /**
     * Every analytics entry is sent under the DUO_STEP_COUNTER event with the constructor context.
     */
    private fun logEvent(hm: HashMap<String, Any>) {
        CleverTap.setUserEvent(context, hm, ClevertapEvent.DUO_STEP_COUNTER)
    }

    /**
     * Writes the whole data object, overwriting the previous saved state.
     */
    internal fun saveState() {
        PersistDuoStepCounterData.persist(data)
    }
}
