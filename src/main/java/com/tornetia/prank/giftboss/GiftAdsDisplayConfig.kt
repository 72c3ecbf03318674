/*
 * Holds ad placement lists as strings and turns each list into AdConfig objects on demand. Each
 * read of rewardConfigs, interstitialConfigs or bannerConfigs parses its list again, so every
 * result is a new list and edits to it are not kept.
 */
package com.tornetia.prank.giftboss

import java.io.Serializable

/**
 * description: 广告show配置
 *
 * 每一项格式为 "tag#placementId#count"
 */
class GiftAdsDisplayConfig : Serializable {
    var placement_config: PlacementConfig? = null

    data class AdConfig(
        var tag: String? = null,
        var placementId: String? = null,
        var count: Int = 0
    )

    inner class PlacementConfig : Serializable {
        var banner: List<String>? = null
        var interstitialGroup: List<String>? = null
        var rewardGroup: List<String>? = null

        val rewardConfigs: List<AdConfig>
            get() = parseAdConfigs(rewardGroup)

        val interstitialConfigs: List<AdConfig>
            get() = parseAdConfigs(interstitialGroup)

        val bannerConfigs: List<AdConfig>
            get() = parseAdConfigs(banner)

        /**
         * For example, "reward#abc#3" gives tag reward, placementId abc and count 3. Entries with
         * fewer than three parts are skipped, extra parts are ignored, and a non-numeric count
         * throws NumberFormatException.
         */
        private fun parseAdConfigs(group: List<String>?): List<AdConfig> {
            val list: MutableList<AdConfig> = ArrayList<AdConfig>()
            if (group == null || group.isEmpty()) {
                return list
            }
            for (entry in group) {
                val split = entry.split("#")
                // 少于三段的项跳过
                if (split.size >= 3) {
                    val adConfig = AdConfig()
                    adConfig.tag = split[0]
                    adConfig.placementId = split[1]
                    adConfig.count = split[2].toInt()
                    list.add(adConfig)
                }
            }
            return list
        }
    }
}
