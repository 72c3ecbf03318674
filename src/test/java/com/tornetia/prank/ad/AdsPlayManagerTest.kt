/*
 * Drives AdsPlayManager's interstitial and reward paths against UsageData and the GiftBossManager
 * switchers, with no ad network loaded. The listener records callbacks in order, so play returns
 * what one call produced. "hidden" alone means the ad was skipped, while "failed" means the
 * manager tried to show one and found none ready. Each test starts from a non-VIP fresh install
 * with onlineVersion 2 and no last ad time.
 */
package com.tornetia.prank.ad

import android.app.Activity
import com.tornetia.prank.giftboss.DateSetting
import com.tornetia.prank.giftboss.GiftAdsDisplayConfig
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.giftboss.PlaceVideoConfig
import com.tornetia.prank.utils.UsageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsPlayManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val manager = AdsPlayManager.instance
    private val usage = UsageData.INSTANCE
    private val calls = mutableListOf<String>()
    private val listener = object : UserADListener {
        override fun onHidden() { calls += "hidden" }
        override fun onPlayFailed(error: String) { calls += "failed" }
        override fun onPlaySucceed() { calls += "succeed" }
        override fun onReward() { calls += "reward" }
    }

    /**
     * Each ratio becomes a DateSetting for the day at its index: place(0, 100) gives day 0 with
     * ratio 0 and day 1 with ratio 100.
     */
    private fun place(vararg ratios: Int) =
        PlaceVideoConfig().apply { timing = ratios.mapIndexed { day, ratio -> DateSetting(day, 0, ratio) }.toMutableList() }

    // No ad network answers here, so an ad that is to be shown fails as not ready.
    private fun play(place: PlaceVideoConfig, timeLimit: Boolean = true): List<String> {
        calls.clear()
        manager.playInterstitialAd(activity, place, listener, "test", timeLimit)
        return calls.toList()
    }

    private fun ago(ms: Long) = System.currentTimeMillis() - ms

    @Before
    fun freshInstall() {
        usage.setVip(false)
        // Version 2 is the mode in which ads are tried; vipAndReleaseModeSkipAds shows version 1
        // skipping them.
        GiftBossManager.instance.switchersConfig.onlineVersion = 2
        usage.removeTag("last_ad_play_time")
        usage.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, ago(0))
    }

    @Test
    fun vipAndReleaseModeSkipAds() {
        usage.setVip(true)
        assertEquals(listOf("succeed", "hidden"), play(place(100)))
        manager.playRewardAd(activity, listener, "unlock", true)
        assertEquals(listOf("reward", "hidden"), calls.takeLast(2))
        usage.setVip(false)
        GiftBossManager.instance.switchersConfig.onlineVersion = 1
        assertEquals(listOf("succeed", "hidden"), play(place(100)))
    }

    @Test
    fun theRatioOfTheInstallDayDecides() {
        assertEquals(listOf("hidden"), play(place(0, 100)))
        // 25 hours ago falls on install day 1, whose ratio is 100, so the ad is tried and fails.
        usage.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, ago(25 * 3600000L))
        assertEquals(listOf("failed"), play(place(0, 100)))
        // Past the last day the last entry holds.
        usage.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, ago(5 * 24 * 3600000L))
        assertEquals(listOf("failed"), play(place(0, 100)))
        // enabled = 0 skips the ad even at ratio 100.
        assertEquals(listOf("hidden"), play(place(100).apply { enabled = 0 }))
        val untimed = PlaceVideoConfig()
        play(untimed)
        // A place with no timing gets one default entry with ratio 50.
        assertEquals(50, untimed.timing!!.single().ratio)
    }

    @Test
    fun minAndMaxIntervalSinceTheLastAd() {
        usage.saveValue("last_ad_play_time", ago(5000))
        // 5 s after the last ad, the minimum interval skips it, unless timeLimit is false.
        assertEquals(listOf("hidden"), play(place(100)))
        assertEquals(listOf("failed"), play(place(100), timeLimit = false))
        usage.saveValue("last_ad_play_time", ago(201000))
        // At 201 s the maximum interval forces an ad even at ratio 0, while at 100 s below it does
        // not.
        assertEquals(listOf("failed"), play(place(0)))
        usage.saveValue("last_ad_play_time", ago(100000))
        assertEquals(listOf("hidden"), play(place(0)))
    }

    @Test
    fun rewardIsNotReadyWithoutAnAd() {
        assertFalse(manager.isRewardReady)
        manager.init(activity)
        assertFalse(manager.isRewardReady)
        manager.playRewardAd(activity, listener, "unlock", true)
        assertEquals("failed", calls.last())
    }

    @Test
    fun placementsParseAsTagIdCount() {
        // Entries need at least tag#id#count: extra parts are ignored, two parts drop the entry,
        // and an unset group gives an empty list.
        val placements = GiftAdsDisplayConfig().PlacementConfig().apply { rewardGroup = listOf("reward#abc#3#x", "broken#1", "r2#def#0") }
        assertEquals(listOf(GiftAdsDisplayConfig.AdConfig("reward", "abc", 3), GiftAdsDisplayConfig.AdConfig("r2", "def", 0)), placements.rewardConfigs)
        assertTrue(placements.bannerConfigs.isEmpty())
    }
}
