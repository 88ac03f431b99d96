/*
 * Builds one OkHttpClient at construction with the given authenticator, logging and service
 * interceptor, then lazily builds a Retrofit instance over it on first use. Every
 * buildNetworkGateway call wraps that single Retrofit in a new RetrofitService and RemoteGateway,
 * so all gateways share one client.
 */
package com.brirovio.network.gateway

import com.brirovio.network.retrofit.RemoteService
import com.brirovio.network.retrofit.RetrofitService
import com.brirovio.network.retrofit.interceptor.TokenAuthenticator
import com.brirovio.network.wrapper.WrapperConverterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RemoteServiceFactory(serviceInterceptor:Interceptor,tokenAuthenticator: TokenAuthenticator,debug:Boolean){

    private val connectionTimeout = 60L
    private val readTimeout = 60L
    private val writeTimeout = 60L
    private val callTimeout = 60L
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    private val okHttpClient: OkHttpClient

    private val mRetrofitInstance: Retrofit by lazy {
        // The api.base.url system property overrides the fixed default, and Retrofit rejects a
        // base URL that does not end in a slash.
        Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://prod.service.example/core/"))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .build()
    }

    init {
        httpLoggingInterceptor.level = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        okHttpClient = OkHttpClient.Builder().apply {
            authenticator(tokenAuthenticator)
            addInterceptor(httpLoggingInterceptor)
            // Added after the logger, so changes this interceptor makes to a request do not appear
            // in the logged request.
            addInterceptor(serviceInterceptor)
            connectTimeout(connectionTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            writeTimeout(writeTimeout, TimeUnit.SECONDS)
            callTimeout(callTimeout, TimeUnit.SECONDS)
        }.build()
    }

    fun buildNetworkGateway(): NetworkGateway{
        // The first call here builds the lazy Retrofit, and okHttpClient is already set by init by
        // then.
        val service: RemoteService = RetrofitService(mRetrofitInstance)

        return RemoteGateway(service)
    }

}
