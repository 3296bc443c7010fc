/*
 * Holds one shared OkHttpClient and Retrofit pointed at a remote log store, and creates
 * event-tracking API interfaces from it. Both are built in init when the lazy singleton is first
 * read, and create turns a Retrofit interface into an implementation whose relative paths resolve
 * under logstores/.
 */
package com.bellevik.live.modules.live.track

import com.bellevik.live.net.log.okHttpLog.HttpLoggingInterceptorM
import com.bellevik.live.net.log.okHttpLog.LogInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EventTrackTask private constructor() {
    private val project = "demoproject"
    private val host = "cn-chengdu.log.aliyuncs.com"
    private val baseUrl = "https://$project.$host/logstores/"

    private val client: OkHttpClient
    private val retrofit: Retrofit
    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first reads still build only one client and one
         * Retrofit.
         */
        val instance:EventTrackTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventTrackTask()
        }
    }

    init {
        val logInterceptor = HttpLoggingInterceptorM(LogInterceptor("EventTrackTask"))
        // BODY level logs the full request and response bodies of every tracking call.
        logInterceptor.level = HttpLoggingInterceptorM.Level.BODY
        client = OkHttpClient.Builder()
            .addInterceptor(logInterceptor)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

        retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

}
