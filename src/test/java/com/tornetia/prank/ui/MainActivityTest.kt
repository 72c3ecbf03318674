/*
 * Tests the home screen: the catalog grid and its taps, the VIP entry, tip and banner as the VIP
 * state changes, the launch VIP screen that shows once, and where StrokeTextView draws its
 * outline. home() builds MainActivity and idles the main looper, so posted work has run before any
 * view is read. notVip resets the shared VIP flag before each test.
 */
package com.tornetia.prank.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.tornetia.prank.R
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.utils.UsageData
import com.tornetia.prank.views.StrokeTextView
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each read removes one started intent; null means nothing more was started.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun home(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Before
    fun notVip() {
        UsageData.INSTANCE.setVip(false)
    }

    @Test
    fun gridShowsTheCatalog_aTapOpensTheCategory() {
        val grid = home().findViewById<RecyclerView>(R.id.sound_rv)!!
        // Four items: the bundled categories that ResourceManager loads at start.
        assertEquals(4, grid.adapter!!.itemCount)
        val first = grid.getChildAt(0)
        assertEquals("Airhorn", first.findViewById<TextView>(R.id.title)!!.text)
        val image = (first.findViewById<ImageView>(R.id.preview_iv)!!.drawable as BitmapDrawable).bitmap
        assertTrue(image.width < 512) // the asset, not the blank fallback
        // The row at position 1 opens the second category, passed as the categoryId extra.
        grid.getChildAt(1).performClick()
        val opened = started
        assertEquals(CategoryActivity::class.java.name, opened.component!!.className)
        assertEquals("Animal Sound", opened.getStringExtra("categoryId"))
    }

    @Test
    fun vipEntryTipAndBanner_followTheVipState() {
        // With the tip flag saved as false, the tip is expected to be visible below.
        UsageData.INSTANCE.saveShowVipTip(false)
        val activity = home()
        val vipLayout = activity.findViewById<View>(R.id.vip_layout)!!
        val banner = activity.findViewById<android.view.ViewGroup>(R.id.ad_layout)!!
        assertEquals(View.VISIBLE, vipLayout.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vip_tip_iv)!!.visibility)
        assertTrue(banner.getChildAt(0) is MaxAdView)
        vipLayout.performClick()
        assertEquals(VipActivity::class.java.name, started.component!!.className)

        // Turning VIP on while home is open hides the entry and the banner, and a newly built home
        // adds no banner view at all.
        UsageData.INSTANCE.setVip(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, vipLayout.visibility)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(0, home().findViewById<android.view.ViewGroup>(R.id.ad_layout)!!.childCount)
    }

    @Test
    fun launchVipShowsOnceWhenSwitchedOn() {
        // showLaunchVip is set on the shared config. The first home start opens VipActivity marked
        // FirstLaunch, and a second new activity opens nothing, so the once-only state outlives
        // the activity.
        GiftBossManager.instance.switchersConfig.showLaunchVip = true
        home()
        val vip = started
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals("FirstLaunch", vip.getStringExtra(VipActivity.FromWhere))
        home()
        assertNull(started)
    }

    @Test
    fun theOutlineLiesUnderCenteredGradientText() {
        // The attributes go through a built AttributeSet, the same way inflation would pass them
        // to the view.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.strokeWidth, "4dp")
            .addAttribute(R.attr.gradientTextStartColor, "#FF0000").build()
        val title = StrokeTextView(home(), attrs).apply { text = "Prank" }
        title.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        title.layout(0, 0, 400, 100)
        val xs = mutableListOf<Float>()
        // The canvas records only the x position of each drawText call instead of drawing.
        title.draw(object : Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { xs += x }
        })
        // Two calls, one for the outline and one for the text, must land on the same x within 0.01
        // px, so the outline stays centred under the text.
        assertEquals(2, xs.size)
        assertEquals(xs[1], xs[0], 0.01f)
    }
}
