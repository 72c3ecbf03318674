/*
 * Decides whether and how to show reward and interstitial ads through a single shared manager. On
 * first access it reads the placement lists from GiftBossManager, falling back to the local config
 * when none is loaded, and keeps the first entry of each list as the active placement.
 * init(activity) builds the ad wrappers and stamps the launch-day time. The play methods skip the
 * ad for VIP users (and, for interstitials, in release mode), rebuild a wrapper whose activity is
 * gone, then pass the listener and reason on. The gated interstitial overload also checks the
 * placement's enable flag, the min/max gap since the last recorded ad, and a per-install-day
 * random ratio.
 */
package com.tornetia.prank.ad

import android.app.Activity
import com.tornetia.prank.giftboss.DateSetting
import com.tornetia.prank.giftboss.GiftAdsDisplayConfig
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.giftboss.PlaceVideoConfig
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.UsageData

/**
 * The private constructor keeps callers from making their own instance; the only one is created
 * lazily through the companion's instance.
 */
class AdsPlayManager private constructor() {
    /**
     * Only index 0 of each placement list is ever used. The value stays null when its list is
     * empty, which makes the play methods fail with a "no ... ad" message.
     */
    private var currentRewardConfig: GiftAdsDisplayConfig.AdConfig? = null
    private var currentInterstitialConfig: GiftAdsDisplayConfig.AdConfig? = null
    private var interstitialAdMax: InterstitialAdMax? = null
    private var rewardAdMax: RewardAdMax? = null
    private val rewardAdConfigs: List<GiftAdsDisplayConfig.AdConfig>
    private val interstitialAdConfigs: List<GiftAdsDisplayConfig.AdConfig>

    /**
     * 初始化
     */
    init {
        // If placement_config is still null after the local fallback, the non-null assertions
        // below throw while the manager is being created.
        if (GiftBossManager.instance.adsDisplayConfig.placement_config == null) {
            GiftBossManager.instance.localAdsConfig()
        }
        rewardAdConfigs = GiftBossManager.instance.adsDisplayConfig.placement_config!!.rewardConfigs
        interstitialAdConfigs = GiftBossManager.instance.adsDisplayConfig.placement_config!!.interstitialConfigs
        if (rewardAdConfigs.isNotEmpty()) currentRewardConfig = rewardAdConfigs[0]
        if (interstitialAdConfigs.isNotEmpty()) currentInterstitialConfig = interstitialAdConfigs[0]
    }

    /**
     * Each wrapper is created only while it is null and its placement exists, and a null
     * placementId throws. The day stamp is set on the first run and replaced once more than
     * 86400000 ms (24 hours) have passed: a stamp from 25 hours ago is replaced, one from 23 hours
     * ago is kept.
     */
    fun init(activity: Activity) {
        if (rewardAdMax == null && currentRewardConfig != null) {
            rewardAdMax = RewardAdMax(activity, currentRewardConfig!!.placementId!!, currentRewardConfig!!.count)
        }
        if (interstitialAdMax == null && currentInterstitialConfig != null) {
            interstitialAdMax = InterstitialAdMax(activity, currentInterstitialConfig!!.placementId!!, currentInterstitialConfig!!.count)
        }
        //初始化记录当日时间
        val last = UsageData.INSTANCE.getLongValue(UsageData.KEY_AD_DAY_LAUNCH_TIME, 0L)
        if (last == 0L) {
            UsageData.INSTANCE.saveValue(UsageData.KEY_AD_DAY_LAUNCH_TIME, System.currentTimeMillis())
        } else if (System.currentTimeMillis() - last > 86400000) {
            //隔天就启动了
            UsageData.INSTANCE.saveValue(UsageData.KEY_AD_DAY_LAUNCH_TIME, System.currentTimeMillis())
        }
    }

    /**
     * 激励广告是否准备就绪
     *
     * @return 是否准备就绪
     */
    val isRewardReady: Boolean
        get() {
            // A not-ready check is not passive: it logs the miss and starts a new load, so each
            // poll of this getter starts another load.
            if (rewardAdMax == null) return false
            val isReady = rewardAdMax!!.isReady()
            if (isReady) return true
            else {
                EventLogger.rewardVideoNotReady()
                rewardAdMax!!.loadAd()
                return false
            }
        }

