/*
 * Forwards named app events to the AppsFlyer, Umeng (MobclickAgent) and TKLoggerSDK analytics
 * SDKs, and a few of them to Adjust. Each public method builds a map of string parameters and
 * passes it to the private logEvent, which adds the app version under "Version" and calls each SDK
 * in turn. Failures are reported to Bugly's CrashReport and printed; they are never rethrown, so
 * callers never see them. Adjust gets only event names that init has put into adjustKeyMap, so
 * init must run before those events can reach Adjust. Some methods also keep persistent counters
 * in UsageData to emit milestone events, and AdjustRevenueLog reports ad revenue to Adjust
 * directly.
 */
package com.tornetia.prank.utils

import android.os.Bundle
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.tornetia.prank.CustomApplication
import com.blankj.utilcode.util.AppUtils
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

object EventLogger {

    /**
     * Maps an event name to the Adjust event token sent for it. Until init runs, the map is empty
     * and logAdjust skips every event.
     */
    private val adjustKeyMap = mutableMapOf<String, String>()

    /**
     * Registers the only two events forwarded to Adjust. Calling it again just overwrites the same
     * two entries.
     */
    fun init() {
        adjustKeyMap["PurchaseProductSuccess"] = "41u88g"
        adjustKeyMap["StartWatchVideo"] = "v97530"
    }

    fun OpenAdShow(result: Boolean) {
        val map = hashMapOf<String, Any>()
        // Yes/no values go out as the strings "yes" and "no", not as Boolean values.
        map["result"] = if (result) "yes" else "no"
        logEvent("OpenAdShow", map)
    }

    //app启动时用户状态
    fun firstLaunchUserState(hasAFStatus: Boolean, hasConfig: Boolean, isRelease: Boolean, waitTime: String) {
        val map = hashMapOf<String, Any>()
        map["hasAFStatus"] = hasAFStatus.toString()
        // The ad-user flag is read from UsageData at call time, not passed in by the caller.
        map["isAdUser"] = UsageData.INSTANCE.isAdUser().toString()
        map["hasConfig"] = hasConfig.toString()
        map["isRelease"] = isRelease.toString()
        map["waitTime"] = waitTime
        logEvent("FirstLaunchUserState", map)
    }

    //发声类型点击
    fun clickSoundType(category: String) {
        val map = hashMapOf<String, Any>()
        map["category"] = category
        logEvent("click_sound_type", map)
    }

    //发声子类型点击
    fun clickSoundSubType(category: String, subid: String) {
        val map = hashMapOf<String, Any>()
        // Both parts are joined into one id; for example, category "animal" and subid "3" give
        // "animal_3".
        map["id"] = category + "_" + subid
        logEvent("click_sound_sub_type", map)
    }

    fun useSound() {
        logEvent("use_sound")
        // The counter is stored in UsageData, so it survives restarts, and it is saved before the
        // milestone check. For example, a stored 5 becomes 6 and is saved, and "usesound_6" is
        // logged; the next call saves 7 and logs nothing.
        var count = UsageData.INSTANCE.getIntValue("use_sound_count")
        count++
        UsageData.INSTANCE.saveValue("use_sound_count", count)
        if (count % 3 == 0) {
            logEvent("usesound_$count")
        }
    }

    fun likeSound(soundId: String) {
        val map = hashMapOf<String, Any>()
        map["soundId"] = soundId
        logEvent("likeSound", map)
    }

    fun unlikeSound(soundId: String) {
        val map = hashMapOf<String, Any>()
        map["soundId"] = soundId
        logEvent("unlikeSound", map)
    }

    //尝试购买产品
    fun purchaseProduct() {
        logEvent("PurchaseProduct")
    }

    fun closeSubscription() {
        logEvent("sub_close")
    }

    fun showSubscription(fromWhere: String) {
        val map = hashMapOf<String, Any>()
        map["where"] = fromWhere
        logEvent("sub_impression", map)
    }

