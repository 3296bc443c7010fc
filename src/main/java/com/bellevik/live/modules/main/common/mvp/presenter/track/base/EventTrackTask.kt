/*
 * Lazily builds one shared Retrofit setup for sending tracking events to a log-service logstore
 * endpoint. The OkHttp client is built first, with a logging interceptor and 10-second timeouts.
 * The init block then joins project and host into the base URL and wires the client into Retrofit.
 * Callers get service interfaces through create.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track.base

import com.bellevik.live.net.interceptor.LogInterceptor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EventTrackTask private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance once, on first access, even when several threads
         * reach it at the same time.
         */
        val instance: EventTrackTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventTrackTask()
        }
    }

    private val baseUrl: String
    private val project = "android-topic"
    private val host = "cn-chengdu.log.aliyuncs.com"
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(LogInterceptor())
        .writeTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
    private val retrofit: Retrofit
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    init {
        // Puts project in front of host as a subdomain and ends with /logstores/; the trailing
        // slash is needed because Retrofit rejects a base URL without one.
        baseUrl = "https://$project.$host/logstores/"
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
