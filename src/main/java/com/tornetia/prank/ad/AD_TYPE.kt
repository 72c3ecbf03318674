package com.tornetia.prank.ad

/**
 * 广告的种类枚举值
 */
enum class AD_TYPE {
    /**
     * AdsPlayManager keeps these two kinds in separate fields rather than keying by this enum.
     */
    REWARD,  //激励视频
    INTERSTITIAL //插屏广告
}
