/*
 * Wraps one private SharedPreferences file, "user_sp", in typed get and save helpers, and builds
 * app flags on top of them: per-sound likes, VIP state, a VIP tip flag, install age, and
 * attribution values from Adjust and AppsFlyer. Callers go through the lazily created INSTANCE in
 * the companion, so all reads and writes share one preferences handle. Every write uses apply(),
 * which returns before the value reaches disk, though a later read on the same handle already sees
 * it. The attribution checks compare the stored status with the two final values "Non-organic" and
 * "Organic".
 */
package com.tornetia.prank.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tornetia.prank.CustomApplication
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class UsageData {

    /**
     * The preferences are opened when the object is built, so CustomApplication.context must be
     * set before INSTANCE is first read.
     */
    private var mPref: SharedPreferences? = CustomApplication.context.getSharedPreferences(USER_SP, Context.MODE_PRIVATE)

    fun isLike(soundId: String): Boolean {
        // Likes use one boolean key per sound, "like_" plus the id, such as "like_42"; an id that
        // was never saved reads as false.
        return getBoolValue("like_$soundId", false)
    }

    fun saveLike(soundId: String, isLike: Boolean) {
        saveValue("like_$soundId", isLike)
    }

    /**
     * 保存 Adjust 获取到的网络归因 key: KEY_NETWORK
     */
    fun saveNetwork(network: String) {
        saveValue(KEY_NETWORK, network)
    }

    /**
     *保存 Adjust 获取到的用户类型 key: KEY_USER_STATUS
     */
    fun saveUserStatus(userStatus: String?) {
        val userStatusData = getString(KEY_USER_STATUS)
        // Once a final status (Non-organic or Organic) is stored, later calls are ignored. Any
        // other stored value, including the empty default or "UnKnown", may be overwritten, even
        // with null.
        if (!TextUtils.equals(userStatusData, UsageData.USER_STATUS_NON_ORGANIC) && !TextUtils.equals(userStatusData, UsageData.USER_STATUS_ORGANIC)) {
            saveValue(KEY_USER_STATUS, userStatus)
        }
    }

    /**
     * 保存 AppsFlyer 归因数据的媒体渠道，key: KEY_MEDIA_SOURCE
     */
    fun saveMediaSource(mediaSource: String?) {
        if (mediaSource != null) {
            // Lowercased with the device locale before storing, so "Facebook Ads" is saved as
            // "facebook ads"; a null source leaves the old value in place.
            saveValue(KEY_MEDIA_SOURCE, mediaSource.lowercase(Locale.getDefault()))
        }
    }

    /**
     *保存 AppsFlyer 归因数据的广告系列的名称，key: KEY_CAMPAIGN
     */
    fun saveCampaign(campaign: String?) {
        saveValue(KEY_CAMPAIGN, campaign)
    }


    /**
     * 是否能获取到广告归因状态，能获取到就为 true 获取不到就为 false
     */
    fun isGetUserStatus(): Boolean {
        val userStatus = getString(KEY_USER_STATUS)
        // True only when the stored status equals one of the two final values.
        val hasFinalStatus =
            !(!TextUtils.equals(userStatus, UsageData.USER_STATUS_NON_ORGANIC) && !TextUtils.equals(userStatus, UsageData.USER_STATUS_ORGANIC))
        val network = getString(KEY_NETWORK)
        val hasNetwork = !network.isNullOrBlank()
        // Attribution counts as known if either a final status or any non-blank Adjust network is
        // stored.
        return hasFinalStatus || hasNetwork
    }

    fun isVip(): Boolean {
        return getBoolValue(KEY_IS_VIP, false)
    }

    fun setVip(boolean: Boolean) {
        saveValue(KEY_IS_VIP, boolean)
        // The event is posted after the write is queued, so subscribers that call isVip() already
        // read the new value.
        EventBus.getDefault().post(RefreshVipEvent())
    }

    fun showVipTip(): Boolean {
        return getBoolValue("showVipTip", false)
    }

    fun saveShowVipTip(isShow: Boolean) {
        saveValue("showVipTip", isShow)
    }

    //是否广告用户
    fun isAdUser(): Boolean {
        val userStatus = getString(KEY_USER_STATUS)
        val isNonOrganic = TextUtils.equals(userStatus, UsageData.USER_STATUS_NON_ORGANIC)

        val network = getString(KEY_NETWORK)
        val hasNetwork = !network.isNullOrBlank()
        val isNotOrganicNetwork = !TextUtils.equals(network, UsageData.USER_STATUS_ORGANIC)
        // A network counts as paid when it is non-blank and not exactly "Organic". For example,
        // network "Organic" with status "Organic" gives false, while network "Google Ads" gives
        // true whatever the status is.
        val isAdNetwork = hasNetwork && isNotOrganicNetwork


        return isNonOrganic || isAdNetwork
    }

    fun currentInstallDays(): Int {
        val firstTime = getLongValue(KEY_FIRST_INSTALL_TIME, 0)
        if (firstTime <= 0) return 0
        // Counts whole days since first install, truncated: 36 hours after install gives 129600000
        // / 86400000 = 1. A missing or zero install time gives 0.
        return ((System.currentTimeMillis() - firstTime) / (24 * 3600000L)).toInt()
    }

    companion object {

        const val KEY_LAUNCH_TIME = "launch_time"
        const val KEY_IS_VIP = "is_vip"

        // 用户状态
        const val KEY_NETWORK = "adjust_network"
        const val KEY_adgroup = "adjust_adgroup"
        const val KEY_creative = "adjust_creative"
        const val KEY_adid = "adjust_adid"
        const val KEY_clickLabel = "adjust_clickLabel"
        const val KEY_costType = "adjust_costType"
        const val KEY_costAmount = "adjust_costAmount"
        const val KEY_costCurrency = "adjust_costCurrency"
        const val KEY_trackerToken = "adjust_trackerToken"
        const val KEY_trackerName = "adjust_trackerName"
        const val KEY_fbInstallReferrer = "adjust_fbInstallReferrer"
        const val KEY_USER_STATUS = "af_status"
        const val KEY_ABTEST_GROUP = "group"
        const val KEY_ABTEST_GROUP_NAME = "groupName"
        const val KEY_FIRST_INSTALL = "first_install"
        const val KEY_FIRST_INSTALL_FOR_ABTest = "first_install_for_abTest"
        const val KEY_FIRST_INSTALL_TIME = "first_install_time"
        const val KEY_FIRST_LAUNCH_USER_STATE = "FirstLaunchUserState"
        const val KEY_CAMPAIGN_ID = "campaign_id"
        const val KEY_SITE_ID = "site_id"

        // 自定义用户状态
        const val USER_STATUS_NON_ORGANIC = "Non-organic"
        const val USER_STATUS_ORGANIC = "Organic"
        const val USER_STATUS_UNKNOWN = "UnKnown"

        const val KEY_CUSTOM_ID = "custom_id"

        const val KEY_MEDIA_SOURCE = "media_source"
        const val KEY_CAMPAIGN = "campaign"

        //广告开启
        const val KEY_LAST_CHECK_TIMEOUT = "last_check_timeout"

        const val KEY_AD_DAY_LAUNCH_TIME = "ad_day_launch_time"
        const val KEY_LAST_AD_PLAY_TIME = "last_ad_play_time"

        const val USER_SP = "user_sp"

        /**
         * lazy defaults to synchronized initialization, so concurrent first access still creates a
         * single instance.
         */
        val INSTANCE: UsageData by lazy {
            UsageData()
        }
    }

    fun removeTag(tag: String?) {
        mPref!!.edit().remove(tag).apply()
    }

    @JvmOverloads
    fun getIntValue(tag: String?, defaultValue: Int = 0): Int {
        return mPref!!.getInt(tag, defaultValue)
    }

    fun saveValue(tag: String?, value: Int) {
        mPref!!.edit().putInt(tag, value).apply()
    }

    @JvmOverloads
    fun getLongValue(tag: String?, defaultValue: Long = 0): Long {
        return mPref!!.getLong(tag, defaultValue)
    }

    fun saveValue(tag: String?, value: Long) {
        mPref!!.edit().putLong(tag, value).apply()
    }

    fun saveValue(tag: String?, value: Double) {
        // The Double is stored as a Float, so it keeps only about seven significant digits.
        mPref!!.edit().putFloat(tag, value.toFloat()).apply()
    }

    @JvmOverloads
    fun getBoolValue(tag: String?, defaultValue: Boolean = false): Boolean {
        return mPref!!.getBoolean(tag, defaultValue)
    }

    fun saveValue(tag: String?, value: Boolean) {
        mPref!!.edit().putBoolean(tag, value).apply()
    }

    @JvmOverloads
    fun getString(tag: String?, defaultValue: String? = ""): String? {
        return mPref!!.getString(tag, defaultValue)
    }

    fun saveValue(tag: String?, value: String?) {
        // Under SharedPreferences rules, putting a null string acts like removing the key;
        // saveUserStatus and saveCampaign can pass null.
        mPref!!.edit().putString(tag, value).apply()
    }

    fun hasKey(tag: String): Boolean {
        // This tells a stored value apart from a getter's default, such as a saved false versus a
        // missing boolean key.
        return mPref!!.contains(tag)
    }

}
