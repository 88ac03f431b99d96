/*
 * Adds headers to every outgoing request and turns every unsuccessful response into a
 * NetworkException. intercept first rebuilds the request: unless it carries a No-Authentication
 * header it gets a bearer token from the shared Session, and every request gets platform and
 * version headers. The request is then logged and sent. A non-2xx response is parsed for an error
 * message, code and data, reported to the Session as an event, and thrown instead of being
 * returned. A missing token is also reported to the Session and throws before anything is sent.
 */
package com.brirovio.network.retrofit.interceptor

import com.brirovio.network.NetworkException
import com.brirovio.network.TOKEN_EMPTY_CODE
import com.brirovio.network.remotes.refreshToken.TokenServiceHolder
import com.brirovio.network.retrofit.Session
import com.brirovio.network.utils.NetworkLogger
import java.io.IOException
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * This Interceptor intercepts the response, request and takes necessary action based on
 * success/error/event.
 *
 */
class ServiceInterceptor(
    private val tokenServiceHolder: TokenServiceHolder,
    private var session: Session,
    private val appVersion: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers are added before proceed, so a missing token aborts here and no network call is
        // made.
        val request = interceptRequest(chain)
        log(request)
        val response = chain.proceed(request)
        // This throws for any non-2xx status, so callers of intercept only ever receive successful
        // responses.
        intercept(response)
        return response
    }

    private fun intercept(response: Response) {
        if (!response.isSuccessful) {
            handleError(response)
        }
    }

    private fun handleError(response: Response) {
        // These start empty and are filled only as far as parsing gets; if the body is not a JSON
        // object or a key is missing, the caught exception leaves the earlier values in place and
        // the NetworkException below is still thrown.
        var errorMessage: String? = null
        var errorCode = 0
        var data: String? = null
        try {
            val responseString = JSONObject(response.body?.string())
            NetworkLogger.v("error log url: ${response.request.url}")
            NetworkLogger.v("error log ${response.code} response: $responseString")
            // Two body shapes are read: {"errors":{"msg":"Bad"}} gives message Bad and code 0,
            // {"error":{"message":{"message":"Expired","errorCode":42}}} gives Expired and 42, and
            // {"error":{"message":"Expired","data":"x"}} gives Expired with data x.
            if (responseString.has("errors")) {
                errorMessage = responseString.getJSONObject("errors").getString("msg")
            } else if (responseString.has("error")) {
                val errorResponse = responseString.getJSONObject("error")
                if (errorResponse.get("message") is JSONObject) {
                    val errorMessageObject =
                        errorResponse.getJSONObject("message")
                    errorMessage = errorMessageObject.getString("message")
                    errorCode = errorMessageObject.getInt("errorCode")
                } else {
                    errorMessage = errorResponse.getString("message")
                    if (errorResponse.has("data")) {
                        data = errorResponse.getString("data")
                    }
                    if (errorResponse.has("errorCode")) {
                        errorCode = errorResponse.getInt("errorCode")
                    }
                }
            }
            // A zero code prints as an empty field, so the event reads "handleError Expired
            // <url>".
            logEvents(
                "handleError ${errorMessage ?: ""} ${if (errorCode != 0) errorCode else ""}" +
                        " ${response.request.url}"
            )
        } catch (e: Exception) {
            NetworkLogger.e(e)
        }
        // Reached on every non-2xx response, whether or not parsing succeeded.
        throw NetworkException(
            response.code,
            errorMessage,
            errorCode,
            data
        )
    }

    private fun interceptRequest(chain: Interceptor.Chain): Request {
        val request = chain.request().newBuilder()
        insertHeaders(request, chain)
        return request.build()
    }

    private fun insertHeaders(request: Request.Builder, chain: Interceptor.Chain) {
        // Requests marked with a No-Authentication header skip the token, and the marker header
        // itself stays on the request and is sent.
        if (isAPIAuthenticated(chain.request())) {
            addTokenToHeader(request)
        }
        addPlatformSpecs(request)
    }

    private fun addTokenToHeader(request: Request.Builder) {
        if (!session.accessToken.isNullOrEmpty()) {
            NetworkLogger.v("token: bearer ***")
            // addHeader appends rather than replaces any Authorization header already on the
            // request.
            request.addHeader("Authorization", "bearer ${session.accessToken}")
        } else { //this is is to avoid unnecessary requests with empty token
            handleEmptyToken()
        }
    }

    private fun handleEmptyToken() {
        // The Session is told first, then the throw stops the request before it is sent.
        session.tokenEmpty()
        throw NetworkException(TOKEN_EMPTY_CODE)
    }

    private fun addPlatformSpecs(request: Request.Builder) {
        request.addHeader("X-App-Platform", "android")
        request.addHeader("X-App-Version", appVersion)
    }

    private fun log(request: Request) {
        Logger.getLogger("Interceptor")
            .info("Url for ${request.method} request: ${request.url}")
    }

    /**
     * Only the presence of the header counts; its value is ignored.
     */
    private fun isAPIAuthenticated(request: Request): Boolean {
        val apiKey = request.header("No-Authentication")
        return apiKey == null
    }

    /**
     * Logs locally and hands the same text to the Session as a map with source and data keys.
     */
    private fun logEvents(data:String) {
        NetworkLogger.v("ServiceInterceptor $data")
        val hashMap = HashMap<String, String>()
        hashMap.put("source", "ServiceInterceptor")
        hashMap.put("data", data)
        session.logEvents(hashMap)
    }

}
