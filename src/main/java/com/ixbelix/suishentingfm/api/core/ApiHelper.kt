/*
 * Holds process-wide HTTP settings and builds one OkHttpClient and one Retrofit instance lazily
 * from them, with Moshi as the converter. initHttp must run before the first create call or
 * mOkHttpClient access. Both lazies read BASE_URL, INTERCEPTOR and SHOW_LOGGER once, so later
 * calls to initHttp do not change them.
 */
package com.ixbelix.suishentingfm.api.core

import android.util.Log

import com.ixbelix.suishentingfm.api.core.mohsi.MOSHI

import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiHelper {
    /**
     * Stays null until initHttp; building mRetrofit while it is still null makes Retrofit reject
     * the base URL.
     */
    internal var BASE_URL: String? = null
    private var CHANNEL: String = ""
    private var INTERCEPTOR: Interceptor? = null
    private var SHOW_LOGGER = true

    val baseUrl: String?
        get() = BASE_URL

    val channel: String
        get() = CHANNEL

    val mOkHttpClient: OkHttpClient by lazy { getOkHttpClient(TIME_OUT) }

    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(mOkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(MOSHI))
            .baseUrl(baseUrl).build()
    }

    fun initHttp(
        baseUrl: String,
        channel: String,
        interceptor: Interceptor,
        showLogger: Boolean = true
    ) {
        BASE_URL = baseUrl
        CHANNEL = channel
        INTERCEPTOR = interceptor
        SHOW_LOGGER = showLogger
    }

    fun <T> create(clazz: Class<T>): T = mRetrofit.create(clazz)

    /**
     * Builds a new client on each call, with one timeout applied to connect, write and read. The
     * custom interceptor is added before the logger, so logged requests already include its
     * changes.
     */
    internal fun getOkHttpClient(timeout: Long) = OkHttpClient
        .Builder()
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .proxy(Proxy.NO_PROXY)//设置不代理
        .apply {
            INTERCEPTOR?.let {
                addInterceptor(it)
            }
            if (SHOW_LOGGER)
                addInterceptor(getHttpLoggingInterceptor())
        }
        .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
        .build()

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Logs full request and response bodies at error level whenever SHOW_LOGGER is true.
        val logInterceptor = HttpLoggingInterceptor { message -> Log.e("Logger", "Api请求==>$message") }
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return logInterceptor
    }

    /**
     * 120 seconds, used for all three timeouts of the shared client.
     */
    private const val TIME_OUT = 120L
}
