/*
 * Builds one OkHttpClient per process and two Retrofit services that share it, both using Gson
 * conversion. TKFunction talks to serverRequestUrl, and ResourceJsonApi talks to
 * Constants.appURLMainPath(). Callers get the services through instance, which creates the factory
 * lazily with double-checked locking, and then through tk() and resourceApi().
 */
package com.tornetia.prank.http

import com.tornetia.prank.utils.Constants

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory private constructor() {

    private var tkFunction: TKFunction

    val serverRequestUrl: String = "https://api.example/v2"

    private val resourceJsonApi: ResourceJsonApi

    /**
     * serverRequestUrl must stay declared above this block, because property initializers and init
     * blocks run in source order.
     */
    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(NetworkConnectionInterceptor())
            .build()

        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // '/'. With it, "config" resolves to .../v2/config.
        tkFunction = Retrofit.Builder().baseUrl("$serverRequestUrl/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build().create(TKFunction::class.java)

        resourceJsonApi = Retrofit.Builder().baseUrl(Constants.appURLMainPath())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build().create(ResourceJsonApi::class.java)
    }


    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to other threads at the
         * unlocked first check.
         */
        @Volatile
        private var mRetrofitFactory: RetrofitFactory? = null

        val instance: RetrofitFactory
            get() {
                if (mRetrofitFactory == null) {
                    synchronized(RetrofitFactory::class.java) {
                        if (mRetrofitFactory == null) {
                            mRetrofitFactory = RetrofitFactory()
                        }
                    }
                }
                // Not null here, because one of the two checks either found the instance or
                // created it.
                return mRetrofitFactory!!
            }
    }

    fun tk(): TKFunction {
        return tkFunction
    }

    fun resourceApi(): ResourceJsonApi {
        return resourceJsonApi
    }

}
