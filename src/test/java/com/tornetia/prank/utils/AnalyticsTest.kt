/*
 * Robolectric tests of how attribution callbacks and usage events land in the UsageData singleton.
 * CustomApplication's AppsFlyer and Adjust callbacks save the user status, network, media source
 * and campaign, which the tests read back through UsageData. The @Before step removes those four
 * keys, so each test begins with no status saved. Other tests check the install-day count derived
 * from the stored first install time, the counters EventLogger persists, and the event lines the
 * TK logger writes, as captured by ShadowLog.
 */
package com.tornetia.prank.utils

import com.adjust.sdk.AdjustAttribution
import com.tornetia.prank.CustomApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val usage = UsageData.INSTANCE
    private val app get() = RuntimeEnvironment.getApplication() as CustomApplication

    @Before
    fun clearStatus() {
        listOf(UsageData.KEY_USER_STATUS, UsageData.KEY_NETWORK, UsageData.KEY_MEDIA_SOURCE, UsageData.KEY_CAMPAIGN).forEach(usage::removeTag)
    }

    @Test
    fun appsFlyerConversionSavesTheStatusThatTheSplashWaitsFor() {
        assertFalse(usage.isGetUserStatus())
        app.onConversionDataSuccess(mutableMapOf("af_status" to "Non-organic", "media_source" to "Facebook Ads", "campaign" to "Prank_Summer"))
        assertTrue(usage.isGetUserStatus())
        assertTrue(usage.isAdUser())
        // The media source is saved lower-cased ("Facebook Ads" becomes "facebook ads"), while the
        // campaign keeps its case.
        assertEquals("facebook ads", usage.getString(UsageData.KEY_MEDIA_SOURCE))
        assertEquals("Prank_Summer", usage.getString(UsageData.KEY_CAMPAIGN))
        // A final status stays; a missing media source keeps the saved one.
        app.onConversionDataSuccess(mutableMapOf("af_status" to "Organic"))
        assertEquals("Non-organic", usage.getString(UsageData.KEY_USER_STATUS))
        assertEquals("facebook ads", usage.getString(UsageData.KEY_MEDIA_SOURCE))
    }

    @Test
    fun adjustNetworkMakesTheStatusKnown_organicIsNoAdUser() {
        // An unknown status that was explicitly saved still counts as not yet got.
        usage.saveUserStatus(UsageData.USER_STATUS_UNKNOWN)
        assertFalse(usage.isGetUserStatus())
        app.onAttributionChanged(AdjustAttribution().apply { network = "Organic" })
        assertTrue(usage.isGetUserStatus())
        assertFalse(usage.isAdUser())
        app.onAttributionChanged(AdjustAttribution().apply { network = "Unity Ads" })
        assertTrue(usage.isAdUser())
    }

    @Test
    fun installDaysCountFromTheFirstInstallTimeKeptAtStart() {
        // The first install time is still there because clearStatus leaves that key alone.
        assertTrue(usage.hasKey(UsageData.KEY_FIRST_INSTALL_TIME))
        assertEquals(0, usage.currentInstallDays())
        // 36 hours back is 1.5 days and is counted as 1, so partial days are dropped.
        usage.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, System.currentTimeMillis() - 36 * 3600000L)
        assertEquals(1, usage.currentInstallDays())
        // A stored time of 0 yields 0 days, not the days since 1970.
        usage.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, 0L)
        assertEquals(0, usage.currentInstallDays())
    }

    @Test
    fun eventCountersPersist_watchedVideosStopAtThirty() {
        // The counter is read first because it persists, so only the increase is asserted.
        val used = usage.getIntValue("use_sound_count")
        EventLogger.useSound()
        assertEquals(used + 1, usage.getIntValue("use_sound_count"))
        repeat(31) { EventLogger.finishWatchVideo("unlock", true) }
        assertEquals(30, usage.getIntValue("WatchVideo"))
    }

    @Test
    fun eventsReachTheLoggersWithTheAppVersion() {
        EventLogger.likeSound("gun_1")
        assertTrue(ShadowLog.getLogsForTag("TKLoggerSDK").any {
            // The stub logger writes "event <name> <params>", so Version=1.0 can only come from
            // the params map that EventLogger passes.
            it.msg.startsWith("event likeSound ") && "soundId=gun_1" in it.msg && "Version=1.0" in it.msg
        })
    }
}
