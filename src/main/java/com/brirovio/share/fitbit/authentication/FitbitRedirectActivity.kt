/*
 * Passes the redirect's data URI to AuthenticationManager.onRedirect, then finishes at once; an
 * intent without data is simply closed.
 */
package com.brirovio.share.fitbit.authentication

import android.app.Activity
import android.os.Bundle

/** Where the browser returns after the Fitbit sign-in (the redirect address): hands the answer on and closes. */
class FitbitRedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { AuthenticationManager.onRedirect(it) }
        finish()
    }
}
