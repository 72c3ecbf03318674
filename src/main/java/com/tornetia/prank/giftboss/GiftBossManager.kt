/*
 * Holds the app's remote configuration: ads display, video, switchers and shop settings, fetched
 * once from a config server and otherwise loaded from files cached in app storage or from bundled
 * assets. The singleton's init loads the local copies first, so the three lateinit configs are set
 * before any caller sees the instance. fetchConfig then signs and POSTs a request. A success
 * parses each section into its field and writes most of them to disk, while a failure reloads the
 * local copies. Both outcomes start a resource download. Switchers and video JSON pass through an
 * A/B overlay before parsing, and switchers also pass through an ad-network/campaign overlay.
 */
package com.tornetia.prank.giftboss

import android.text.TextUtils
import com.tornetia.prank.CustomApplication
import com.tornetia.prank.manager.ResourceManager
import com.tornetia.prank.utils.Constants
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.UsageData
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.renmera.network.RequestListener
import com.renmera.network.StringRequest
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Only reachable through the companion's lazy instance; all state is per-process and shared by
 * every caller.
 */
class GiftBossManager private constructor() {
    /**
     * Set only when the switchers section is parsed: true when it contains listABTestKeys, false
     * when it does not. Video parsing never changes it.
     */
    var ABTEST = false

    /**
     * Starts as a default GiftShopConfig from init and is replaced only by a server response; it
     * is neither cached to disk nor read back by parseModelFromLocal.
     */
    var shopConfig: GiftShopConfig

    /**
     * Becomes true only in onSuccess, so after one successful fetch later calls return at once,
     * while failures leave it false so the next call retries the network.
     */
    var hasSyncOnce: Boolean = false
    /**
     * The code passes true for a cached or successful fetch and false for a failed one, never
     * null.
     */
    interface Completion {
        fun onResult(success: Boolean?)
    }

    /**
     * First assigned by parseModelFromLocal in init, then replaced by any server response that
     * contains the matching section.
     */
    lateinit var adsDisplayConfig: GiftAdsDisplayConfig
    lateinit var videoConfig: GiftVideoConfig
    lateinit var switchersConfig: GiftSwitchersConfig

    fun fetchConfig(callback: Completion?) {
        if (hasSyncOnce) {
            callback?.onResult(true)
            return
        }
        // The millisecond timestamp makes every body, and so every access key, different per call;
        // category names the four sections parseModelFromJson looks for.
        val requestBody = "{\"client_name\":\"$CLIENT_NAME\",\"client_version\":\"${AppUtils.getAppVersionName()}\",\"timestamp\":${System.currentTimeMillis()},\"category\":\"ads_display_config,video_config,switchers_config,shop_config\",\"bundle_id\":\"${AppUtils.getAppPackageName()}\",\"platform\":\"android\"}"
        // access key: MD5 of the request body followed by the hex MD5 of the salt
        val accessKey = try {
            // digest() resets the MessageDigest, which lets the same instance hash the salt and
            // then the body; the hex form of each 16-byte digest is 32 characters.
            val md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest("YOUR_ACCESS_SALT".toByteArray())
            val digest2 = md5.digest((requestBody + toHexString(digest)).toByteArray())
            toHexString(digest2)
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
            ""
        }
        // Set in onStart and read by both outcome handlers. For example, 1500 ms elapsed becomes
        // 1.5f seconds for Constants.parseTimeToString.
        var startTime: Long? = null
        // The base address can be overridden with the prank.server system property; the access key
        // travels as a query parameter.
        val request =
            StringRequest(null, (System.getProperty("prank.server") ?: "https://config.service.example") + "/v2/config?accesskey=$accessKey",
                object : RequestListener<String> {
                    override fun onStart() {
                        startTime = System.currentTimeMillis()
                    }

                    override fun onCancel() {}
                    // hasSyncOnce is set before parsing, and parse errors are caught inside
                    // parseModelFromJson, so a malformed body still counts as a success.
                    override fun onSuccess(response: String?) {
                        hasSyncOnce = true
                        // Passing true persists the switchers, ads and video sections so later
                        // offline starts and failures reuse them.
                        response?.let { parseModelFromJson(it, true) }
                        callback?.onResult(true)
                        EventLogger.receiveAppConfig(
                            success = true,
                            errDes = null,
                            duration = Constants.parseTimeToString((System.currentTimeMillis() - startTime!!).toFloat() / 1000.0f)
                        )
                        // A new IO scope not tied to any lifecycle; the same download runs after a
                        // failure too.
                        CoroutineScope(Dispatchers.IO).launch {
                            ResourceManager.downloadResource()
                        }
                    }

                    // Falls back to cached files or assets. The logged error is the message if
                    // non-empty, else the exception's localized message, else the literal "null".
                    override fun onFailure(code: Int, message: String, e: Throwable) {
                        parseModelFromLocal()
                        callback?.onResult(false)
                        if (!TextUtils.isEmpty(message)) {
                            EventLogger.receiveAppConfig(
                                success = false,
                                errDes = message,
                                duration = Constants.parseTimeToString((System.currentTimeMillis() - startTime!!).toFloat() / 1000.0f)
                            )
                        }else if(!TextUtils.isEmpty(e.localizedMessage)){
                            EventLogger.receiveAppConfig(
                                success = false,
                                errDes = e.localizedMessage,
                                duration = Constants.parseTimeToString((System.currentTimeMillis() - startTime!!).toFloat() / 1000.0f)
                            )
                        }else{
                            EventLogger.receiveAppConfig(
                                success = false,
                                errDes = "null",
                                duration = Constants.parseTimeToString((System.currentTimeMillis() - startTime!!).toFloat() / 1000.0f)
                            )
                        }

                        CoroutineScope(Dispatchers.IO).launch {
                            ResourceManager.downloadResource()
                        }
                    }

                    override fun onProgress(receivedBytes: Long, totalBytes: Long) {}
                })
        // Method, headers and body must all be set before execute. Client-Version is fixed at
        // "1.0", while the body carries the real app version.
        request.setMethod("POST")
        request.addHeader("Content-Type", "application/json")
        request.addHeader("Client-Name", CLIENT_NAME)
        request.addHeader("Client-Version", "1.0")
        request.setData(requestBody)
        request.execute()
    }

