/*
 * Shows a splash screen with a moving progress bar while remote config loads through
 * GiftBossManager and Play Billing subscriptions are checked. onCreate starts a main-thread
 * Handler tick and calls fetchConfig. Its callback calls checkVip, which connects billing, queries
 * purchases to set the VIP flag in UsageData, and queries product details into Constants at the
 * same time. Each billing outcome ends in checkUserStatusAndGoNext, which sets finishInit. The
 * tick then calls goNext once UsageData reports a user status, or after 500 ticks in any case.
 * goNext opens MainActivity, shows an app-open ad if one was loaded, and finishes.
 */
package com.tornetia.prank.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.tornetia.prank.R
import com.tornetia.prank.databinding.ActivityLaunchBinding
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.utils.Constants
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.UsageData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchActivity : BaseActivity() {
    private lateinit var binding: ActivityLaunchBinding

    /**
     * Each message is one tick: it updates the bar, then either moves on or reposts itself after
     * interval ms. With interval 20, the 500-tick cap means at least 10 seconds pass before the
     * timeout.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (isFinishing) {
            return@Handler true
        }
        // This is checked before the increment, so the timeout fires on the tick after
        // waitingProgress reaches 500.
        if (waitingProgress >= 500) {
            goNext()
            return@Handler true
        }
        waitingProgress++
        if (waitingProgress<10) {
            binding.progressBar.progress = 10
        }
        else if (waitingProgress<=185) {
            binding.progressBar.progress = waitingProgress
            // The thumb moves by the width times progress over 200, so progress 100 puts it at
            // half the width, and 200 (set in goNext) puts it at the full width.
            binding.progressThumb.translationX =
                (resources.getDimension(R.dimen.progress_bar_width) * waitingProgress) / 200
        }
        // Both must hold: finishInit is set by checkUserStatusAndGoNext and the status comes from
        // UsageData. Until then the tick keeps polling.
        if (finishInit && UsageData.INSTANCE.isGetUserStatus()) {
            goNext()
        } else {
            it.target.sendEmptyMessageDelayed(0, interval)
        }
        true
    }
    /**
     * hasConfig is only read for the first-launch event in goNext.
     */
    private var hasConfig = false
    private var finishInit = false
    private var interval: Long = 20
    private var waitingProgress = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system sets this flag when a launch only brought an existing task forward. The
        // screen then closes before any tick, config fetch or billing starts.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UsageData.INSTANCE.saveValue(UsageData.KEY_LAUNCH_TIME, System.currentTimeMillis())
        // The first tick is posted before the fetch, so the bar moves while config and billing are
        // pending.
        handler.sendEmptyMessageDelayed(0, interval)
        fetchConfig()
    }

    override fun onDestroy() {
        // Dropping pending ticks keeps the handler from touching the views of a destroyed
        // activity. Clearing billingClient turns later null-safe calls into no-ops.
        handler.removeCallbacksAndMessages(null)
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /**
     * Set only by the load callback. goNext shows the ad only if loading finished before it runs.
     */
    private lateinit var ad: AppOpenAd
    private var showOpenAd = false

    private fun loadOpenAd() {
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    showOpenAd = true
                    this@LaunchActivity.ad = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    EventLogger.OpenAdShow(false)
                }
            }
        )
    }

    private fun fetchConfig() {
        GiftBossManager.instance.fetchConfig(object : GiftBossManager.Completion{
            // This runs whether the fetch worked or not. hasConfig only records that the callback
            // came back.
            override fun onResult(success: Boolean?) {
                if (isFinishing) {
                    return
                }
                hasConfig = true
                // Billing starts only after config, because queryProductDetails reads its product
                // IDs from shopConfig.
                checkVip()
            }
        })
    }

    private var billingClient: BillingClient? = null
    private fun checkVip() {
        // The purchase-update listener does nothing; this screen only reads and acknowledges
        // existing purchases.
        billingClient = BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(setupResult: BillingResult) {
                if (setupResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // queryPurchasesAsync suspends, so it runs on IO and passes its result to the
                    // main thread through a child coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        val purchasesResult = billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build())

                        // If onDestroy cleared billingClient first, the result is null, and
                        // neither the VIP update nor checkUserStatusAndGoNext runs here.
                        purchasesResult?.run {
                            launch(Dispatchers.Main) {
                                // A failed query leaves VIP as it was, but the flow still moves on
                                // below.
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    if (purchasesList.isNotEmpty()) {
                                        for (purchase in purchasesList) {
                                            // Only PURCHASED items count, so a list holding only
                                            // pending purchases leaves VIP unchanged.
                                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                                if (!purchase.isAcknowledged) {
                                                    val acknowledgePurchaseParams =
                                                        AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.purchaseToken)
                                                            .build()
                                                    // Acknowledgement is asynchronous, so VIP may be set
                                                    // after checkUserStatusAndGoNext has already run.
                                                    // The loop goes on to the next purchase.
                                                    billingClient?.acknowledgePurchase(
                                                        acknowledgePurchaseParams
                                                    ) { acknowledgeResult ->
                                                        if (acknowledgeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                                            UsageData.INSTANCE.setVip(true)
                                                        }
                                                    }
                                                }
                                                else {
                                                    UsageData.INSTANCE.setVip(true)
                                                    // One acknowledged purchase is enough, so the loop
                                                    // stops.
                                                    break
                                                }
                                            }
                                        }

                                    } else {
                                        UsageData.INSTANCE.setVip(false)
                                    }
                                }
                                checkUserStatusAndGoNext()
                            }
                        }
                    }

                    // This runs without waiting for the purchase query, so both queries are in
                    // flight together.
                    queryProductDetails()
                } else {
                    // A setup failure moves on without touching VIP and logs the response code.
                    checkUserStatusAndGoNext()
                    EventLogger.querySubscriptionStatus(false, "startConnection error: ${setupResult.responseCode}")
                }
            }

            override fun onBillingServiceDisconnected() {
                // A lost connection also moves on instead of waiting for the 500-tick timeout.
                checkUserStatusAndGoNext()
            }
        })
    }

    private fun queryProductDetails()  {
        billingClient?.apply {
            // Builds a list of unique IDs: the two fixed IDs, then the IDs from subsList. An ID
            // that repeats, such as subNormalId appearing again in subsList, is added once.
            val products = mutableListOf<String>()
            if (!products.contains(GiftBossManager.instance.shopConfig.subNormalId)) {
                products.add(GiftBossManager.instance.shopConfig.subNormalId)
            }
            if (!products.contains(GiftBossManager.instance.shopConfig.subNormalYearNoTrialId)) {
                products.add(GiftBossManager.instance.shopConfig.subNormalYearNoTrialId)
            }

            for (product in GiftBossManager.instance.shopConfig.subsList()) {
                if (!products.contains(product)) {
                    products.add(product)
                }
            }

            // This decides which query API is used. A response other than OK or
            // FEATURE_NOT_SUPPORTED runs neither query.
            val result = isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        products.map { productId ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    )
                    .build()

                queryProductDetailsAsync(
                    queryProductDetailsParams
                ) { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Replaces the whole map, keyed by product ID. A failed answer leaves it
                        // unchanged.
                        Constants.subscriptionMap = productDetailsList.associateBy { it.productId }.toMutableMap()
                    }
                }
            }
            else if (result.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                // Older Play Store without product details support: fall back to SKU details
                val skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(products)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetails ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                        // Works the same way for the SKU map, keyed by SKU. A null list is
                        // skipped.
                        Constants.subscriptionSkuMap = skuDetails.associateBy { it.sku }.toMutableMap()
                    }
                }
            }
        }
    }

    /**
     * If the status is already known this moves on at once. Otherwise finishInit lets a later tick
     * call goNext when the status arrives, or the timeout does.
     */
    fun checkUserStatusAndGoNext() {
        finishInit = true
        if (UsageData.INSTANCE.isGetUserStatus()) {
            goNext()
        }
    }

    private fun goNext() {
        // Billing callbacks may arrive off the main thread, so the work is posted there; on the
        // main thread it runs immediately.
        runOnUiThread {
            // The timeout and a late billing answer can both get here; only the first one moves on.
            if (isFinishing) {
                return@runOnUiThread
            }
            // Stops the tick loop so it cannot call goNext again.
            handler.removeCallbacksAndMessages(null)
            binding.progressBar.progress = 200
            binding.progressThumb.translationX =
                (resources.getDimension(R.dimen.progress_bar_width))
            // The key is saved before logging, so only the first launch sends this event.
            if (!UsageData.INSTANCE.getBoolValue(UsageData.KEY_FIRST_LAUNCH_USER_STATE)) {
                UsageData.INSTANCE.saveValue(UsageData.KEY_FIRST_LAUNCH_USER_STATE, true)
                EventLogger.firstLaunchUserState(UsageData.INSTANCE.isGetUserStatus(), hasConfig, GiftBossManager.instance.switchersConfig.isReleaseMode,
                    Constants.parseTimeToString(interval*waitingProgress/1000f))
                MainActivity.goToActivity(this)
            }
            else {
                MainActivity.goToActivity(this)
            }
            // The ad is shown after MainActivity is started. An impression or a failure to show is
            // logged through EventLogger.
            if (::ad.isInitialized) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdImpression() {
                        EventLogger.OpenAdShow(true)
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        EventLogger.OpenAdShow(false)
                    }
                }
                ad.show(this)
            }
            // After finish, isFinishing is true, which makes later goNext calls and ticks return
            // early.
            finish()
        }
    }

    companion object
}
