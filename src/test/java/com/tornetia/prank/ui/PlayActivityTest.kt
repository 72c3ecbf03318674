/*
 * Tests the play screen for Gun 1. A tap plays the sound once or in a loop, and a timer picked on
 * a wheel plays it after a countdown. Loop and timer switch each other off, and the volume bar
 * tracks the music stream. Playback is checked through ShadowMediaPlayer, reading the private
 * soundMediaPlayer field by reflection. Time moves only when the main looper is idled, so each
 * step advances it explicitly.
 */
package com.tornetia.prank.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kyleduo.switchbutton.SwitchButton
import com.tornetia.prank.R
import com.tornetia.prank.model.SoundInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {
    private lateinit var activity: PlayActivity
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Casts to whatever view type the caller asks for and fails at once if the id is missing.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    // The player that the screen made for its last sound.
    private fun player(): MediaPlayer? =
        PlayActivity::class.java.getDeclaredField("soundMediaPlayer").apply { isAccessible = true }.get(activity) as MediaPlayer?

    @Before
    fun openGun1() {
        // Every data source gets a 500 ms duration and no preparation delay, so 600 ms of looper
        // time is enough to finish one play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayActivity::class.java)
            .putExtra("categoryId", "Gun").putExtra("soundInfo", SoundInfo("gun_1", "Gun 1", 0))
        activity = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
        looper.idle()
    }

    @Test
    fun aTapPlaysTheSoundsAsset_loopRepeatsIt() {
        assertEquals("Gun 1", view<TextView>(R.id.name_tv).text)
        assertTrue(view<ViewGroup>(R.id.ad_layout).getChildAt(0) is MaxAdView)
        view<View>(R.id.preview_layout).performClick()
        assertEquals(State.STARTED, shadowOf(player()).state)
        looper.idleFor(Duration.ofMillis(600))
        // Without loop, the player stops at completion.
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player()).state)

        view<SwitchButton>(R.id.loop_switch).isChecked = true
        view<View>(R.id.preview_layout).performClick()
        looper.idleFor(Duration.ofMillis(600))
        // With loop on, the player is still started after 600 ms, past the 500 ms length.
        assertEquals(State.STARTED, shadowOf(player()).state)

        view<View>(R.id.back_iv).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTimerPlaysOnceWhenItsCountdownEnds_loopAndTimerExcludeEachOther() {
        val wheel = view<WheelView>(R.id.wheel_view)
        val state = view<TextView>(R.id.timer_state)
        val countDown = view<TextView>(R.id.countDown_tv)
        view<SwitchButton>(R.id.loop_switch).isChecked = true
        view<View>(R.id.timer_btn).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.dialog_bg).visibility)
        // Wheel position 1 gives 10 s and position 6 below gives 5 min. Done applies the choice
        // and shows the countdown as mm:ss.
        wheel.setDefaultPosition(1)
        view<View>(R.id.done_tv).performClick()
        assertEquals("10 s", state.text)
        // Setting a timer turns loop off.
        assertFalse(view<SwitchButton>(R.id.loop_switch).isChecked)
        assertEquals(View.VISIBLE, countDown.visibility)
        assertEquals("00:10", countDown.text)
        // At exactly 10 s no player exists yet. About one more second starts it, after which the
        // timer reads Off, the countdown hides and the wheel returns to position 0.
        looper.idleFor(Duration.ofSeconds(10))
        assertNull(player())
        looper.idleFor(Duration.ofMillis(1100))
        assertEquals(State.STARTED, shadowOf(player()).state)
        assertEquals("Off", state.text)
        assertEquals(View.GONE, countDown.visibility)
        assertEquals(0, wheel.currentPosition)

        view<View>(R.id.timer_btn).performClick()
        wheel.setDefaultPosition(6)
        view<View>(R.id.done_tv).performClick()
        assertEquals("5 min", state.text)
        assertEquals("05:00", countDown.text)
        // Turning loop on cancels the pending timer.
        view<SwitchButton>(R.id.loop_switch).isChecked = true
        assertEquals("Off", state.text)
        assertEquals(View.GONE, countDown.visibility)
    }

    @Test
    fun theVolumeBarSetsAndFollowsTheMusicVolume() {
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val bar = view<SeekBar>(R.id.volume_seekbar)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.max)
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.progress)
        bar.progress = 3
        // The screen applies the volume in onStopTrackingTouch, so the test calls it after moving
        // the bar.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The hardware keys change the volume, and the system says so.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        // The screen's receiver reacts to this broadcast and rereads the stream volume once the
        // looper runs.
        activity.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        looper.idle()
        assertEquals(7, bar.progress)
    }
}
