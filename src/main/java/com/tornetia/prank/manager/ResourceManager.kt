/*
 * Keeps one in-memory ResourceModel for the app. The first time the object is used, init loads it
 * from the cached download file if that file exists. If there is no cache file, or it fails to
 * parse, init loads the bundled asset instead. downloadResource later fetches a fresh model,
 * replaces the in-memory copy and rewrites the cache file, so the next start uses the downloaded
 * data.
 */
package com.tornetia.prank.manager

import com.tornetia.prank.http.RetrofitFactory
import com.tornetia.prank.model.ResourceModel
import com.tornetia.prank.utils.Constants
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

object ResourceManager {

    /**
     * Assigned in init, so resourceModel() always sees a value as long as initialization finished
     * without throwing.
     */
    private lateinit var resourceModel: ResourceModel

    init {
        loadLocalResourceIfNeed()
    }

    fun resourceModel(): ResourceModel {
        return resourceModel
    }

    suspend fun downloadResource() {
        try {
            // execute() runs the request synchronously on the caller's thread. This function does
            // not switch dispatchers itself.
            val model = RetrofitFactory.instance.resourceApi().resourceJson().execute().body()
            if (model != null) {
                // 下载成功更新内存结构
                resourceModel = model

                // 下载成功以后如果本地有缓存文件要清理文件，并且更新内存结构和保存新的缓存文件
                FileUtils.delete(Constants.TEMP_RESOURCE_FILE)
                // The cache stores the model as Gson serializes it again, not the raw response
                // body.
                val resourceModelStr = GsonUtils.toJson(model)
                Constants.saveTextContent(resourceModelStr, Constants.TEMP_RESOURCE_FILE)
            }
        } catch (e: Exception) {
            // A failure before the assignment keeps the previous model. A failure after it keeps
            // the new model but may leave no cache file behind.
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    private fun loadLocalResourceIfNeed() {
        parseModelFromLocal()
    }

    // 1. 如果本地有缓存，内存初始化为本地缓存
    //    2：如果本地没有缓存，内存优先初始化asset里面的数据
    private fun parseModelFromLocal() {
        val tempFile = File(Constants.TEMP_RESOURCE_FILE)
        val model = if (tempFile.exists()) {
            try {
                GsonUtils.fromJson(
                    FileIOUtils.readFile2String(tempFile),
                    ResourceModel::class.java
                )
            } catch (e: Exception) {
                // A corrupt or unreadable cache falls back to the asset. The bad file stays on
                // disk until a later successful download deletes it.
                e.printStackTrace()
                GsonUtils.fromJson(
                    ResourceUtils.readAssets2String(Constants.RESOURCE_FILE),
                    ResourceModel::class.java
                )
            }
        } else {
            GsonUtils.fromJson(
                ResourceUtils.readAssets2String(Constants.RESOURCE_FILE),
                ResourceModel::class.java
            )
        }
        resourceModel = model
    }
}
