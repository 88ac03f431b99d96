/*
 * Builds a NetworkGateway through RemoteServiceFactory and points it at a MockWebServer.
 * ServiceInterceptor and TokenAuthenticator share one TestSession and one TokenServiceHolder. Each
 * test queues canned responses with answer(), calls an API through the gateway with blockingGet,
 * then checks both the decoded result and the request the server recorded. The tests cover the v1
 * envelope (code, status, response) and the v2 envelope (result). They also cover the two ways a
 * failure arrives: an error code inside a 200 envelope, and a non-2xx HTTP status.
 */
package com.brirovio.network

import com.brirovio.network.gateway.NetworkGateway
import com.brirovio.network.gateway.RemoteServiceFactory
import com.brirovio.network.remotes.refreshToken.TokenServiceHolder
import com.brirovio.network.retrofit.Session
import com.brirovio.network.retrofit.interceptor.ServiceInterceptor
import com.brirovio.network.retrofit.interceptor.TokenAuthenticator
import com.brirovio.network.schema.RunFlags
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * The network layer as the app builds it, against an HTTP server on this machine.
 */
class RemoteServiceFactoryTest {

    /**
     * JUnit makes a new instance for each test, so each test starts and shuts down its own server.
     */
    private val server = MockWebServer()
    private lateinit var gateway: NetworkGateway

    /**
     * Reports a logged-in user holding access-1 and refresh-1. The setters store whatever they are
     * given, and the other hooks do nothing.
     */
    private class TestSession : Session {
        override val isUserLoggedIn = true
        override var accessToken: String? = "access-1"
        override val oldToken: String? = null
        override var refreshToken: String? = "refresh-1"
        override fun setAccessToken(token: String?, from: String?) { accessToken = token }
        override fun setRefreshToken(refreshToken: String?, from: String?) { this.refreshToken = refreshToken }
        override fun logEvents(hm: HashMap<String, String>) {}
        override fun tokenEmpty() {}
        override fun invalidate() {}
    }

    @Before
    fun setUp() {
        server.start()
        // Set before the gateway is built. Every asserted request path starts with this URL's
        // /core/ prefix.
        System.setProperty("api.base.url", server.url("/core/").toString())
        val session = TestSession()
        val holder = TokenServiceHolder()
        gateway = RemoteServiceFactory(ServiceInterceptor(holder, session, "1.0"),
            TokenAuthenticator(holder, session), false).buildNetworkGateway()
        // The holder goes into the interceptor and authenticator before the gateway exists, so its
        // token API can only be filled in here, after building.
        holder.tokenRemote = gateway.tokenApi
    }

    @After
    fun tearDown() {
        // Cleared before shutdown so no later test in this JVM reads this server's URL.
        System.clearProperty("api.base.url")
        server.shutdown()
    }

    /**
     * MockWebServer answers requests in order, one queued response each, so a test queues its
     * response before making the call.
     */
    private fun answer(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun v1EnvelopeGivesThePayload() {
        answer(200, """{"code":200,"status":"success","response":[{"user_id":7,"first_name":"Asha","total_raised":120}]}""")
        // Cause id 3 goes into the path, and the response list is unwrapped to its one entry,
        // whose user_id 7 and total_raised 120 arrive as longs.
        val top = gateway.causeCardApi.getHallOfFame(3).blockingGet()
        assertEquals(7L, top.single().userId)
        assertEquals(120L, top.single().totalRaised)
        val request = server.takeRequest()
        assertEquals("/core/api/v1.1/causes/3/hallOfFame", request.path)
        // Taken from the session's access token, with the lowercase bearer prefix.
        assertEquals("bearer access-1", request.getHeader("Authorization"))
    }

    @Test
    fun v2EnvelopeGivesThePayload() {
        answer(200, """{"result":{"count":1,"limit":10,"next":"http://x/core/api/v2/runs/?page=2","results":[
            {"run_id":5,"client_run_id":"c5","distance":2.5,"run_amount":10,"run_duration_epoch":900,"no_of_steps":3000,
             "start_time_epoch":1700000000000,"end_time_epoch":1700000900000,"version":4}]}}""")
        val bucket = gateway.runsApis.getRun(RunFlags.ALL_RUNS, 1).blockingGet()
        // next is the page number taken from the next URL's page=2, not the URL itself.
        assertEquals(2, bucket.next)
        val run = bucket.workoutList.single()
        assertEquals(5L, run.runId)
        assertEquals(3000, run.steps)
        assertEquals(4L, run.version)
        // ALL_RUNS goes out as is_flag=all and the page argument 1 as page=1, under the v2 path
        // with its trailing slash.
        assertEquals("/core/api/v2/runs/?is_flag=all&page=1", server.takeRequest().path)
    }

    /**
     * If the call returns normally, the AssertionError thrown here is not a NetworkException, so
     * it escapes the catch and fails the test.
     */
    private fun failure(call: () -> Unit): NetworkException =
        try { call(); throw AssertionError("the call succeeded") } catch (e: NetworkException) { e }

    @Test
    fun errorEnvelopeAndHttpErrorBecomeNetworkExceptions() {
        // The HTTP status is 200 but the envelope's code is 404, so the failure has to come from
        // the body, with the envelope's code and message.
        answer(200, """{"code":404,"message":"No such cause","response":null}""")
        val envelope = failure { gateway.causeCardApi.getHallOfFame(3).blockingGet() }
        assertEquals(404, envelope.errorCode)
        assertEquals("No such cause", envelope.message)

        // A real 409 status whose body nests the details under error; the exception keeps the HTTP
        // code apart from the body's errorCode 11002.
        answer(409, """{"error":{"message":"Logged in elsewhere","errorCode":11002,"data":"{\"hasOtherDevice\":true}"}}""")
        val http = failure { gateway.loginApi.login("{}".toRequestBody()).blockingGet() }
        assertEquals(409, http.code)
        assertEquals("Logged in elsewhere", http.message)
        assertEquals(11002, http.errorCode)
        // data stays the raw JSON text from the body, not parsed into fields.
        assertEquals("{\"hasOtherDevice\":true}", http.data)
    }
}
