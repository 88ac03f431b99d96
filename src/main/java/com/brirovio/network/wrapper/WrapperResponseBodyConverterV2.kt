/*
 * Unwraps a WrapperResponseV2 for Retrofit, returning its payload once the inner converter has
 * parsed the body.
 */
package com.brirovio.network.wrapper

import com.brirovio.network.NetworkException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

internal class WrapperResponseBodyConverterV2<T>(private val converter: Converter<ResponseBody, WrapperResponseV2<T>>)
    : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val response = converter.convert(value)!!
        // This envelope has no status code, so a missing result alone signals failure, and the
        // exception is thrown with errorCode 0.
        return response.data ?: throw NetworkException(
            errorCode = 0,
            message = response.message)
    }
}
