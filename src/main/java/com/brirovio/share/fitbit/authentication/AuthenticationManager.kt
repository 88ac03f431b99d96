/*
 * configure must be called first, because every other method reads prefs, and an unset lateinit
 * throws UninitializedPropertyAccessException. login creates a PKCE verifier, parks it with the
 * listener in the companion's pendingLogin and opens the browser. onRedirect, reached through
 * onActivityResult or called directly, trades the returned code for tokens kept in prefs. Each
 * later Web API call goes through request, which runs the work on the io scheduler and reports on
 * the ui one, and through get, which refreshes the tokens and retries once after a 401.
 */
package com.brirovio.share.fitbit.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.tracking.models.GenericBucket
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager
import io.reactivex.Single
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.TreeMap

/**
 * The app's Fitbit module, which FitbitModule loads by name. It signs the user in to Fitbit (OAuth 2.0 authorization
 * code grant with PKCE: the sign-in page opens in the browser, which comes back to the redirect address through
 * [FitbitRedirectActivity]) and reads Fitbit's Web API: the paired devices with their last sync time, and steps
 * per day. Client id, secret and redirect address are the app's config keys (FITBIT_CLIENT_ID,
 * FITBIT_CLIENT_SECRET, FITBIT_REDIRECT_URL); the Web API's address is the setting `fitbit.api.url`, the sign-in
 * page's `fitbit.auth.url`.
 */
class AuthenticationManager : IAuthenticationManager {

    private lateinit var prefs: SharedPrefsManager
    private val http = OkHttpClient()

    /**
     * Ties a sign-in under way to the manager that started it, so the static onRedirect can reach
     * that manager's prefs and HTTP client.
     */
    private class PendingLogin(val manager: AuthenticationManager, val verifier: String,
                               val listener: IAuthenticationManager.ApiListener)

    companion object {
        private const val ACCESS_TOKEN = "FITBIT_ACCESS_TOKEN"
        private const val REFRESH_TOKEN = "FITBIT_REFRESH_TOKEN"
        // Lives in the companion, so it outlives the instance and holds at most one sign-in. A
        // second login replaces the first, and this code never calls the first listener.
        private var pendingLogin: PendingLogin? = null

        private fun apiUrl() = System.getProperty("fitbit.api.url", "https://api.fitbit.com/")!!.trimEnd('/') + "/"
        private fun authUrl() = System.getProperty("fitbit.auth.url", "https://www.fitbit.com/oauth2/authorize")!!

        /** The browser came back to the redirect address: finishes the sign-in under way, if any. */
        fun onRedirect(uri: Uri) {
            val login = pendingLogin ?: return
            // Cleared first, so a repeated or stale redirect finds nothing and returns without
            // calling any listener.
            pendingLogin = null
            val code = uri.getQueryParameter("code")
                ?: return login.listener.onFailure(null, uri.getQueryParameter("error") ?: "Fitbit sign-in cancelled")
            // A new DefaultScheduler is used because the redirect brings none. On success the
            // listener receives an empty string.
            login.manager.request(DefaultScheduler(), login.listener) {
                login.manager.token("grant_type" to "authorization_code", "code" to code,
                    "code_verifier" to login.verifier, "redirect_uri" to login.manager.prefs.getString("FITBIT_REDIRECT_URL"),
                    "client_id" to login.manager.clientId())
                ""
            }
        }
    }

    override fun configure(sharedPrefsManager: SharedPrefsManager) {
        prefs = sharedPrefsManager
    }

    override fun login(activity: Activity, apiListener: IAuthenticationManager.ApiListener) {
        // 48 random bytes encode to 64 URL-safe characters, within the 43 to 128 characters PKCE
        // allows for a verifier.
        val verifier = ByteArray(48).also { SecureRandom().nextBytes(it) }.let(::base64Url)
        // The challenge is the SHA-256 of the verifier's text, encoded as base64url without
        // padding, which matches the S256 method declared below. The server checks it against the
        // verifier sent later with the code.
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        pendingLogin = PendingLogin(this, verifier, apiListener)
        val uri = Uri.parse(authUrl()).buildUpon()
            .appendQueryParameter("client_id", clientId())
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("scope", "activity settings")
            .appendQueryParameter("redirect_uri", prefs.getString("FITBIT_REDIRECT_URL"))
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are ignored; a null intent or a null data URI does nothing.
        data?.data?.let { onRedirect(it) }
    }

    override fun isLoggedIn(): Boolean = !prefs.getString(ACCESS_TOKEN).isNullOrEmpty()

