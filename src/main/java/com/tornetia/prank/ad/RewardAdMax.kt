/*
 * Wraps one MAX rewarded ad unit. Construction registers this object as the ad and revenue
 * listener and starts the first load. playAd shows the ad only if it is ready. SDK callbacks
 * become calls on the UserADListener stored by the latest playAd, and watch and reward events are
 * logged under the stored reason. The failure and hide callbacks start a new load and then drop
 * the listener, so later callbacks reach no one until playAd runs again.
 */
package com.tornetia.prank.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.tornetia.prank.utils.EventLogger
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK

class RewardAdMax(
    private val activity: Activity,
    private val placementId: String,
    private val maxCount: Int
) : MaxRewardedAdListener,
    MaxAdRevenueListener {
    companion object {
        const val TAG = "max"
    }

    private val rewardAd: MaxRewardedAd = MaxRewardedAd.getInstance(placementId, activity)
    private var userAdListener: UserADListener? = null
    /**
     * Set by playAd and read by onUserRewarded; it keeps its last value after the listener is
     * cleared.
     */
    private var reason: String? = null

    init {
        rewardAd.setListener(this)
        rewardAd.setRevenueListener(this)
        rewardAd.loadAd()
    }

    fun isReady(): Boolean {
        return rewardAd.isReady()
    }


    fun loadAd() {
        rewardAd.loadAd()
    }


    fun playAd(listener: UserADListener?, reason: String) {
        this.reason = reason
        userAdListener = listener
        // If the ad is not ready, nothing is shown: a load starts and the caller gets
        // onPlayFailed("not ready") at once.
        if (rewardAd.isReady) {
            rewardAd.showAd()
            EventLogger.startWatchVideo(reason, true)
            EventLogger.startRewardVideo(
                reason
            )
        } else {
            rewardAd.loadAd()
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

    private fun notifySucceed() {
        userAdListener?.onPlaySucceed()
    }

    /**
     * notify ad disposed
     */
    private fun notifyHidden() {
        userAdListener?.onHidden()
        cleanListener()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        notifySucceed()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        EventLogger.finishWatchVideo(reason!!, true)
        EventLogger.finishRewardVideo(
            reason!!
        )
        // The finish events are logged for any ad, but the caller is rewarded only when the ad
        // unit id matches placementId.
        if (ad.adUnitId == placementId) {
            notifyReward()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
        TKLoggerSDK.getInstance(activity).logAdImpression(
            "rewarded",
            ad.adUnitId,
            ad.networkName,
            ad.networkPlacement,
            ad.revenue,
            "USD"
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        // Reloading first lets the next playAd find a fresh ad; onHidden is the last callback a
        // play receives.
        rewardAd.loadAd()
        notifyHidden()
    }


    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // 3 秒后重新加载
        Handler(Looper.getMainLooper()).postDelayed({
            rewardAd.loadAd()
        }, 3000L)
        // The failure is reported at once, before the delayed retry, and the listener is then
        // dropped.
        notifyError("${error.code}, ${error.message}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        rewardAd.loadAd()
        notifyError("${error.code}, ${error.message}")
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        EventLogger.AdjustRevenueLog(ad)
    }

    fun cleanListener() {
        userAdListener = null
    }

    fun getActivity() = activity
}
