/*
 * Ties a sound to its category id so it can be shown, and builds its preview picture once from
 * assets, choosing between two paths.
 */
package com.tornetia.prank.model

import android.graphics.Bitmap
import com.tornetia.prank.utils.AssetsUtils
import java.io.Serializable

data class ShowSoundInfo(var categoryId: String, var soundInfo: SoundInfo) :
    Serializable {
    @Transient
    private var preview: Bitmap? = null

    // Prefers the category-wide button image, falling back to the per-sound image
    fun previewImage(): Bitmap? {
        if (preview == null) {
            // With categoryId "cats" and metaId "meow", this tries "category/cats/cats_Btn.png"
            // first and, if it is absent, uses "category/cats/meow.png".
            var path = "category/$categoryId/${categoryId}_Btn.png"
            if (!AssetsUtils.isFileExists(path)) {
                path = "category/$categoryId/" + soundInfo.metaId + ".png"
            }
            // A null result is not cached, so the existence check runs again on the next call.
            preview = AssetsUtils.getBitmap(path)
        }

        return preview
    }
}