    /**
     * Each section is optional, and a missing one keeps its previous value. An exception stops
     * parsing, so sections handled before it stay updated and later ones do not. Ads and shop JSON
     * are used unchanged.
     */
    fun parseModelFromJson(json: String, isUpdateLocalConfig: Boolean) {
        try {
            val jsonObject = JSONObject(json)
            val switchersJson = jsonObject.optJSONObject("switchers_config")
            if (switchersJson != null) {
                // The A/B overlay runs first and the ad-user overlay second, both mutating the
                // same object, so an ad-user entry wins when both set the same key.
                val realSwitchersJson = setupConfigForAdUser(setupConfigForABTest(switchersJson, true))
                val jsonStr = realSwitchersJson.toString()
                switchersConfig = Gson().fromJson(jsonStr, GiftSwitchersConfig::class.java)
                if (isUpdateLocalConfig) {
                    // The file receives the merged JSON, so later local loads reuse the overlaid
                    // values without evaluating groups or campaigns again.
                    File(TEMP_SWITCHERS_CONFIG_FILE).delete()
                    Constants.saveTextContent(jsonStr, TEMP_SWITCHERS_CONFIG_FILE)
                }
            }
            val shopJson = jsonObject.optJSONObject("shop_config")
            if (shopJson != null) {
                val jsonStr = shopJson.toString()
                shopConfig = Gson().fromJson(jsonStr, GiftShopConfig::class.java)
            }
            val adsJson = jsonObject.optJSONObject("ads_display_config")
            if (adsJson != null) {
                val jsonStr = adsJson.toString()
                adsDisplayConfig = Gson().fromJson(jsonStr, GiftAdsDisplayConfig::class.java)
                if (isUpdateLocalConfig) {
                    File(TEMP_ADS_DISPLAY_CONFIG_FILE).delete()
                    Constants.saveTextContent(jsonStr, TEMP_ADS_DISPLAY_CONFIG_FILE)
                }
            }
            val videoJson = jsonObject.optJSONObject("video_config")
            if (videoJson != null) {
                val realVideoJson = setupConfigForABTest(videoJson, false)
                val str = realVideoJson.toString()
                videoConfig =
                    Gson().fromJson(str, GiftVideoConfig::class.java)
                if (isUpdateLocalConfig) {
                    File(TEMP_VIDEO_CONFIG_FILE).delete()
                    Constants.saveTextContent(str, TEMP_VIDEO_CONFIG_FILE)
                }

            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    /**
     * Reads only the bundled asset and ignores any cached copy.
     */
    fun localAdsConfig() {
        adsDisplayConfig = Gson().fromJson(
            Constants.readAssetFile(ADS_DISPLAY_CONFIG_JSON),
            GiftAdsDisplayConfig::class.java
        )
    }

    /**
     * For each of the three configs, a cached file in filesDir is preferred over the bundled
     * asset; shopConfig is not touched.
     */
    fun parseModelFromLocal() {
        if (File(TEMP_ADS_DISPLAY_CONFIG_FILE).exists()) {
            adsDisplayConfig = Gson().fromJson(
                Constants.getTextContent(TEMP_ADS_DISPLAY_CONFIG_FILE),
                GiftAdsDisplayConfig::class.java
            )
        } else {
            adsDisplayConfig = Gson().fromJson(
                Constants.readAssetFile(ADS_DISPLAY_CONFIG_JSON),
                GiftAdsDisplayConfig::class.java
            )
        }

        if (File(TEMP_VIDEO_CONFIG_FILE).exists()) {
            videoConfig = Gson().fromJson(
                Constants.getTextContent(TEMP_VIDEO_CONFIG_FILE),
                GiftVideoConfig::class.java
            )
        } else {
            videoConfig = Gson().fromJson(
                Constants.readAssetFile(VIDEO_CONFIG_JSON),
                GiftVideoConfig::class.java
            )
        }
        if (File(TEMP_SWITCHERS_CONFIG_FILE).exists()) {
            switchersConfig = Gson().fromJson(
                Constants.getTextContent(TEMP_SWITCHERS_CONFIG_FILE),
                GiftSwitchersConfig::class.java
            )
        } else {
            switchersConfig = Gson().fromJson(
                Constants.readAssetFile(SWITCHERS_CONFIG_JSON),
                GiftSwitchersConfig::class.java
            )
        }
    }


    /**
     * Each listABTestKeys entry holds groupName and group. The user gets a persisted group name,
     * and every matching entry's keys are copied over the top-level config. checkABTest decides
     * whether ABTEST is updated.
     */
    private fun setupConfigForABTest(config: JSONObject, checkABTest: Boolean): JSONObject {
        try {
            if (!config.has("listABTestKeys")) {
                if (checkABTest) {
                    ABTEST = false
                }
                return config
            } else if (checkABTest) {
                ABTEST = true
            }
            val jsonArray = config.getJSONArray("listABTestKeys")
            if (jsonArray.length() == 0) {
                return config
            }
            var savedGroupName = UsageData.INSTANCE.getString(UsageData.KEY_ABTEST_GROUP_NAME, "")
            if (TextUtils.isEmpty(savedGroupName)) {
                // A group name is drawn only while the first-install flag is still true; after
                // that flag is cleared, a user without a saved name keeps the config unchanged.
                if (!UsageData.INSTANCE.getBoolValue(UsageData.KEY_FIRST_INSTALL_FOR_ABTest, true)) {
                    return config
                }
                UsageData.INSTANCE.saveValue(UsageData.KEY_FIRST_INSTALL_FOR_ABTest, false)
                // The random value is 0..99, so even and odd results give roughly half A and half
                // B.
                savedGroupName = if ((Math.random() * 100).toInt() % 2 == 0) {
                    "A"
                } else {
                    "B"
                }
                UsageData.INSTANCE.saveValue(UsageData.KEY_ABTEST_GROUP_NAME, savedGroupName)
            }

            val length = jsonArray.length()
            var i = 0
            while (i < length) {
                val jsonObject = jsonArray.getJSONObject(i)
                if (TextUtils.equals(jsonObject.getString("groupName"), savedGroupName)) {
                    val group = jsonObject.getString("group")
                    // The first matching entry's group is stored. Later, only entries whose group
                    // equals it apply; if the server changes group "g1" to "g2" for A, that user
                    // gets no overlay.
                    var localGroup = UsageData.INSTANCE.getString(UsageData.KEY_ABTEST_GROUP, "")
                    if (TextUtils.isEmpty(localGroup)) {
                        UsageData.INSTANCE.saveValue(UsageData.KEY_ABTEST_GROUP, group)
                        localGroup = group
                    }
                    if (TextUtils.equals(group, localGroup)) {
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject.opt(key)
                            // Every key of the entry, including groupName and group, is copied;
                            // later matching entries overwrite earlier ones.
                            config.putOpt(key, value)
                        }
                    }
                }
                i++
            }
        } catch (e: JSONException) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
        return config
    }

    /**
     * Each aduser_options entry names a media and a campaign, compared case-insensitively with the
     * stored network and campaign. A matching entry's keys, including media and campaign, are
     * copied into the config, and later matches overwrite earlier ones.
     */
    private fun setupConfigForAdUser(config: JSONObject): JSONObject {
        if (!config.has("aduser_options")) {
            return config
        }
        try {
            val jsonArray = config.getJSONArray("aduser_options")
            if (jsonArray.length() == 0) {
                return config
            }
            val nullableNetwork = UsageData.INSTANCE.getString(UsageData.KEY_NETWORK)
            val userNetwork = nullableNetwork?.lowercase(Locale.ROOT)
            val nullableCampaign = UsageData.INSTANCE.getString(UsageData.KEY_CAMPAIGN)
            val userCampaign = nullableCampaign?.lowercase(Locale.ROOT)
            val length = jsonArray.length()
            var i = 0
            while (i < length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val media = jsonObject.getString("media").lowercase(Locale.ROOT)
                // A missing stored network matches every media.
                if (userNetwork == null || userNetwork.contains(media)) {
                    val campaign = jsonObject.getString("campaign").lowercase(Locale.ROOT)
                    // every token must be found in the user's campaign; a leading "!" requires it to be absent
                    val splitArray = campaign.split(" ")
                    // Every token requires a non-null user campaign, so with none stored nothing
                    // matches. Example: "summer !test" matches "summer_promo" because summer is
                    // present and test absent. An empty campaign yields one empty token, which any
                    // stored campaign contains.
                    var isSame = splitArray.isNotEmpty()
                    for (splitStr in splitArray) {
                        if (splitStr.startsWith("!")) {
                            isSame =
                                isSame && (userCampaign != null && !userCampaign.contains(splitStr.replace("!", "")
                                    .trim()))
                        } else {
                            isSame = isSame && (userCampaign != null && userCampaign.contains(
                                splitStr.trim()
                            ))
                        }
                    }
                    if (isSame) {
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject.opt(key)
                            config.putOpt(key, value)
                        }
                    }


                }
                i++
            }
        } catch (e: JSONException) {
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
        return config
    }


    /**
     * Masks each byte to 0..255 and pads to two lowercase digits: -1 becomes "ff" and 10 becomes
     * "0a".
     */
    fun toHexString(array: ByteArray): String {
        val sb = StringBuilder()
        for (b in array) {
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Runs after the ABTEST and hasSyncOnce initializers. It loads the local configs before
     * assigning the default shop config, so every non-null field is set when construction ends.
     */
    init {
        parseModelFromLocal()
        shopConfig = GiftShopConfig()
    }

    companion object {
        private val instanceDelegate = lazy { GiftBossManager() }

        @get:Synchronized
        val instance: GiftBossManager by instanceDelegate

        private const val ADS_DISPLAY_CONFIG_JSON = "ads_display_config.json"
        private const val SWITCHERS_CONFIG_JSON = "switchers_config.json"
        private const val VIDEO_CONFIG_JSON = "video_config.json"
        private const val CLIENT_NAME = "TK_Android_PrankApp"
        /**
         * These paths are built when the companion initializes, which needs
         * CustomApplication.context to be ready before first access.
         */
        private val TEMP_ADS_DISPLAY_CONFIG_FILE: String =
            CustomApplication.context.filesDir.path + File.separator + "temp_ads_display_config.json"
        private val TEMP_VIDEO_CONFIG_FILE: String =
            CustomApplication.context.filesDir.path + File.separator + "temp_video_config.json"
        private val TEMP_SWITCHERS_CONFIG_FILE: String =
            CustomApplication.context.filesDir.path + File.separator + "temp_switchers_config.json"
    }
}
