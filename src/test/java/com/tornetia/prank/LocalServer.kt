package com.tornetia.prank

import android.os.Looper
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs stubs/server/server.py on a free port and points the app at it through the prank.server
 * setting, as the README's start command does.
 */
class LocalServer(vararg args: String) : AutoCloseable {
    private val process = ProcessBuilder(listOf("python3", "stubs/server/server.py", "--port", "0") + args)
        .redirectError(ProcessBuilder.Redirect.DISCARD).start()
    val url: String = process.inputStream.bufferedReader().readLine().removePrefix("listening on ")

    init {
        System.setProperty("prank.server", url)
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        /** Runs the main looper, and the app's background requests with it, until [done] holds. */
        fun waitFor(done: () -> Boolean) {
            repeat(1000) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}

/** The text of the last toast, which the app shows through ToastUtils' own view. */
fun latestToast(): CharSequence? {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text
}
