/*
 * Holds the config server addresses, resource file names and shared mutable state such as a margin
 * and the subscription product maps, plus small helpers. The helpers read and write UTF-8 text
 * files, read assets as text, round times into labels, detect large screens, make random letter
 * strings and build the resource base URL. TEMP_RESOURCE_FILE reads the application context when
 * the object is first used, so that context must already be set. File helpers print exceptions and
 * return null or nothing instead of throwing.
 */
package com.tornetia.prank.utils

import android.content.res.AssetManager
import android.content.res.Configuration
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.tornetia.prank.CustomApplication
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Random
import org.apache.commons.io.IOUtils

object Constants {
    //Config server
    const val CONFIG_SERVER_URL_RELEASE = "https://app.config-host.example/v2"
    const val CONFIG_SERVER_URL_DEBUG = "https://app-dev.config-host.example/v2"

    const val RESOURCE_FILE = "resource.json"
    /**
     * Lives in the app's private files folder, so no storage permission is needed.
     */
    public val TEMP_RESOURCE_FILE =
        CustomApplication.context.filesDir.path + File.separator + "temp_resource.json"

    var topMargin = 0

    var subscriptionMap: MutableMap<String, ProductDetails>? = null

    var subscriptionSkuMap: MutableMap<String, SkuDetails>? = null

    /**
     * Returns null for a null path or any read failure; otherwise the whole file as UTF-8 text.
     */
    fun getTextContent(
        filepath: String?,
    ): String? {
        if (filepath == null)
            return null
        try {
            val inputStream = FileInputStream(filepath)
            // Decode once so multi-byte characters are not split between reads
            val readBytes = ByteArrayOutputStream()
            val buf = ByteArray(256)
            var len: Int
            while (true) {
                // read returns -1 at end of stream, which ends the loop.
                len = inputStream.read(buf)
                if (len > 0) {
                    readBytes.write(buf, 0, len)
                } else {
                    break
                }
            }
            inputStream.close()
            return String(readBytes.toByteArray(), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * FileOutputStream without an append flag replaces any existing content.
     */
    fun saveTextContent(
        text: String,
        filename: String?,
    ) {
        try {
            val outputStream =
                FileOutputStream(filename)
            outputStream.write(text.toByteArray(Charsets.UTF_8))
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readAssetFile(name: String?): String? {
        var input: InputStream? = null
        try {
            val assets: AssetManager = CustomApplication.context.assets
            // A null name throws here and is caught below, so the result is null.
            input = assets.open(name!!)
            return IOUtils.toString(input, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeQuietly(input)
        }
        return null
    }

    private fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Seconds are truncated and bucketed into labels, e.g. 25.7 becomes 25 and shows "20+"; values
     * of 10 or less show the plain number.
     */
    fun parseTimeToString(seconds: Float): String {
        val time = seconds.toInt()
        var showTime = time.toString()
        if (time in 11..19) {
            showTime = "10+"
        } else if (time in 20..29) {
            showTime = "20+"
        } else if (time in 30..59) {
            showTime = "30+"
        } else if (time > 60) {
            showTime = "60+"
        }
        return showTime
    }

    fun parse5TimeToString(seconds: Float): String {
        val time = seconds.toInt()
        var showTime = time.toString()
        if (time in 11..19) {
            showTime = "10+"
        } else if (time in 20..29) {
            showTime = "20+"
        } else if (time in 30..59) {
            showTime = "30+"
        } else if (time > 60) {
            showTime = "60+"
        }
        return showTime
    }

    /**
     * Compares only the screen size bits of screenLayout, so large and xlarge screens count as
     * pads.
     */
    fun isPad(): Boolean {
        return ((CustomApplication.context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    /**
     * Each character first picks a case and then a letter, so lengths of zero or less give an
     * empty string.
     */
    fun getRandomString(length: Int): String? {
        val str = StringBuilder()
        val randomType = Random()
        val randomUpLetter = Random()
        for (i in 0 until length) {
            when (randomType.nextInt(2)) {
                0 ->                     //生成随机大写字母
                    str.append((65 + randomUpLetter.nextInt(26)).toChar())
                1 -> str.append((97 + randomUpLetter.nextInt(26)).toChar())
            }
        }
        return str.toString()
    }
    /**
     * A "prank.server" system property overrides the default CDN host; the Prank resources path is
     * always appended.
     */
    fun appURLMainPath(): String {
        return (System.getProperty("prank.server") ?: "http://cdn.cdn-host.example") + "/resources/Prank/"
    }

}
