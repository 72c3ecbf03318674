/*
 * Wraps one MAX interstitial placement bound to an activity and reports its lifecycle to a
 * caller-supplied UserADListener. The constructor registers itself for ad and revenue callbacks
 * and starts loading at once. playAd stores the listener, reason and recordTime for the callbacks
 * that arrive later. A hidden or failed ad notifies the listener and then drops it, and each hide
 * or failure starts a new load so the next play can find an ad ready.
 */
package com.tornetia.prank.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.UsageData
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK

/**
 * 插屏广告
 *
 */
class InterstitialAdMax(
    val activity: Activity, //最外层界面
    private val placementId: String,  //广告位ID
    private val maxCount: Int //最大展示数量
) : MaxAdListener, MaxAdRevenueListener {
    private var interstitialAd: MaxInterstitialAd
    private var userAdListener: UserADListener? = null
    private var reason: String = ""
    /**
     * When true, closing the ad writes the close time under KEY_LAST_AD_PLAY_TIME.
     */
    private var recordTime: Boolean = true

    init {
        interstitialAd = MaxInterstitialAd(placementId, activity)
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)
        interstitialAd.loadAd()
    }

    /**
     * 广告是否准备好
     */
    val isReady: Boolean
        get() = interstitialAd.isReady()

    /**
     * Load this ad for the given Activity.
     */
    fun loadAd() {
        interstitialAd.loadAd()
    }

    /**
     * 尝试展示广告
     */
    fun playAd(listener: UserADListener?, reason: String, recordTime: Boolean) {
        this.reason = reason
        this.userAdListener = listener
        this.recordTime = recordTime
        // If no ad is loaded, the call fails at once with "not ready" and starts a load for next
        // time; onHidden is not called on this path.
        if (interstitialAd.isReady) {
            interstitialAd.showAd()
            EventLogger.startWatchVideo(reason, false)
            EventLogger.startIntVideo(reason)
        } else {
            interstitialAd.loadAd()
            EventLogger.SkipWatchVideo("noad", reason)
            notifyError("not ready")
        }
    }

    private fun notifyError(error: String) {
        userAdListener?.onPlayFailed(error)
        cleanListener()
    }

    private fun notifyReward() {
        userAdListener?.onReward()
    }

    private fun notifyHidden() {
        if (recordTime) {
            UsageData.INSTANCE.saveValue(UsageData.KEY_LAST_AD_PLAY_TIME, System.currentTimeMillis())
        }
        userAdListener?.onHidden()
        cleanListener()
    }

    private fun notifySucceed() {
        userAdListener?.onPlaySucceed()
    }

    // MAX Ad Listener
    override fun onAdLoaded(maxAd: MaxAd) {
    }

    /**
     * Impressions are logged in USD using the revenue reported by the displayed MaxAd.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        notifySucceed()

        TKLoggerSDK.getInstance(activity).logAdImpression(
            "interstitial",
            maxAd.adUnitId,
            maxAd.networkName,
            maxAd.networkPlacement,
            maxAd.revenue,
            "USD"
        )


    }

    override fun onAdHidden(maxAd: MaxAd) {
        EventLogger.finishWatchVideo(reason, false)
        EventLogger.finishIntVideo(reason)
        interstitialAd.loadAd()
        notifyHidden()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

        // A load failure retries after 10000 ms on the main thread, and any pending listener is
        // told of the failure with the error code and message.
        Handler(Looper.getMainLooper()).postDelayed(
            { interstitialAd.loadAd() }, 10000
        )
        notifyError(error.code.toString() + ", " + error.message)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        interstitialAd.loadAd()
        notifyError(error.code.toString() + ", " + error.message)
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        EventLogger.AdjustRevenueLog(ad)
    }

    /**
     * 清理监听器
     */
    fun cleanListener() {
        userAdListener = null
    }

    companion object {
        const val TAG = "maxInt"
    }
}
