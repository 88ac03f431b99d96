/*
 * Routes a throwable to an IErrorListener and reports it to analytics, all inside the constructor,
 * so constructing an ErrorHandler is the whole call. A NetworkException with TOKEN_EMPTY_CODE goes
 * to onSessionExpired, and any other NetworkException goes to onFailure with ErrorData. Other
 * throwables, including null, go to onFailure with no message. Each path logs through Timber and
 * ends with one NETWORK_ERROR event, using the same map, for Google Analytics and CleverTap.
 */
package com.brirovio.share.errorhandler

import com.brirovio.network.ErrorData
import com.brirovio.network.NetworkException
import com.brirovio.network.TOKEN_EMPTY_CODE
import com.brirovio.network.responsehandler.IErrorListener
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import timber.log.Timber

class ErrorHandler(t: Throwable?, listener: IErrorListener){

    init {
        var networkErrorMap = HashMap<String,Any>()
        networkErrorMap["source"] = "ErrorHandler"
        if (t is NetworkException) {
            val errorCode = t.code
            // Built for every NetworkException, but only the onFailure branch passes it on.
            val errorData = ErrorData(errorCode, t.errorCode, t.data)
            networkErrorMap["code"] = errorCode.toString()
            networkErrorMap["msg"] = t.message.toString()
            networkErrorMap["stacktrace"] = t.stackTraceToString()

            // Session expiry gets no ErrorData, so listeners see null errorData there.
            when(errorCode) {
                // Session expired
                TOKEN_EMPTY_CODE -> listener.onSessionExpired(t.message, t = t)
                else -> listener.onFailure(t.message, errorData, t)
            }
            if (t.message.isNullOrEmpty()) {
                Timber.e(t)
            } else {
                Timber.e(t, t.message)
            }
        } else {
            // Here msg and errorData reach the listener as null, so DefaultErrorListener shows its
            // fallback text.
            listener.onFailure(t = t)
            Timber.e(t)
            // msg and stacktrace are added only when present, so for a null throwable the
            // analytics map holds just source.
            if (!t?.message.isNullOrEmpty()){
                networkErrorMap["msg"] = t?.message.toString()
            }
            if (t!=null){
                networkErrorMap["stacktrace"] = t.stackTraceToString()
            }
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.NETWORK_ERROR, networkErrorMap)
        CleverTap.setUserEvent(MainApplication.getContext(),networkErrorMap, ClevertapEvent.NETWORK_ERROR)
    }
}
