// Stand-in for Fitbit's Web API and its OAuth 2.0 sign-in, which can't be reached here: a local HTTP server (JDK
// com.sun.net.httpserver) for one Fitbit account. Its sign-in page approves at once and sends the browser back to
// the redirect address with a code; the token endpoint swaps the code (checked against the PKCE challenge) or a
// refresh token for tokens; the API answers the paired tracker with its last sync time and the steps per day it
// keeps, to holders of a live access token. Start it with start(0) and point the setting fitbit.api.url (and
// fitbit.auth.url, baseUrl() + "oauth2/authorize") at it.
package fitbit

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FitbitStandIn private constructor(private val http: HttpServer) {
    /** Steps per day of the account, by "yyyy-MM-dd". */
    val steps = ConcurrentHashMap<String, Int>()
    /** When the tracker last synced with Fitbit ("yyyy-MM-dd'T'HH:mm:ss.SSS"); null: no tracker paired. */
    @Volatile var lastSyncTime: String? = null
    private val codes = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap.newKeySet<String>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()

    companion object {
        fun start(port: Int): FitbitStandIn {
            val server = FitbitStandIn(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))
            server.http.createContext("/") { ex -> ex.use { server.handle(it) } }
            server.http.start()
            return server
        }
    }

    fun baseUrl() = "http://127.0.0.1:${http.address.port}/"

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = form(ex.requestURI.rawQuery)
        when {
            path == "/oauth2/authorize" -> {
                val code = UUID.randomUUID().toString()
                codes[code] = query["code_challenge"] ?: ""
                // Only the code goes back; Fitbit also returns the request's state, as OAuth 2.0
                // requires, and checks client_id, redirect_uri and scope, which are ignored here.
                ex.responseHeaders.add("Location", query["redirect_uri"] + "?code=" + URLEncoder.encode(code, "UTF-8"))
                ex.sendResponseHeaders(302, -1)
            }
            path == "/oauth2/token" -> {
                val body = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                val granted = when (body["grant_type"]) {
                    "authorization_code" -> codes.remove(body["code"])?.let { it == challenge(body["code_verifier"] ?: "") }
                    "refresh_token" -> refreshTokens.remove(body["refresh_token"])
                    else -> false
                } == true
                if (!granted || ex.requestHeaders.getFirst("Authorization")?.startsWith("Basic ") != true) {
                    return send(ex, 400, """{"errors":[{"errorType":"invalid_grant"}]}""")
                }
                // No access token here expires or is limited by scope, since expires_in is only
                // reported, whereas Fitbit's tokens stop working once it runs out.
                val access = UUID.randomUUID().toString().also { accessTokens.add(it) }
                val refresh = UUID.randomUUID().toString().also { refreshTokens.add(it) }
                send(ex, 200, """{"access_token":"$access","refresh_token":"$refresh","expires_in":28800,"user_id":"STANDIN","token_type":"Bearer"}""")
            }
            path == "/oauth2/revoke" -> {
                accessTokens.remove(form(ex.requestBody.readBytes().toString(Charsets.UTF_8))["token"])
                send(ex, 200, "{}")
            }
            ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in accessTokens ->
                send(ex, 401, """{"errors":[{"errorType":"expired_token"}]}""")
            path == "/1/user/-/devices.json" -> send(ex, 200, lastSyncTime?.let {
                """[{"id":"1","type":"TRACKER","deviceVersion":"Tracker","lastSyncTime":"$it"}]""" } ?: "[]")
            path.startsWith("/1/user/-/activities/steps/date/") -> {
                val (from, to) = path.removePrefix("/1/user/-/activities/steps/date/").removeSuffix(".json").split("/")
                val days = generateSequence(LocalDate.parse(from)) { it.plusDays(1) }.takeWhile { it <= LocalDate.parse(to) }
                send(ex, 200, days.joinToString(",", """{"activities-steps":[""", "]}") {
                    """{"dateTime":"$it","value":"${steps[it.toString()] ?: 0}"}""" })
            }
            else -> send(ex, 404, "{}")
        }
    }

    private fun challenge(verifier: String) = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun send(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
