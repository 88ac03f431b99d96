/*
 * Checks the application object against the BackendServer. A second MainApplication, attached to
 * the same base context and then created, must restore the signed-in session from storage. An
 * access token the server rejects must be renewed by the network layer, which then replays the
 * call. Each test signs in first, so tokens and user details are stored before anything is
 * checked.
 */
package com.brirovio.share.core.application

import android.content.Context
import com.brirovio.share.TestBackend
import com.brirovio.share.user.UserDetails
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The app as the manifest starts it, signed in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = TestBackend.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private fun signIn(): UserDetails = TestBackend.signIn(app, "google-token")

    @Test
    fun sessionAndUserSurviveARestart() {
        val user = signIn()

        val restarted = MainApplication()
        // attach is the hidden Application method the framework calls before onCreate. Calling it
        // by reflection gives the new instance the first app's base context, and so the same
        // preferences and database.
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()

        // After onCreate, getInstance must return the new instance instead of the app the test
        // started with.
        assertSame(restarted, MainApplication.getInstance())
        assertTrue(MainApplication.isUserLoggedIn())
        assertEquals(user.userId, MainApplication.getUserDetails().userId)
        assertEquals(user.accessToken, restarted.session.accessToken)
        assertEquals(user.refreshToken, restarted.session.refreshToken)
        // An authenticated call; blockingGet throws if the server does not accept the restored
        // tokens.
        restarted.networkGateway.streakApis.getStreak().blockingGet()
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheCallReplayed() {
        val user = signIn()
        // A token the server does not accept, so the next call fails authentication and sets off
        // the renewal.
        app.session.setAccessToken("expired-token", "test")

        app.networkGateway.streakApis.getStreak().blockingGet()

        assertNotEquals("expired-token", app.session.accessToken)
        // The refresh token changes as well, so renewal replaces both tokens and not just the
        // access token.
        assertNotEquals(user.refreshToken, app.session.refreshToken)
        // the renewed pair is the one the backend now answers to
        app.networkGateway.streakApis.getStreak().blockingGet()
    }
}
