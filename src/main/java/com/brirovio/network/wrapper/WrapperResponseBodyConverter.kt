/*
 * Unwraps a WrapperResponse for Retrofit: the inner converter parses the body, and only its
 * payload reaches the caller.
 */
package com.brirovio.network.wrapper

import com.brirovio.network.NetworkException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

internal class WrapperResponseBodyConverter<T>(private val converter: Converter<ResponseBody, WrapperResponse<T>>)
    : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val response = converter.convert(value)!!
        // Codes 200 to 202 return data, which may be null; any other code, e.g. 500, throws
        // NetworkException with that code and the envelope message.
        return when (response.code) {
            200, 201, 202 -> response.data
            else -> throw NetworkException(
                errorCode = response.code,
                message = response.message)
        }
    }
}
