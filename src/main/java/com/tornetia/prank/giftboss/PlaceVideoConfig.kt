/*
 * Settings for one entry: enabled is an integer that defaults to 1, waitingTime defaults to 60,
 * and timing stays null until set.
 */
package com.tornetia.prank.giftboss

import java.io.Serializable

class PlaceVideoConfig : Serializable {
    /**
     * 是否开启该子功能
     */
    var enabled = 1

    /**
     * 类型
     */
    var type: String? = null

    /**
     * 等待时间
     */
    var waitingTime = 60

    /**
     * 播放时间信息
     */
    var timing: MutableList<DateSetting>? = null
}
