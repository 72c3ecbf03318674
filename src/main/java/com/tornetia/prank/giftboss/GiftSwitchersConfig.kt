/*
 * Feature switches, plus a release mode derived from the installed app version code.
 */
package com.tornetia.prank.giftboss

import com.blankj.utilcode.util.AppUtils
import java.io.Serializable

class GiftSwitchersConfig  : Serializable {
    /**
     * 是否可通过广告解锁VIP
     */
    var vipUnlockByAd = false

    /**
     * 启动页是否进入vipShop
     */
    var showLaunchVip = false
    var onlineVersion = 1
        /**
         * 在线版本
         * 当前版本号不低于它时为 release 模式
         */
        get

    /**
     * For example, version code 5 against onlineVersion 1 gives true; any version code below
     * onlineVersion gives false.
     */
    val isReleaseMode: Boolean
        get() = AppUtils.getAppVersionCode() >= onlineVersion
}