    /**
     * 插屏广告是否准备就绪
     *
     * @return 是否准备就绪
     */
    fun isInterstitialReady(): Boolean {
        if (interstitialAdMax == null) return false
        val isReady = interstitialAdMax!!.isReady
        if (isReady) return true
        else {
            EventLogger.intVideoNotReady()
            interstitialAdMax!!.loadAd()
            return false
        }
    }

    /**
     * 播放激励型广告
     *
     * @param activity 上下文
     * @param listener 播放回调事件
     */
    fun playRewardAd(activity: Activity, listener: UserADListener?, reason: String, checkVip: Boolean) {
        // With checkVip on, a VIP user gets onReward then onHidden as if the ad had been watched,
        // and no ad is shown.
        if (checkVip && UsageData.INSTANCE.isVip()) {
            listener?.onReward()
            listener?.onHidden()
            return
        }
        if (currentRewardConfig == null) {
            listener?.onPlayFailed("no reward ad")
            return
        }
        // The wrapper is rebuilt when its activity is missing or finishing, so the ad is shown
        // from the caller's live activity.
        if (rewardAdMax == null || rewardAdMax!!.getActivity() == null || rewardAdMax!!.getActivity().isFinishing) {
            rewardAdMax = RewardAdMax(activity, currentRewardConfig!!.placementId!!, currentRewardConfig!!.count)
        }
        rewardAdMax!!.playAd(listener, reason)
    }

    /**
     * 播放插屏广告
     *
     * @param activity 上下文
     * @param listener 广告播放回调
     */
    fun playInterstitialAd(activity: Activity, listener: UserADListener?, reason: String) {
        // VIP users and release mode skip the ad but still receive onPlaySucceed then onHidden, so
        // callers carry on as after a normal play.
        if (UsageData.INSTANCE.isVip() || GiftBossManager.instance.switchersConfig.isReleaseMode) {
            listener?.onPlaySucceed()
            listener?.onHidden()
            return
        }
        if (currentInterstitialConfig == null) {
            listener?.onPlayFailed("no interstitial ad")
            EventLogger.SkipWatchVideo("other", reason)
            return
        }
        if (interstitialAdMax == null || interstitialAdMax!!.activity.isFinishing) {
            interstitialAdMax = InterstitialAdMax(activity, currentInterstitialConfig!!.placementId!!, currentInterstitialConfig!!.count)
        }
        // Passing false means closing this ad does not update the last-ad time used by the min/max
        // gap checks.
        interstitialAdMax!!.playAd(listener, reason, false)
    }

    /**
     * 播放插屏广告
     *
     * @param activity 上下文
     * @param adConfig 广告配置
     * @param listener 广告播放回调
     * @param timeLimit 是否受限制时间
     */
    fun playInterstitialAd(activity: Activity, adConfig: PlaceVideoConfig, listener: UserADListener?, reason: String, timeLimit: Boolean) {
        if (UsageData.INSTANCE.isVip() || GiftBossManager.instance.switchersConfig.isReleaseMode) {
            listener?.onPlaySucceed()
            listener?.onHidden()
            return
        }
        if (currentInterstitialConfig == null) {
            listener?.onPlayFailed("no interstitial ad")
            EventLogger.SkipWatchVideo("other", reason)
            return
        }

        // 判断是否展示插屏广告
        val canPlay = shouldPlayVideoAd(adConfig, timeLimit)
        // When the ad is skipped, only onHidden is called (no onPlaySucceed or onPlayFailed), so
        // callers must treat onHidden alone as the end of the flow.
        if (canPlay) {
            if (interstitialAdMax == null || interstitialAdMax!!.activity.isFinishing) {
                interstitialAdMax = InterstitialAdMax(activity, currentInterstitialConfig!!.placementId!!, currentInterstitialConfig!!.count)
            }
            // Passing true makes InterstitialAdMax store the close time under
            // KEY_LAST_AD_PLAY_TIME, which the gap checks read on the next call.
            interstitialAdMax!!.playAd(listener, reason, true)
        } else {
            EventLogger.SkipWatchVideo("timelimit", reason)
            listener?.onHidden()
        }
    }

