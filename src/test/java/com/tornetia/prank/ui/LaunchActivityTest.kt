/*
 * Tests the splash screen's exit rule. The splash fetches the remote config and then waits for the
 * attribution callback before opening MainActivity, or opens it anyway after a timeout. While it
 * waits, its progress bar counts toward 200.
 */
package com.tornetia.prank.ui

import android.os.Looper
import android.widget.ProgressBar
import com.tornetia.prank.CustomApplication
import com.tornetia.prank.LocalServer
import com.tornetia.prank.R
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.utils.UsageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as CustomApplication
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Clearing the stored status and network makes the splash treat this as a run with no
     * attribution yet.
     */
    @Before
    fun noAttributionYet() {
        UsageData.INSTANCE.removeTag(UsageData.KEY_USER_STATUS)
        UsageData.INSTANCE.removeTag(UsageData.KEY_NETWORK)
    }

    @Test
    fun splashFetchesConfigAndWaitsForTheAttribution_thenOpensHome() {
        LocalServer().use {
            val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            val bar = splash.findViewById<ProgressBar>(R.id.progress_bar)!!
            // Polls until the config fetch has synced. The one second of looper time that follows
            // lets the splash's timed steps advance.
            LocalServer.waitFor { GiftBossManager.instance.hasSyncOnce }
            looper.idleFor(Duration.ofSeconds(1))
            // Billing has answered (the store is unavailable here); the attribution has not.
            assertNull(shadowOf(app).nextStartedActivity)
            // Progress has moved past its start but stays short of 200, the value reached on
            // completion, while attribution is pending.
            assertTrue(bar.progress in 11..185)
            assertTrue(splash.findViewById<android.view.View>(R.id.progress_thumb)!!.translationX > 0)
            assertTrue(GiftBossManager.instance.switchersConfig.vipUnlockByAd)

            // An Organic conversion result is the attribution the splash waits for. 40 ms of
            // looper time then lets the splash finish and open home.
            app.onConversionDataSuccess(mutableMapOf("af_status" to "Organic"))
            looper.idleFor(Duration.ofMillis(40))
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals(200, bar.progress)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun withoutAttributionTheSplashGivesUpAfterItsTimeout() {
        // Pointing the server property at an unreachable port makes the config fetch fail.
        System.setProperty("prank.server", "http://127.0.0.1:1")
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // Nothing has opened after 9 s, but home has opened by 15 s, so the timeout falls between
        // the two.
        looper.idleFor(Duration.ofSeconds(9))
        assertNull(shadowOf(app).nextStartedActivity)
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