    //购买产品成功
    fun purchaseProductSuccess(fromWhere: String, productId: String, day: String, price: String) {
        val map = hashMapOf<String, Any>()
        map["where"] = fromWhere
        map["productId"] = productId
        map["day"] = day
        map["Price"] = price
        map["IsADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("PurchaseProductSuccess", map)
    }

    fun querySubscriptionStatus(result: Boolean, reason: String?) {
        val map = hashMapOf<String, Any>()
        map["result"] = if (result) "yes" else "no"
        // The "reason" key appears only when a reason is given, so a null reason sends "result"
        // alone.
        reason?.let {
            map["reason"] = it
        }
        logEvent("querySubscriptionStatus", map)
    }

    fun purchaseFailedNoSupported(code: Int) {
        val map = hashMapOf<String, Any>()
        // The code is sent as a string, for example 3 becomes "3".
        map["code"] = code.toString()
        logEvent("purchaseFailedNoSupported", map)
    }

    //购买产品失败
    fun purchaseProductFailed(
        fromWhere: String,
        productId: String,
        day: String,
        price: String,
        errorCode: String
    ) {
        val map = hashMapOf<String, Any>()
        map["where"] = fromWhere
        map["productId"] = productId
        map["day"] = day
        map["Price"] = price
        map["Reason"] = errorCode
        map["isADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("PurchaseProductFailure", map)
    }

    //系统收到Adjust回调后触发
    fun receiveAdjustCallback(network: String, campaign: String, adgroup: String, adid: String, time: String) {
        val map = hashMapOf<String, Any>()
        map["network"] = network
        map["campaign"] = campaign
        map["adgroup"] = adgroup
        map["adid"] = adid
        map["time"] = time
        logEvent("ReceiveAdjustCallback", map)
    }

    //系统收到AF回调后触发
    fun receiveAFCallback(media_source: String, campaign_id: String, site_id: String, af_status: String, time: String) {
        val map = hashMapOf<String, Any>()
        map["media_source"] = media_source
        map["campaign_id"] = campaign_id
        map["site_id"] = site_id
        map["af_status"] = af_status
        map["time"] = time
        logEvent("ReceiveAFCallback", map)
    }

    /**
     * Sends revenue straight to Adjust, outside logEvent, so the other SDKs never see it and no
     * "Version" is added. The amount is taken from the ad as-is and tagged as USD.
     */
    fun AdjustRevenueLog(ad: MaxAd) {
        val adRevenue = AdjustAdRevenue("applovin_max_sdk")
        adRevenue.setRevenue(ad.revenue, "USD")
        adRevenue.setAdRevenueNetwork(ad.networkName)
        adRevenue.setAdRevenueUnit(ad.adUnitId)
        adRevenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(adRevenue)
    }

    //系统收到App Config后触发
    fun receiveAppConfig(success: Boolean, errDes: String?, duration: String) {
        val map = hashMapOf<String, Any>()
        // A null errDes leaves out the "message" key entirely rather than sending an empty value.
        if (errDes != null) {
            map["message"] = errDes
        }
        // "time" carries the caller's duration string unchanged.
        map["status"] = if (success) "success" else "failure"
        map["time"] = duration
        logEvent("ReceiveAppConfig", map)
    }

    fun startWatchVideo(reason: String, isReward: Boolean) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        // isReward goes out as "true" or "false" via toString, unlike the "yes"/"no" form used by
        // the ad-user fields.
        map["isReward"] = isReward.toString()
        logEvent("StartWatchVideo", map)
    }

    fun startRewardVideo(reason: String) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["isADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("StartRewardVideo", map)
    }

    fun startIntVideo(reason: String) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["isADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("StartIntVideo", map)
    }

    //播放结束时触发
    fun finishWatchVideo(reason: String, isReward: Boolean) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["isReward"] = isReward.toString()
        logEvent("FinishWatchVideo", map)

        // Each finish also advances the WatchVideo milestone counter, whatever the reward flag.
        WatchVideoN()
    }

    /**
     * Emits one-time events WatchVideo1 through WatchVideo30. A stored 0 becomes 1, is saved, and
     * logs "WatchVideo1". Once the stored count reaches 30, nothing is saved or logged again.
     */
    private fun WatchVideoN() {
        var key = "WatchVideo"
        var count = UsageData.INSTANCE.getIntValue(key)
        if (count < 30) {
            count++
            UsageData.INSTANCE.saveValue(key, count)
            logEvent("$key$count")
        }
    }

    fun finishRewardVideo(reason: String) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["isADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("FinishRewardVideo", map)
    }

