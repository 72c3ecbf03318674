/*
 * Runs once per process start: it assigns the shared context first, then starts event logging,
 * records the install time, and starts Adjust and AppsFlyer with this object as their listener.
 * The two SDKs call back later on their own schedule. Each answer is written into UsageData and
 * logged together with the seconds elapsed since the saved launch time. Failures reported by
 * AppsFlyer change nothing that was saved.
 */
package com.tornetia.prank

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.OnAttributionChangedListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.tornetia.prank.utils.Constants
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.UsageData

/**
 * Sets the context that the managers read, starts event logging, keeps the first install time and
 * saves what the attribution SDKs (Adjust, AppsFlyer) answer, which the splash screen waits for. Adjust
 * gets every activity's resume and pause.
 */
class CustomApplication : Application(), OnAttributionChangedListener, AppsFlyerConversionListener {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else here, because reading a lateinit property before its first
        // assignment throws UninitializedPropertyAccessException.
        context = this
        EventLogger.init()
        // Written only when the key is missing, so every later launch keeps the first value rather
        // than the current time.
        if (!UsageData.INSTANCE.hasKey(UsageData.KEY_FIRST_INSTALL_TIME)) {
            UsageData.INSTANCE.saveValue(UsageData.KEY_FIRST_INSTALL_TIME, System.currentTimeMillis())
        }
        val adjustConfig = AdjustConfig(this, ADJUST_APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setOnAttributionChangedListener(this)
        Adjust.onCreate(adjustConfig)
        // Registered after Adjust.onCreate, so the resumes and pauses it forwards reach an SDK
        // that already has its config.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
        // Passing this as the listener routes conversion data to onConversionDataSuccess below.
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, this, this)
        AppsFlyerLib.getInstance().startTracking(this)
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        // A null network is passed to the save call and the log as an empty string.
        UsageData.INSTANCE.saveNetwork(attribution.network ?: "")
        EventLogger.receiveAdjustCallback(attribution.network ?: "", attribution.campaign ?: "",
            attribution.adgroup ?: "", attribution.adid ?: "", timeSinceLaunch())
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // A null map or a missing key leaves the value null. Status, media source and campaign are
        // then passed as null to the save calls but logged as empty strings.
        val status = data?.get(UsageData.KEY_USER_STATUS)?.toString()
        val mediaSource = data?.get(UsageData.KEY_MEDIA_SOURCE)?.toString()
        UsageData.INSTANCE.saveUserStatus(status)
        UsageData.INSTANCE.saveMediaSource(mediaSource)
        UsageData.INSTANCE.saveCampaign(data?.get(UsageData.KEY_CAMPAIGN)?.toString())
        EventLogger.receiveAFCallback(mediaSource ?: "", data?.get(UsageData.KEY_CAMPAIGN_ID)?.toString() ?: "",
            data?.get(UsageData.KEY_SITE_ID)?.toString() ?: "", status ?: "", timeSinceLaunch())
    }

    override fun onConversionDataFail(error: String?) {}

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

    override fun onAttributionFailure(error: String?) {}

    /**
     * Milliseconds since KEY_LAUNCH_TIME divided by 1000f: a launch 2500 ms ago gives 2.5, which
     * Constants.parseTimeToString turns into the logged text.
     */
    private fun timeSinceLaunch(): String =
        Constants.parseTimeToString((System.currentTimeMillis() - UsageData.INSTANCE.getLongValue(UsageData.KEY_LAUNCH_TIME)) / 1000f)

    /** Hands each activity's resume and pause to Adjust, which starts and ends its sessions on them. */
    private object AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * The field holds the Application itself, assigned in onCreate, and that object lives as
         * long as the process.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        // The SDK keys of the app's Adjust and AppsFlyer accounts go here.
        private const val ADJUST_APP_TOKEN = "YOURAPPTOKEN"
        private const val APPSFLYER_DEV_KEY = "YOUR_DEV_KEY"
    }
}
