/*
 * Holds an HTTP status, a numeric error code and optional payload text.
 */
package com.brirovio.network

data class ErrorData(val httpCode: Int,
                     val errorCode: Int,
                     val data: String?)
