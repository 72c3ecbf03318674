/*
 * Tests the VIP purchase screen opened from home: plan prices and selection frames, the legal
 * links and close, the messages when billing is unavailable, and the path from a paid purchase to
 * VIP across screens. Each test starts non-VIP with a weekly shop price of 3.99, so the shown text
 * is known. The failure test relies on the store being unavailable here. The purchase test feeds a
 * purchase straight into the screen's private listener.
 */
package com.tornetia.prank.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.tornetia.prank.LocalServer
import com.tornetia.prank.R
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.latestToast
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

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: VipActivity

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    /**
     * Gives the drawable resource a view's background was made from, which tells the selected
     * frame from the default one.
     */
    private fun frame(id: Int) = shadowOf(view<View>(id).background).createdFromResId

    @Before
    fun openFromHome() {
        UsageData.INSTANCE.setVip(false)
        // The weekly price comes from the shop config and shows with a dollar sign. The annual
        // price is not overridden here, so 29.99 is the screen's own value.
        GiftBossManager.instance.shopConfig.subNormalPrice = "3.99"
        val intent = Intent(app, VipActivity::class.java).putExtra(VipActivity.FromWhere, VipActivity.fromMainVip)
        activity = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun plansShowTheShopPrices_oneIsChosen_linksAndCloseWork() {
        assertEquals("$3.99", view<TextView>(R.id.weekly_price).text)
        assertEquals("$29.99", view<TextView>(R.id.annual_price).text)
        // Weekly is selected on open. A tap on the annual plan moves the selected frame and shows
        // the annual tag.
        assertEquals(R.mipmap.img_frame_selected, frame(R.id.weekly_bg))
        assertEquals(R.mipmap.img_frame_default, frame(R.id.annual_bg))
        view<View>(R.id.annual_layout).performClick()
        assertEquals(R.mipmap.img_frame_default, frame(R.id.weekly_bg))
        assertEquals(R.mipmap.img_frame_selected, frame(R.id.annual_bg))
        assertEquals(View.VISIBLE, view<View>(R.id.annual_tag_tv).visibility)

        view<View>(R.id.termsOfUseTV).performClick()
        // Both links open view intents; only the terms link's address is compared in full.
        assertEquals(Uri.parse("http://www.apphost.example/tos/"), shadowOf(app).nextStartedActivity.data)
        view<View>(R.id.privacyPolicyTV).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        view<View>(R.id.close_iv).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theUnavailableStoreLeavesTheUserUnpaidWithTheFailureMessage() {
        // The init-failure toast already shows after setup, because the store cannot be reached
        // here.
        assertEquals(app.getString(R.string.containing_task_init_fail), latestToast())
        view<View>(R.id.continue_iv).performClick()
        assertEquals(app.getString(R.string.containing_task_buy_fail), latestToast())
        view<View>(R.id.restoreTV).performClick()
        // Restore answers asynchronously, so the test polls for its failure toast instead of
        // reading it at once.
        LocalServer.waitFor { latestToast() == app.getString(R.string.containing_task_restore_fail) }
        assertFalse(UsageData.INSTANCE.isVip())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPaidPurchaseMakesTheUserVip_andTheOtherScreensFollow() {
        // Home is built first so the test can see it react to the purchase without being
        // recreated.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The store's answer to Continue, made paid by this test.
        val listener = VipActivity::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(activity) as PurchasesUpdatedListener
        // In the billing library a purchaseState of 0 reads as purchased, so this JSON counts as a
        // paid purchase.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"com.tornetia.prank","productId":"com.prankapp.funnysound.weekly.4.99",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature")
        // On an OK result carrying this purchase, the screen shows the success toast, stores VIP
        // and finishes. Home's VIP entry is hidden with no looper idle in between.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        assertEquals(app.getString(R.string.containing_task_buy_success), latestToast())
        assertTrue(UsageData.INSTANCE.isVip())
        assertTrue(activity.isFinishing)
        assertEquals(View.GONE, home.findViewById<View>(R.id.vip_layout)!!.visibility)
    }
}
