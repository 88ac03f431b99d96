package com.brirovio.share.core.application

import android.content.Context
import com.brirovio.network.remotes.login.NonMobileUserLoginDetailsEntity
import com.brirovio.share.user.UserDetails
import com.brirovio.share.user.UserMapper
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
import server.BackendServer

/**
 * The app as the manifest starts it, signed in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("api.base.url")
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /** What the login screen keeps of a sign-in. */
    private fun signIn(): UserDetails {
        val request = NonMobileUserLoginDetailsEntity("google-token", "device-1", "google-oauth2", false)
        val user = UserMapper().mapFromEntity(app.networkGateway.loginApi.login(request.getRequestParam()).blockingGet())
        app.session.setAccessToken(user.accessToken, "test")
        app.session.setRefreshToken(user.refreshToken, "test")
        app.setUserDetails(user)
        return user
    }

    @Test
    fun sessionAndUserSurviveARestart() {
        val user = signIn()

        val restarted = MainApplication()
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()

        assertSame(restarted, MainApplication.getInstance())
        assertTrue(MainApplication.isUserLoggedIn())
        assertEquals(user.userId, MainApplication.getUserDetails().userId)
        assertEquals(user.accessToken, restarted.session.accessToken)
        assertEquals(user.refreshToken, restarted.session.refreshToken)
        restarted.networkGateway.streakApis.getStreak().blockingGet()
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheCallReplayed() {
        val user = signIn()
        app.session.setAccessToken("expired-token", "test")

        app.networkGateway.streakApis.getStreak().blockingGet()

        assertNotEquals("expired-token", app.session.accessToken)
        assertNotEquals(user.refreshToken, app.session.refreshToken)
        // the renewed pair is the one the backend now answers to
        app.networkGateway.streakApis.getStreak().blockingGet()
    }
}
