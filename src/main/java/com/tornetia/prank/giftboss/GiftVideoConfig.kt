/*
 * Holds interval bounds that default to 15 and 200, and five optional PlaceVideoConfig entries
 * that stay null until set.
 */
package com.tornetia.prank.giftboss

import java.io.Serializable

class GiftVideoConfig : Serializable {
    /**
     * 广告间隔的最小值和最大值
     */
    var min_ad_interval = 15
    var max_ad_interval = 200
    var ad_enterCategory: PlaceVideoConfig? = null
    var ad_exitCategory: PlaceVideoConfig? = null
    var ad_enterSound: PlaceVideoConfig? = null
    var ad_exitSound: PlaceVideoConfig? = null
    var ad_universe: PlaceVideoConfig? = null

}