    fun finishIntVideo(reason: String) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["isADUser"] = if (UsageData.INSTANCE.isAdUser()) "yes" else "no"
        logEvent("FinishIntVideo", map)
    }

    //视频未准备好
    fun intVideoNotReady() {
        logEvent("IntVideoNotReady")
    }

    //视频未准备好
    fun rewardVideoNotReady() {
        logEvent("RewardVideoNotReady")
    }

    fun SkipWatchVideo(reason: String, where: String) {
        val map = hashMapOf<String, Any>()
        map["reason"] = reason
        map["where"] = where
        logEvent("SkipWatchVideo", map)
    }

    /**
     * Used for events without caller parameters: the SDKs get a fresh map holding only "Version".
     */
    private fun logEvent(eventName: String) {
        try {
            val versionName = AppUtils.getAppVersionName()
            val properties = Bundle()
            properties.putString("Version", versionName)

            val params = mutableMapOf<String, Any>()
            params["Version"] = versionName
            AppsFlyerLib.getInstance().trackEvent(CustomApplication.context, eventName, params)
            MobclickAgent.onEventObject(CustomApplication.context, eventName, params)
            logAdjust(eventName, params)
            TKLoggerSDK.getInstance(CustomApplication.context).logEvent(eventName, params)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    /**
     * Adds "Version" to the caller's own map, so a map reused across calls keeps that key, and an
     * existing "Version" key is overwritten.
     */
    private fun logEvent(eventName: String, params: MutableMap<String, Any>) {
        // All SDK calls share one try, so an exception in one SDK skips the SDKs after it. The
        // exception is reported and swallowed.
        try {
            val properties = Bundle()
            params.forEach {
                if (it.value is String) {
                    val value: String = it.value as String
                    if (!TextUtils.isEmpty(value)) {
                        properties.putString(it.key, value)
                    }
                } else if (it.value is Int) {
                    properties.putInt(it.key, it.value as Int)
                } else if (it.value is Long) {
                    properties.putLong(it.key, it.value as Long)
                } else if (it.value is Boolean) {
                    properties.putBoolean(it.key, it.value as Boolean)
                }
            }
            val versionName = AppUtils.getAppVersionName()
            properties.putString("Version", versionName)
            params["Version"] = versionName

            // SDKs are called in a fixed order: AppsFlyer, Umeng, Adjust, then TKLoggerSDK. Each
            // gets the same map, now including "Version".
            AppsFlyerLib.getInstance().trackEvent(CustomApplication.context, eventName, params)

            MobclickAgent.onEventObject(CustomApplication.context, eventName, params)

            logAdjust(eventName, params)

            TKLoggerSDK.getInstance(CustomApplication.context).logEvent(eventName, params)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    private fun logEventWithGroup(eventName: String) {
        try {
            val versionName = AppUtils.getAppVersionName()
            val properties = Bundle()
            properties.putString("Version", versionName)

            val params = mutableMapOf<String, Any>()
            params["Version"] = versionName
            AppsFlyerLib.getInstance().trackEvent(CustomApplication.context, eventName, params)
            MobclickAgent.onEventObject(CustomApplication.context, eventName, params)
            logAdjust(eventName, params)
            TKLoggerSDK.getInstance(CustomApplication.context).logEvent(eventName, params)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    private fun logEventWithGroup(eventName: String, params: MutableMap<String, Any>) {
        try {
            val properties = Bundle()
            params.forEach {
                if (it.value is String) {
                    val value: String = it.value as String
                    if (!TextUtils.isEmpty(value)) {
                        properties.putString(it.key, value)
                    }
                } else if (it.value is Int) {
                    properties.putInt(it.key, it.value as Int)
                } else if (it.value is Long) {
                    properties.putLong(it.key, it.value as Long)
                } else if (it.value is Boolean) {
                    properties.putBoolean(it.key, it.value as Boolean)
                }
            }
            val versionName = AppUtils.getAppVersionName()
            properties.putString("Version", versionName)
            params["Version"] = versionName

            AppsFlyerLib.getInstance().trackEvent(CustomApplication.context, eventName, params)
            MobclickAgent.onEventObject(CustomApplication.context, eventName, params)

            logAdjust(eventName, params)

            TKLoggerSDK.getInstance(CustomApplication.context).logEvent(eventName, params)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    /**
     * Only the event's token reaches Adjust; none of the parameters are attached. For example,
     * "StartWatchVideo" sends its token, while "use_sound" is skipped.
     */
    private fun logAdjust(eventName: String, params: MutableMap<String, Any>) {
        if (!adjustKeyMap.keys.contains(eventName)) {
            return
        }
        val key = adjustKeyMap[eventName]
        val adjustEvent = AdjustEvent(key)
        Adjust.trackEvent(adjustEvent)
    }
}
