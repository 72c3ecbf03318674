/*
 * Base class for full-screen activities that handles display cutouts and app-open ads. On creation
 * it hides the status bar, registers with EventBus and asks NotchTools for the cutout. The
 * resulting top margin is stored in Constants and posted as NotchStatusFreshEvent, which every
 * registered BaseActivity turns into a call to onNotchTopMarginChange. Ads go through
 * loadAppOpenAd and then playOpenAd, and isShowingAd blocks a second show until the current one is
 * dismissed or fails.
 */
package com.tornetia.prank.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.model.NotchStatusFreshEvent
import com.tornetia.prank.utils.Constants
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.FLAGS_FULLSCREEN
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import notchtools.geek.com.notchtools.NotchTools
import notchtools.geek.com.notchtools.core.NotchProperty
import notchtools.geek.com.notchtools.core.OnNotchCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("unused")
abstract class BaseActivity : AppCompatActivity(), OnNotchCallBack {
    // app open ad
    private var isShowingAd = false
    /**
     * Set only by a successful load and null until then, so playOpenAd does nothing before a load
     * succeeds.
     */
    private var ad: AppOpenAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Registered before the notch request so this activity can receive the event it triggers;
        // EventBus accepts the registration only because of the @Subscribe method below.
        EventBus.getDefault().register(this)
        // init notch status
        NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(this, this)
    }

    fun playOpenAd() {
        ad?.let {
            // The callback is attached before show so that impression, failure and dismissal are
            // all observed.
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdImpression() {
                    EventLogger.OpenAdShow(true)
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    EventLogger.OpenAdShow(false)
                    isShowingAd = false
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    isShowingAd = false
                }
            }

            // Shows the ad only when this activity is in front and no ad is already on screen.
            if (isTopActivity()) {
                if (!isShowingAd) {
                    isShowingAd = true
                    it.show(this)
                }
            }
        }
    }

    fun loadAppOpenAd() {
        // When this flag is set, nothing is loaded and ad keeps its previous value.
        if (GiftBossManager.instance.switchersConfig.isReleaseMode) {
            return
        }
        AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object: AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(p0: AppOpenAd) {
                ad = p0
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                EventLogger.OpenAdShow(false)
            }
        })
    }

    private fun isTopActivity(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = activityManager.getRunningTasks(1)
        val cn = runningTaskInfo?.get(0)?.topActivity
        // Matches by substring, so a top activity com.tornetia.prank.ui.MainActivity matches the
        // simpleName MainActivity; null task data gives false.
        return cn?.className?.contains(this::class.java.simpleName) ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        window?.decorView?.let {
            fullScreen(it)
        }

        // Pairs with the register call in onCreate, so destroyed activities stop receiving notch
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The full-screen flags are reapplied each time the window regains focus.
        if (hasFocus) {
            // notch fix
            NotchTools.getFullScreenTools().fullScreenUseStatusForOnWindowFocusChanged(this)
            // full screen
            window?.decorView?.let {
                fullScreen(it)
            }
        }
    }

    private fun fullScreen(view: View) {
        view.systemUiVisibility = FLAGS_FULLSCREEN
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotchStatusFreshEvent(event: NotchStatusFreshEvent) {
        onNotchTopMarginChange(event.topMargin)
    }

    override fun onNotchPropertyCallback(notchProperty: NotchProperty) {
        // The margin is stored globally so screens created later can read it, then posted to every
        // registered activity.
        Constants.topMargin = notchProperty.marginTop
        EventBus.getDefault().post(NotchStatusFreshEvent(notchProperty.marginTop))
    }

    /**
     * Empty by default; subclasses override it to react to the cutout's top margin.
     */
    open fun onNotchTopMarginChange(topMargin: Int) {
        
    }
}
