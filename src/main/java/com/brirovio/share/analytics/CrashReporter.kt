/*
 * Forwards user identity details to Crashlytics as the user id and custom keys. Null or empty
 * values are skipped, so whatever was set earlier for that key is not overwritten.
 */
package com.brirovio.share.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * [FirebaseCrashlytics] handler
 */
class CrashReporter(private val crashlytics: FirebaseCrashlytics) {

    /**
     * Key names are sent exactly as written, so the name key stays lowercase while the others are
     * capitalised.
     */
    private val loginTypeKey = "Login Type"
    private val emailKey = "Email"
    private val nameKey = "name"

    fun setLoginType(value: String?) {
        if (!value.isNullOrEmpty()) {
            crashlytics.setCustomKey(loginTypeKey, value)
        }
    }

    fun setId(id: String?) {
        if (!id.isNullOrEmpty()) {
            crashlytics.setUserId(id)
        }
    }

    fun setEmail(email: String?) {
        if (!email.isNullOrEmpty()) {
            crashlytics.setCustomKey(emailKey, email)
        }
    }

    fun setName(name: String?) {
        if (!name.isNullOrEmpty()) {
            crashlytics.setCustomKey(nameKey, name)
        }
    }

}
