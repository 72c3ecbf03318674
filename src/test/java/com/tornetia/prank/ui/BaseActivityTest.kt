/*
 * Checks, through MainActivity, that the notch callback stores its top margin in
 * Constants.topMargin and posts a NotchStatusFreshEvent on the default EventBus. It also checks
 * that the window is set full screen and immersive.
 */
package com.tornetia.prank.ui

import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.tornetia.prank.model.NotchStatusFreshEvent
import com.tornetia.prank.utils.Constants
import notchtools.geek.com.notchtools.core.NotchProperty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Records every margin posted on the EventBus, so the test can check both the order and the
     * number of events.
     */
    class NotchListener {
        val margins = mutableListOf<Int>()

        @Subscribe
        fun onNotch(event: NotchStatusFreshEvent) {
            margins += event.topMargin
        }
    }

    @Test
    fun theNotchMarginIsKeptAndBroadcast_theWindowIsFullScreen() {
        // -1 marks the margin as unset, so the 0 seen later can only come from this activity's
        // start.
        Constants.topMargin = -1
        val listener = NotchListener()
        EventBus.getDefault().register(listener)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This window has no cutout.
        assertEquals(0, Constants.topMargin)
        home.onNotchPropertyCallback(NotchProperty().apply { marginTop = 42 })
        assertEquals(42, Constants.topMargin)
        // Two events arrive: 0 from start-up and 42 from the callback.
        assertEquals(listOf(0, 42), listener.margins)

        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        home.onWindowFocusChanged(true)
        val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Masking with flags checks only these three bits, since decorView may carry others.
        assertEquals(flags, home.window.decorView.systemUiVisibility and flags)
    }
}
