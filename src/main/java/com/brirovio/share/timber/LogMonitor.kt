/*
 * Chooses and plants Timber trees at startup: debug builds log to logcat and to a local file,
 * release builds only to Crashlytics. Each call to start plants new trees.
 */
package com.brirovio.share.timber

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object LogMonitor {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun start(isDebugBuild: Boolean, context: Application) {
        if (isDebugBuild)
            startDebugMonitor(context)
        else
            startReleaseMonitor()
    }

    private fun startDebugMonitor(context: Application) {
        Timber.plant(Timber.DebugTree())
        Timber.plant(LocalLogTree(context))
    }

    private fun startReleaseMonitor() {
        Timber.plant(CrashlyticsTree(crashlytics))
    }
}