    /**
     * A disabled placement always blocks. With timeLimit, the max-gap check wins over the min-gap
     * check; otherwise the per-day ratio decides. With min 30 s and max 300 s, 10 s after the last
     * ad returns false, 400 s returns true without a draw, and 100 s falls through to the random
     * draw.
     */
    private fun shouldPlayVideoAd(adConfig: PlaceVideoConfig?, timeLimit: Boolean): Boolean {
        if (adConfig == null) return false
        if (adConfig.enabled == 0) return false
        if (timeLimit) {
            if (isMaxTimeout) return true
            if (isMinTimeLimit) return false
        }

        adConfig.let {
            return isPlayByRandomNumber(it)
        }
    }

    private fun isTodayFirstLaunch(adConfig: PlaceVideoConfig?): Boolean {
        val last = UsageData.INSTANCE.getLongValue(UsageData.KEY_AD_DAY_LAUNCH_TIME, 0L)
        if (last == 0L) {
            return true
        }
        val offset = System.currentTimeMillis() - last
        val enableTime = getDateSetting(adConfig).begin * 1000

        return offset <= enableTime
    }

    /**
     * 如果没有配置，就返回默认值，防止闪退
     */
    private fun getDateSetting(adConfig: PlaceVideoConfig?): DateSetting {
        // This mutates adConfig: a null timing becomes an empty list, and an empty list gets one
        // default DateSetting, so the indexing below always finds an element.
        if (adConfig!!.timing == null) {
            adConfig.timing = arrayListOf()
        }
        val dateSettings = adConfig.timing
        if (dateSettings!!.isEmpty()) {
            dateSettings.add(DateSetting(0, 0, 50))
        }

        // Entries are indexed by install day, and the last entry covers all later days. With
        // installDays 2 and three entries, index 2 is used; with two entries, index 1 is used. A
        // negative installDays also falls back to the last entry.
        val installDays = UsageData.INSTANCE.currentInstallDays()
        if (installDays + 1 > 0) {
            if (dateSettings.size >= installDays + 1) {
                return dateSettings[installDays]
            }
        }
        //如果数组越界
        return dateSettings[dateSettings.size - 1]
    }

    private val isMaxTimeout: Boolean
        /**
         * 计算和上一次播放广告的时间间隔，判断是否是最大间隔
         *
         * @return 是否是最大间隔
         */
        get() {
            // This returns false when no ad time is stored. max_ad_interval is multiplied by 1000
            // to compare with the millisecond gap, so 300 gives 300000 ms.
            val last = UsageData.INSTANCE.getLongValue(UsageData.KEY_LAST_AD_PLAY_TIME)
            if (last == 0L) {
                return false
            }
            val offset = System.currentTimeMillis() - last
            val maxTime = GiftBossManager.instance.videoConfig.max_ad_interval * 1000
            return offset > maxTime
        }

    private val isMinTimeLimit: Boolean
        /**
         * 计算和上一次播放广告的时间间隔，判断是否是最小间隔
         *
         * @return 是否是最小小间隔
         */
        get() {
            // This uses the same scaling as isMaxTimeout. The gap counts as too short while it is
            // at most min_ad_interval * 1000 ms, with the boundary included.
            val last = UsageData.INSTANCE.getLongValue(UsageData.KEY_LAST_AD_PLAY_TIME)
            if (last == 0L) {
                return false
            }
            val offset = System.currentTimeMillis() - last
            val minTime = GiftBossManager.instance.videoConfig.min_ad_interval * 1000
            return offset <= minTime
        }

    /**
     * 随机数判断生成
     *
     * @param adConfig 广告类型
     * @return 随机出的数字是否小于目标值
     */
    private fun isPlayByRandomNumber(adConfig: PlaceVideoConfig): Boolean {
        // This draws an integer from 0 to 99. With ratio 50, the values 0 to 49 pass; ratio 0
        // never passes, and 100 or more always passes.
        val ratio = getDateSetting(adConfig).ratio
        return (Math.random() * 100).toInt() < ratio
    }

    companion object {
        @get:Synchronized
        val instance: AdsPlayManager by lazy {
            AdsPlayManager()
        }
    }
}
