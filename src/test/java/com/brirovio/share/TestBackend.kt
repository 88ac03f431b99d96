package com.brirovio.share

import android.content.SharedPreferences
import androidx.core.content.FileProvider
import com.brirovio.network.remotes.login.NonMobileUserLoginDetailsEntity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.user.UserDetails
import com.brirovio.share.user.UserMapper
import org.greenrobot.eventbus.EventBus
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

/**
 * The backend stand-in for a test class, and a user signed in as the login screen keeps one.
 */
object TestBackend {
    private lateinit var server: BackendServer

    fun start() {
        server = BackendServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    fun stop() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    /** The feedback texts the stand-in received. */
    fun feedback(): List<String> = server.feedback()

    /** The profile fields the user's app sent to the stand-in. */
    fun profile(userId: Long): com.google.gson.JsonObject = server.profile(userId)

    /** The passive steps the stand-in took as donated. */
    fun donatedPassiveSteps(): Int = server.donatedPassiveSteps()

    /** The stand-in answers 503 to everything while it is down. */
    fun setUnavailable(down: Boolean) = server.setUnavailable(down)

    /** The stand-in takes requests but answers none until the block has run, as over a slow network. */
    fun <T> answeringLate(block: () -> T): T = synchronized(ReflectionHelpers.getField<Any>(server, "store")) { block() }

    /** A fresh install: no preferences or subscribers kept from the test before. */
    fun freshInstall() {
        ReflectionHelpers.getField<SharedPreferences>(SharedPrefsManager.getInstance(), "preferences").edit().clear().commit()
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // FileProvider keeps the first test's cache folder; each test has its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    fun signIn(app: MainApplication, token: String): UserDetails {
        val request = NonMobileUserLoginDetailsEntity(token, "device-1", "google-oauth2", false)
        val user = UserMapper().mapFromEntity(app.networkGateway.loginApi.login(request.getRequestParam()).blockingGet())
        app.session.setAccessToken(user.accessToken, "test")
        app.session.setRefreshToken(user.refreshToken, "test")
        app.setUserDetails(user)
        SharedPrefsManager.getInstance().setBoolean("MIGRATION_REQUIRED ", false) // as LoginViewModel's sign-in
        com.brirovio.share.utils.Utils.setOnboardingShown() // a user who has answered onboarding before
        return user
    }
}
