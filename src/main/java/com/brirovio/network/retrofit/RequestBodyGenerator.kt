/*
 * Lets request classes serialize themselves: a subclass inherits requestParam, which turns the
 * subclass's fields into a JSON request body.
 */
package com.brirovio.network.retrofit

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class RequestBodyGenerator {

    /**
     * Recomputed with a new Gson on every read, so the body reflects field values at the moment of
     * the call.
     */
    val requestParam: RequestBody
        get() = Gson().toJson(this).toRequestBody("application/json".toMediaTypeOrNull())
}
