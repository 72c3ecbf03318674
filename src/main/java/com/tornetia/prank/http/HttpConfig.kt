/*
 * Holds the connect, write and read timeouts, which RetrofitFactory applies as seconds.
 */
package com.tornetia.prank.http

object HttpConfig {

    const val CONNECT_TIMEOUT = 30L
    const val WRITE_TIMEOUT = 30L
    const val READ_TIMEOUT = 30L

}
