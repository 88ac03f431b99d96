/*
 * Keeps the backend session for the network layer. The access and refresh tokens live in the
 * shared preferences under two keys, while login state and the old credential come from
 * MainApplication's user details. Each setter logs its caller's tag before writing. invalidate
 * drops both tokens but leaves the user details, so oldToken still answers afterwards. Network
 * failures reported here reach Google Analytics as NETWORK_ERROR user actions.
 */
package com.brirovio.share.core.application

import com.brirovio.network.retrofit.Session
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import timber.log.Timber

/**
 * The backend session: the token pair kept in the preferences, so it outlives the process. The old
 * (pre-token) credential is the user's auth token, which splash swaps for a token pair.
 */
class SessionImpl(private val prefs: SharedPrefsManager) : Session {

    override val isUserLoggedIn: Boolean
        get() = MainApplication.isUserLoggedIn()

    override val accessToken: String?
        get() = prefs.getString(ACCESS_TOKEN)

    override fun setAccessToken(token: String?, from: String?) {
        // The from tag only reaches the verbose log, where it shows which caller replaced the
        // token.
        Timber.v("access token set by %s", from)
        prefs.setString(ACCESS_TOKEN, token)
    }

    override val oldToken: String?
        get() = MainApplication.getUserDetails()?.authToken

    override fun setRefreshToken(refreshToken: String?, from: String?) {
        Timber.v("refresh token set by %s", from)
        prefs.setString(REFRESH_TOKEN, refreshToken)
    }

    override val refreshToken: String?
        get() = prefs.getString(REFRESH_TOKEN)

    override fun logEvents(hm: HashMap<String, String>) {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.NETWORK_ERROR, hm)
    }

    override fun tokenEmpty() {
        // Reported when a request is dropped for want of an access token; the map carries the
        // event's source and detail.
        logEvents(hashMapOf("source" to "Session", "data" to "no access token, request not sent"))
    }

    override fun invalidate() {
        prefs.removeKey(ACCESS_TOKEN)
        prefs.removeKey(REFRESH_TOKEN)
    }

    private companion object {
        const val ACCESS_TOKEN = "pref_access_token"
        const val REFRESH_TOKEN = "pref_refresh_token"
    }
}
