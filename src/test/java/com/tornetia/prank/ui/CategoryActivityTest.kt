/*
 * Tests CategoryActivity for the Gun category: a grid of three sounds whose tag icon marks each as
 * free, ad-locked or VIP-locked, plus likes, unlocking and VIP state. Each test opens the screen
 * through open(), which passes a categoryId extra and drains the main looper, then reads rows by
 * child position. freshUser resets VIP, vipUnlockByAd and the per-sound keys first. UsageData and
 * GiftBossManager are shared between tests and would otherwise carry unlocks and likes over.
 */
package com.tornetia.prank.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.tornetia.prank.R
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.model.SoundInfo
import com.tornetia.prank.utils.UsageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.tornetia.prank.latestToast

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    /**
     * nextStartedActivity removes the oldest recorded start, so each read consumes one intent.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private lateinit var controller: ActivityController<CategoryActivity>

    /**
     * Idling the main looper lets posted work run before the grid is read.
     */
    private fun open(categoryId: String = "Gun"): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java).putExtra("categoryId", categoryId)
        controller = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().findViewById(R.id.sound_rv)!!
    }

    /**
     * A child index equals the adapter position only while every row is laid out from the top,
     * which holds for these three rows.
     */
    private fun RecyclerView.item(position: Int) = getChildAt(position)
    /**
     * Gives the resource id the tag drawable was made from, or null when the tag is hidden, so a
     * free sound reads as null.
     */
    private fun View.tag(): Int? = findViewById<ImageView>(R.id.tag_iv)!!.let {
        if (it.visibility == View.VISIBLE) shadowOf(it.drawable).createdFromResId else null
    }

    @Before
    fun freshUser() {
        UsageData.INSTANCE.setVip(false)
        GiftBossManager.instance.switchersConfig.vipUnlockByAd = false
        // Unlocks are stored under the sound name and likes under like_ plus the sound id.
        // Clearing them makes each test start locked and unliked.
        listOf("Gun 1", "Gun 2", "Gun 3", "like_gun_1").forEach(UsageData.INSTANCE::removeTag)
    }

    @Test
    fun soundGridShowsNamesAndLockTags_aFreeSoundPlays() {
        val grid = open()
        assertEquals("Gun", controller.get().findViewById<TextView>(R.id.title)!!.text)
        assertEquals(listOf("Gun 1", "Gun 2", "Gun 3"), (0..2).map { grid.item(it).findViewById<TextView>(R.id.sound_name)!!.text })
        // Row 0 is free, row 1 needs an ad and row 2 needs VIP.
        assertEquals(listOf(null, R.mipmap.icon_ad, R.mipmap.icon_sound_vip), (0..2).map { grid.item(it).tag() })
        assertTrue(controller.get().findViewById<ViewGroup>(R.id.ad_layout)!!.getChildAt(0) is MaxAdView)
        grid.item(0).performClick()
        val play = started
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        // The play intent carries the tapped SoundInfo as a serializable extra, compared by
        // equality.
        assertEquals(SoundInfo("gun_1", "Gun 1", 0), play.getSerializableExtra("soundInfo"))
    }

    @Test
    fun likesToggleAndAreKeptAcrossStarts() {
        val like = open().item(0).findViewById<ImageView>(R.id.like_iv)!!
        assertEquals(R.mipmap.icon_heart_default, shadowOf(like.drawable).createdFromResId)
        like.performClick()
        assertTrue(UsageData.INSTANCE.isLike("gun_1"))
        assertEquals(R.mipmap.icon_heart_selected, shadowOf(like.drawable).createdFromResId)
        // The first screen is destroyed before reopening, which shows the like comes from
        // UsageData and not from view state.
        controller.pause().stop().destroy()
        val again = open().item(0).findViewById<ImageView>(R.id.like_iv)!!
        assertEquals(R.mipmap.icon_heart_selected, shadowOf(again.drawable).createdFromResId)
        again.performClick()
        assertFalse(UsageData.INSTANCE.isLike("gun_1"))
    }

    @Test
    fun lockedSounds_needAVideoThatIsNotAvailableHere_orTheVipScreen() {
        val grid = open()
        grid.item(1).performClick()
        // No rewarded video is available in this environment, so the ad-locked sound answers with
        // the not-available toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_not_available), latestToast())
        grid.item(2).performClick()
        val vip = started
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals("Unlock", vip.getStringExtra(VipActivity.FromWhere))

        // With vipUnlockByAd on, a reopened grid marks the VIP sound as ad-locked too, and a tap
        // on it takes the same video path.
        GiftBossManager.instance.switchersConfig.vipUnlockByAd = true
        val byAd = open()
        assertEquals(R.mipmap.icon_ad, byAd.item(2).tag())
        // Resetting toasts makes latestToast report only the toast from this tap.
        ShadowToast.reset()
        byAd.item(2).performClick()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_not_available), latestToast())
    }

    @Test
    fun anUnlockedSoundLosesItsTagAndPlays() {
        // A true value saved under the sound name is what counts as unlocked.
        UsageData.INSTANCE.saveValue("Gun 2", true)
        val grid = open()
        assertEquals(null, grid.item(1).tag())
        grid.item(1).performClick()
        assertEquals(PlayActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun becomingVipUnlocksEverythingAndHidesTheEntry() {
        val grid = open()
        val activity = controller.get()
        // Turning VIP on while the screen is open must update it once the looper runs, without
        // reopening.
        UsageData.INSTANCE.setVip(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vip_layout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_layout)!!.visibility)
        assertEquals(listOf(null, null, null), (0..2).map { grid.item(it).tag() })
        grid.item(2).performClick()
        assertEquals(PlayActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun backLeavesThroughTheExitInterstitial() {
        open()
        // The check is only that back finishes the activity.
        controller.get().findViewById<View>(R.id.back_iv)!!.performClick()
        assertTrue(controller.get().isFinishing)
    }
}
