package com.tornetia.prank.http

import com.blankj.utilcode.util.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with NoConnectivityException when the device has no connection.
 */
class NetworkConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkUtils.isConnected()) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
