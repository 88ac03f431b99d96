/*
 * Callback contract for reporting request failures, with a separate path for expired sessions.
 */
package com.brirovio.network.responsehandler

import com.brirovio.network.ErrorData

interface IErrorListener {
    fun onFailure(msg: String? = null, errorData: ErrorData? = null, t: Throwable? = null)
    fun onSessionExpired(msg: String?, errorData: ErrorData? = null, t: Throwable? = null)
}
