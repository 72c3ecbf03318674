/*
 * Gives read access to the app's packaged assets through the application's AssetManager: listing a
 * folder, decoding images, copying an asset file or folder tree to storage, and checking that an
 * asset exists. Most failures are caught and printed, and the caller gets a fallback value
 * instead: a blank bitmap, null or false. Bitmap loaders close their stream in a finally block, so
 * a failing close can still throw.
 */
package com.tornetia.prank.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tornetia.prank.CustomApplication
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream

object AssetsUtils {
    /**
     * Returns the names of the entries directly under the given asset path; the AssetManager can
     * throw IOException here.
     */
    @Throws(IOException::class)
    fun getDirChildren(fileName: String) =
        CustomApplication.context.resources.assets.list(fileName)
    /**
     * Never returns a failed load as an error: any exception while opening or decoding is logged,
     * and an empty 512x512 ARGB bitmap is returned instead.
     */
    fun getBitmap(fileName: String): Bitmap {
        var inputStream: InputStream? = null
        try {
            inputStream = CustomApplication.context.resources.assets.open(fileName)
            return BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            LogE.log(e.localizedMessage)
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
    }



    /**
     * Unlike getBitmap, a missing or unreadable asset yields null; only a failing close in the
     * finally block can throw.
     */
    @Throws(IOException::class)
    fun getBitmapWithoutDefault(fileName: String): Bitmap? {
        var inputStream: InputStream? = null
        try {
            inputStream = CustomApplication.context.resources.assets.open(fileName)
            return BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return null
    }

    /**
     * A path whose listing has entries is treated as a folder and copied entry by entry through
     * recursion; anything else is opened as a single file. The result is true only if every nested
     * copy succeeds.
     */
    fun copyFileFromAssets(assetsFilePath: String, destFilePath: String): Boolean {
        var isSuccess = false
        try {
            val fileNames: Array<String>? =
                Utils.getApp().assets.list(assetsFilePath)  // 获取assets目录下的所有文件及目录名
            if (fileNames != null && fileNames.isNotEmpty()) { // 如果是目录
                isSuccess = true
                for (fileName in fileNames) {
                    // 递归调用
                    isSuccess =
                        isSuccess and copyFileFromAssets("$assetsFilePath/$fileName", "$destFilePath/$fileName")
                }
            } else { // 如果是文件
                // Passing false overwrites any existing destination file instead of appending to
                // it.
                isSuccess = FileIOUtils.writeFileFromIS(
                    File(destFilePath),
                    Utils.getApp().assets.open(assetsFilePath),
                    false,
                    null
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return isSuccess
    }

    /**
     * Splits the path at the last separator and looks for the name in its parent's listing, e.g.
     * "img/a.png" gives parent "img" and name "a.png". Returns false when the name is missing or
     * listing fails.
     */
    fun isFileExists(resourceName: String): Boolean {
        var lastIndex: Int = resourceName.lastIndexOf(File.separator)
        // A name without a separator lives in the assets root
        val parent = if (lastIndex >= 0) resourceName.substring(0, lastIndex) else ""
        val name = resourceName.substring(lastIndex + 1)
        try {
            return Utils.getApp().assets.list(parent)?.let {
                return@let it.isNotEmpty() && it.contains(name)
            } ?: false
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }


}
