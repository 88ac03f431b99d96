/*
 * Forwards Timber logs to Crashlytics: warnings become breadcrumb log lines, errors and asserts
 * also report their throwable as a non-fatal exception, and lower priorities are dropped.
 */
package com.brirovio.share.timber

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val firebaseCrashlytics: FirebaseCrashlytics) : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, error: Throwable?) {
        when (priority) {
            Log.WARN -> {
                // The throwable is not recorded for warnings; only its message text is appended to
                // the line.
                firebaseCrashlytics.log("$tag: $message  ${error?.message}")
            }
            Log.ERROR, Log.ASSERT -> {
                firebaseCrashlytics.log("$tag: $message")
                if (error != null) {
                    firebaseCrashlytics.recordException(error)
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
