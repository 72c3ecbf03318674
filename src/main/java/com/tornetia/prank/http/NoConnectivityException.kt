package com.tornetia.prank.http

import java.io.IOException

/**
 * As an IOException, it can be thrown from an OkHttp interceptor.
 */
class NoConnectivityException : IOException() {
    override val localizedMessage: String
        get() = "No Internet Connection"
}