    /** Answers the last sync time of the paired device, as Fitbit gives it ('2020-10-17T09:04:00.000'). */
    override fun getDeviceInfo(schedulerProvider: SchedulerProvider, apiListener: IAuthenticationManager.ApiListener) {
        request(schedulerProvider, apiListener) {
            val devices = JSONArray(get("1/user/-/devices.json"))
            // Refusing an empty list here means maxOrNull below always has a value. With several
            // devices the largest string wins, and because the timestamp is fixed-width, text
            // order matches time order: 2020-10-17T09:04 beats 2020-10-16T23:59.
            if (devices.length() == 0) throw IOException("No device is paired with this Fitbit account")
            (0 until devices.length()).map { devices.getJSONObject(it).getString("lastSyncTime") }.maxOrNull()!!
        }
    }

    /** Adds Fitbit's steps of each day to the bucket of that day ("yyyy-MM-dd"). */
    override fun getSteps(fitbitDataSet: TreeMap<String, GenericBucket>?, startTime: Long, endTime: Long,
                          schedulerProvider: SchedulerProvider, apiListener: IAuthenticationManager.ApiListener) {
        request(schedulerProvider, apiListener) {
            val from = DateFormatUtil.dateFormatTo("yyyy-MM-dd", startTime)
            val to = DateFormatUtil.dateFormatTo("yyyy-MM-dd", endTime)
            val days = JSONObject(get("1/user/-/activities/steps/date/$from/$to.json")).getJSONArray("activities-steps")
            for (i in 0 until days.length()) {
                val day = days.getJSONObject(i)
                // Steps are added to the bucket rather than replacing it, so fetching one range
                // twice counts those days twice. Days without a bucket, and a null map, are
                // skipped. A value that is not a number, such as "abc", throws
                // NumberFormatException and fails the whole call.
                fitbitDataSet?.get(day.getString("dateTime"))?.let { it.value += day.getString("value").toInt() }
            }
            ""
        }
    }

    override fun logout(schedulerProvider: SchedulerProvider, apiListener: IAuthenticationManager.ApiListener) {
        request(schedulerProvider, apiListener) {
            // If the revoke fails, execute throws, the stored tokens stay, and the listener gets
            // the failure.
            execute(Request.Builder().url(apiUrl() + "oauth2/revoke").header("Authorization", basicAuth())
                .post(FormBody.Builder().add("token", prefs.getString(ACCESS_TOKEN) ?: "").build()).build())
            prefs.setString(ACCESS_TOKEN, null)
            prefs.setString(REFRESH_TOKEN, null)
            ""
        }
    }

    /**
     * fromCallable runs work only when subscribed. Any exception it throws, including the
     * IOException from body, reaches onFailure on the ui scheduler.
     */
    private fun request(scheduler: SchedulerProvider, listener: IAuthenticationManager.ApiListener, work: () -> String) {
        Single.fromCallable(work).subscribeOn(scheduler.io()).observeOn(scheduler.ui())
            .subscribe({ listener.onSuccess(it) }, { listener.onFailure(it, it.message) })
    }

    /** A Web API read; an expired access token is renewed once with the refresh token. */
    private fun get(path: String): String {
        fun call() = http.newCall(Request.Builder().url(apiUrl() + path)
            .header("Authorization", "Bearer " + prefs.getString(ACCESS_TOKEN)).build()).execute()
        call().use { if (it.code != 401) return body(it) }
        // Both stored tokens are replaced before the retry, which reads ACCESS_TOKEN again. A
        // second 401 is not refreshed again; it throws from body.
        token("grant_type" to "refresh_token", "refresh_token" to (prefs.getString(REFRESH_TOKEN) ?: ""))
        return call().use { body(it) }
    }

    private fun token(vararg fields: Pair<String, String?>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second ?: "") } }.build()
        val json = JSONObject(execute(Request.Builder().url(apiUrl() + "oauth2/token")
            .header("Authorization", basicAuth()).post(form).build()))
        prefs.setString(ACCESS_TOKEN, json.getString("access_token"))
        // If refresh_token is missing, getString throws JSONException after the new access token
        // has already been saved.
        prefs.setString(REFRESH_TOKEN, json.getString("refresh_token"))
    }

    private fun execute(request: Request): String = http.newCall(request).execute().use { body(it) }

    private fun body(response: okhttp3.Response): String {
        // The body is read before the status check so that an error's text goes into the message,
        // such as "Fitbit 401: ...".
        val text = response.body?.string() ?: ""
        if (!response.isSuccessful) throw IOException("Fitbit ${response.code}: $text")
        return text
    }

    private fun clientId() = prefs.getString("FITBIT_CLIENT_ID") ?: ""

    /**
     * HTTP Basic credentials: client id and secret joined by a colon. NO_WRAP keeps the header
     * value on one line.
     */
    private fun basicAuth() = "Basic " + Base64.encodeToString(
        "${clientId()}:${prefs.getString("FITBIT_CLIENT_SECRET") ?: ""}".toByteArray(), Base64.NO_WRAP)

    private fun base64Url(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
