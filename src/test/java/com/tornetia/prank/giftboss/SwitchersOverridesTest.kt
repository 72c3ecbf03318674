/*
 * Tests how GiftBossManager.parseModelFromJson merges A/B groups and attribution-based options
 * into the switchers config. The shared manager instance and the UsageData keys carry state from
 * one step to the next. Each step sets or clears those keys first, so the order of steps within a
 * test matters.
 */
package com.tornetia.prank.giftboss

import com.tornetia.prank.utils.UsageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The overrides that GiftBossManager merges into a fetched switchers config.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchersOverridesTest {
    private val manager = GiftBossManager.instance

    @Test
    fun abTestGroupIsDrawnOnceAndItsPinnedGroupOverrides() {
        // Both entries get the same group value through format, so only groupName tells them
        // apart. Entry A turns on showLaunchVip and entry B turns on vipUnlockByAd.
        val json = """{"switchers_config":{"listABTestKeys":[
            {"groupName":"A","group":"%s","showLaunchVip":true},{"groupName":"B","group":"%s","vipUnlockByAd":true}]}}"""
        // With groupName pinned to B and no stored group, entry B is expected to apply:
        // vipUnlockByAd becomes true and showLaunchVip stays false.
        UsageData.INSTANCE.saveValue("groupName", "B")
        UsageData.INSTANCE.removeTag("group")
        manager.parseModelFromJson(json.format("g1", "g1"), false)
        assertTrue(manager.ABTEST)
        assertTrue(manager.switchersConfig.vipUnlockByAd)
        assertFalse(manager.switchersConfig.showLaunchVip)
        // The first group seen is kept: a later one is not applied.
        manager.parseModelFromJson(json.format("g2", "g2"), false)
        // Group g2 differs from the g1 already kept, so entry B's vipUnlockByAd is no longer
        // applied.
        assertFalse(manager.switchersConfig.vipUnlockByAd)

        // A new install draws A or B once; after that, with no group, nothing is drawn.
        UsageData.INSTANCE.removeTag("groupName")
        UsageData.INSTANCE.removeTag("group")
        // Clearing first_install_for_abTest is what allows a fresh draw in this process.
        UsageData.INSTANCE.removeTag("first_install_for_abTest")
        manager.parseModelFromJson(json.format("g1", "g1"), false)
        val drawn = UsageData.INSTANCE.getString("groupName")
        assertTrue(drawn == "A" || drawn == "B")
        assertEquals(drawn == "A", manager.switchersConfig.showLaunchVip)
        // The draw has now set its first-install mark, so removing groupName leaves it empty and
        // neither entry applies.
        UsageData.INSTANCE.removeTag("groupName")
        manager.parseModelFromJson(json.format("g1", "g1"), false)
        assertEquals("", UsageData.INSTANCE.getString("groupName"))
        assertFalse(manager.switchersConfig.showLaunchVip || manager.switchersConfig.vipUnlockByAd)

        // A config with no listABTestKeys turns ABTEST back off, because the manager instance
        // keeps the flag across calls.
        manager.parseModelFromJson("""{"switchers_config":{}}""", false)
        assertFalse(manager.ABTEST)
    }

    @Test
    fun adUserOptionsApplyWhenMediaAndEveryCampaignWordMatch() {
        val json = """{"switchers_config":{"aduser_options":[{"media":"Facebook","campaign":"prank !organic","showLaunchVip":true}]}}"""
        // Stores the network and campaign, parses the same JSON again and reports whether the
        // option applied.
        fun showsLaunchVip(network: String, campaign: String): Boolean {
            UsageData.INSTANCE.saveValue(UsageData.KEY_NETWORK, network)
            UsageData.INSTANCE.saveValue(UsageData.KEY_CAMPAIGN, campaign)
            manager.parseModelFromJson(json, false)
            return manager.switchersConfig.showLaunchVip
        }
        // Campaign words match regardless of case and inside longer text. Prank_Summer contains
        // prank and lacks organic, so the option applies. "prank organic" fails the !organic word,
        // summer lacks prank, and a network without the media word fails.
        assertTrue(showsLaunchVip("Facebook Installs", "Prank_Summer"))
        assertFalse(showsLaunchVip("Facebook Installs", "prank organic"))
        assertFalse(showsLaunchVip("Facebook Installs", "summer"))
        assertFalse(showsLaunchVip("Google Ads", "prank summer"))
    }
}
