package com.tornetia.prank.giftboss

import android.os.Looper
import com.tornetia.prank.CustomApplication
import com.tornetia.prank.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GiftBossManagerTest {
    private val manager = GiftBossManager.instance

    private fun fetch(): List<Boolean?> {
        val results = mutableListOf<Boolean?>()
        manager.fetchConfig(object : GiftBossManager.Completion {
            override fun onResult(success: Boolean?) {
                results += success
            }
        })
        LocalServer.waitFor { results.isNotEmpty() }
        // Time for a second answer, which must not come.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        return results
    }

    @Test
    fun serverConfigIsAppliedAndCached_failuresFallBackToCacheThenAssets() {
        assertFalse(manager.switchersConfig.vipUnlockByAd)
        LocalServer().use { assertEquals(listOf<Boolean?>(true), fetch()) }
        // Synced once: the next fetch answers at once and sends nothing.
        assertEquals(listOf<Boolean?>(true), fetch())
        assertTrue(manager.switchersConfig.vipUnlockByAd)
        assertEquals(30, manager.videoConfig.min_ad_interval)
        assertEquals("r0a1c2d3e4f5a6b7", manager.adsDisplayConfig.placement_config!!.rewardConfigs[0].placementId)

        // A refused access key: the cached answer comes back.
        manager.hasSyncOnce = false
        manager.switchersConfig = GiftSwitchersConfig()
        LocalServer("--salt", "another salt").use { assertEquals(listOf<Boolean?>(false), fetch()) }
        assertTrue(manager.switchersConfig.vipUnlockByAd)
        // Reading the cache leaves no file open.
        val openFiles = File("/proc/self/fd").list()!!.size
        repeat(20) { manager.parseModelFromLocal() }
        assertTrue(File("/proc/self/fd").list()!!.size - openFiles < 20)

        // No server and no cache: the bundled assets.
        CustomApplication.context.filesDir.listFiles()!!.filter { it.name.startsWith("temp_") }.forEach(File::delete)
        assertEquals(listOf<Boolean?>(false), fetch())
        assertFalse(manager.switchersConfig.vipUnlockByAd)
        assertEquals(15, manager.videoConfig.min_ad_interval)
        // Reading the assets leaves standard input open.
        System.`in`.available()
    }
}
