/*
 * Robolectric tests for small helpers: the duration buckets of Constants.parseTimeToString,
 * String.resourceId's lookup of a string resource named after display text, a PUT sent through
 * StringRequest to a local echo server, and the URL that RetrofitFactory's config call is built
 * with.
 */
package com.tornetia.prank.utils

import com.renmera.network.RequestListener
import com.renmera.network.StringRequest
import com.sun.net.httpserver.HttpServer
import com.tornetia.prank.LocalServer
import com.tornetia.prank.R
import com.tornetia.prank.http.RetrofitFactory
import com.tornetia.prank.http.TKRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun parseTimeToStringBucketsWholeSeconds() {
        // Seconds are cut to whole numbers, then bucketed at 0, 10, 20, 30 and 60, with "+" when
        // above the mark: 10.9 gives "10", 15 gives "10+", 29.9 gives "20+" and 59 gives "30+".
        assertEquals(listOf("0", "10", "10+", "20+", "30+", "60", "60+"),
            listOf(0.5f, 10.9f, 15f, 29.9f, 59f, 60f, 75f).map { Constants.parseTimeToString(it) })
    }

    @Test
    fun resourceIdFindsTheStringNamedAfterTheText() {
        assertEquals(R.string.animal_sound, "Animal Sound".resourceId())
        // Spaces and hyphens both become underscores, and letters go lower case.
        assertEquals(R.string.wahl_5_star_finale, "Wahl 5-Star Finale".resourceId())
        // Text with no matching string resource gives 0.
        assertEquals(0, "Fake Call-2+".resourceId())
    }

    @Test
    fun aPutRequestSendsItsBody() {
        // Port 0 lets the system pick a free port, which is read back from echo.address when the
        // URL is built.
        val echo = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        echo.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        echo.start()
        var answer: String? = null
        val request = StringRequest(null, "http://127.0.0.1:${echo.address.port}/", object : RequestListener<String> {
            override fun onStart() {}
            override fun onCancel() {}
            override fun onSuccess(response: String?) { answer = response }
            // A failure also sets answer, so the wait ends and the assertion shows the failure
            // code.
            override fun onFailure(code: Int, message: String, e: Throwable) { answer = "failed $code" }
            override fun onProgress(receivedBytes: Long, totalBytes: Long) {}
        })
        request.setMethod("PUT")
        request.setData("{\"liked\":true}")
        request.execute()
        try {
            LocalServer.waitFor { answer != null }
        } finally {
            echo.stop(0)
        }
        assertEquals("{\"liked\":true}", answer)
    }

    @Test
    fun theFactoryBuildsTheConfigCall() {
        val body = TKRequestBody("TK_Android_PrankApp", "1.0", 1L, "shop_config", "com.tornetia.prank", "android")
        val call = runBlocking { RetrofitFactory.instance.tk().config("key", body) }
        // request() only builds the request, so nothing is sent over the network; the "key"
        // argument becomes the accesskey query parameter.
        assertEquals("https://api.example/v2/config?accesskey=key", call.request().url().toString())
    }
}
