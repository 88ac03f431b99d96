/*
 * Chooses how Retrofit turns a response body into a method's return type by reading the service
 * method's annotations, then lets the wrapped factory do the actual parsing. For an enveloped call
 * it asks the wrapped factory for a converter of the envelope type parameterized with the declared
 * type, and passes that converter to the matching unwrapping converter. Plain calls and every
 * request body go straight to the wrapped factory.
 */
package com.brirovio.network.wrapper

import com.brirovio.network.annotations.ApiV1_1
import com.brirovio.network.annotations.ApiV2
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Picks the envelope from the service method's annotation: @ApiV1_1 unwraps WrapperResponse, @ApiV2 unwraps
 * WrapperResponseV2, and any other method is read by the wrapped factory as its declared type.
 * Request bodies are handed on to the wrapped factory.
 */
class WrapperConverterFactory(private val factory: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        return when {
            // ApiV2 is tested first, so a method carrying both annotations gets the V2 envelope;
            // with declared type User, the delegate parses WrapperResponseV2<User>.
            annotations.any { it is ApiV2 } -> WrapperResponseBodyConverterV2<Any>(
                delegate(WrapperResponseV2::class.java, type, annotations, retrofit))
            annotations.any { it is ApiV1_1 } -> WrapperResponseBodyConverter<Any>(
                delegate(WrapperResponse::class.java, type, annotations, retrofit))
            else -> factory.responseBodyConverter(type, annotations, retrofit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <W> delegate(wrapper: Class<*>, type: Type, annotations: Array<Annotation>,
                             retrofit: Retrofit): Converter<ResponseBody, W> {
        // getParameterized builds the generic type, e.g. WrapperResponse with User gives
        // WrapperResponse<User>, and rejects a wrapper class that does not take exactly one type
        // argument.
        val wrapperType = TypeToken.getParameterized(wrapper, type).type
        return factory.responseBodyConverter(wrapperType, annotations, retrofit) as Converter<ResponseBody, W>
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>,
                                      retrofit: Retrofit): Converter<*, RequestBody>? =
        factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
