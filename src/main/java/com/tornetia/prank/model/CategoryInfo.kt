/*
 * Pairs a category's metadata and sounds with its picture, read from the assets file named after
 * categoryId and kept only in memory.
 */
package com.tornetia.prank.model

import android.graphics.Bitmap
import com.tornetia.prank.utils.AssetsUtils
import java.io.Serializable

data class CategoryInfo(
    var categoryId: String,
    var caregforyTitle: String,
    var type: Int,
    var soundList: MutableList<SoundInfo>
) : Serializable {
    /**
     * Bitmap is not Serializable, so this cache is skipped when the object is serialized and comes
     * back null, which makes the next call reload it.
     */
    @Transient
    private var categoryImage: Bitmap? = null

    // Loaded lazily from assets on first access and cached
    fun categoryImage(): Bitmap? {
        // If the asset load gives back null, nothing is cached and each later call tries again.
        if (categoryImage == null) {
            categoryImage = AssetsUtils.getBitmap("category/" + categoryId + ".png")
        }

        return categoryImage
    }
}
