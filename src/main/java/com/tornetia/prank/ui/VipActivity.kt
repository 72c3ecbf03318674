/*
 * Shows a subscription screen with a weekly and a yearly plan and sells them through the Play
 * Billing client. onCreate builds the client, whose setup callback queries plan details into one
 * of two maps (ProductDetails or the older SkuDetails), then wires the views. selectPrice records
 * the chosen product id and price, and the continue button passes that id to purchase, which
 * launches the billing flow. Outcomes return through purchasesUpdatedListener, which acknowledges
 * new purchases, marks the user VIP, reports the sale and closes the screen; restore and the
 * already-owned case go through refreshPurchase instead. queryFailReason and isQueryBack carry
 * query state into the failure reports that purchase sends.
 */
package com.tornetia.prank.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.tornetia.prank.R
import com.tornetia.prank.databinding.ActivityVipBinding
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.utils.Constants
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.LogE
import com.tornetia.prank.utils.UsageData
import com.tornetia.prank.utils.addClickScale
import com.tornetia.prank.utils.addScaleAnimation
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK
import com.tekki.sdk.tk_logger_sdk.external.TKProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGFile

/**
 * Every listener below works on the single billingClient field, which onBillingServiceDisconnected
 * can replace with a new instance while the screen is open.
 */
class VipActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key under which goToActivity stores the entry point; every purchase report
         * reads it back and sends an empty string when the extra is absent.
         */
        var FromWhere = "FromWhere"
        var fromMainVip = "homepage"

        /**
         * Starts this screen with a slide transition and logs a subscription-page view tagged with
         * fromWhere; overridePendingTransition comes after startActivity so the animation applies
         * to this launch.
         */
        fun goToActivity(context: Activity, fromWhere: String) {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra(FromWhere, fromWhere)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            EventLogger.showSubscription(fromWhere)
        }
    }

    private lateinit var binding: ActivityVipBinding

    /**
     * Pulsing scale animation on the continue button: started in onResume and on release,
     * cancelled in onPause and on press, so only the press effect runs while the button is held.
     */
    private var continueAnimator: ObjectAnimator? = null

    /**
     * Product id that the continue button buys and its display price, both written only by
     * selectPrice; every purchase report copies them, sending empty strings when null.
     */
    private var currentSelectedSku: String? = null
    private var currentPrice: String? = null

    //----google play billing client begin----
    lateinit var billingClient: BillingClient
    /**
     * Product ids to query, kept free of duplicates by initBillingClient; the list lives as long
     * as the activity, so it survives reconnects.
     */
    private val subscriptionSkus = mutableListOf<String>()
    /**
     * Details keyed by product id, one map per query API; purchase uses this map whenever it is
     * non-empty and falls back to subscriptionSkuMap only when it is empty.
     */
    private var subscriptionMap = mutableMapOf<String, ProductDetails>()
    private var subscriptionSkuMap = mutableMapOf<String, SkuDetails>()
    /**
     * Latest setup or query failure reason; appended to the failure report when purchase finds no
     * details for the chosen product.
     */
    private var queryFailReason = ""
    //----google play billing client end----

    private var isQueryBack = false

    /**
     * initBillingClient runs before bindView so the connection starts early; bindView ends with
     * selectPrice(true), which gives currentSelectedSku a value before the continue button can be
     * tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UsageData.INSTANCE.saveShowVipTip(true)
        initBillingClient()
        bindView()
    }

    override fun onResume() {
        super.onResume()
        continueAnimator?.start()
    }

    override fun onPause() {
        super.onPause()
        continueAnimator?.cancel()
    }

    /**
     * The isInitialized check is needed because billingClient is lateinit; ending an uninitialised
     * client would throw UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        EventLogger.closeSubscription()
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onDestroy()
        binding.videoPag.stop()
    }

    private fun bindView() {
        binding.closeIv.apply { addClickScale() }.setOnClickListener {
            onBackPressed()
        }

        // Picks the pad or phone animation and sizes the view to the full screen width with a
        // fixed aspect ratio: on a 1080-pixel-wide screen the height is 652 on a pad (1080 × 0.604
        // = 652.32) and 1095 on a phone (1080 × 1.014 = 1095.12), truncated by toInt.
        binding.videoPag.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (Constants.isPad()) {
                setComposition(PAGFile.Load(context.assets, "sound_pag_iPad.pag"))
                params.width = ScreenUtils.getScreenWidth()
                params.height = (ScreenUtils.getScreenWidth() * 0.604f).toInt()
            } else {
                setComposition(PAGFile.Load(context.assets, "sound_pag.pag"))
                params.width = ScreenUtils.getScreenWidth()
                params.height = (ScreenUtils.getScreenWidth() * 1.014f).toInt()
            }
            // requestLayout is needed because the existing params object was changed in place
            // rather than set again.
            this.requestLayout()
            this.setRepeatCount(0)
            this.play()
        }

        binding.weeklyLayout.apply { addClickScale() }.setOnClickListener {
            selectPrice(true)
        }
        binding.annualLayout.apply { addClickScale() }.setOnClickListener {
            selectPrice(false)
        }

        binding.continueIv.apply {
            continueAnimator = addScaleAnimation()
            addClickScale(startFun = {
                continueAnimator?.cancel()
            }, endFun = {
                continueAnimator?.start()
            })
        }.setOnClickListener {
            // The !! relies on selectPrice(true) at the end of bindView having set
            // currentSelectedSku before any click can reach this listener.
            purchase(currentSelectedSku!!)
            EventLogger.purchaseProduct()
        }


        // Opens the page in whichever app handles ACTION_VIEW for the URI.
        binding.termsOfUseTV.apply { addClickScale() }.setOnClickListener {
            val uri = Uri.parse("http://www.apphost.example/tos/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.privacyPolicyTV.apply { addClickScale() }.setOnClickListener {
            val uri = Uri.parse("http://www.apphost.example/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.restoreTV.apply { addClickScale() }.setOnClickListener {
            restore()
        }
        initPrice()
        selectPrice(true)
    }

    /**
     * Prices come from the shop config, not from the store query, with a dollar sign prefixed: a
     * configured "4.99" shows as "$4.99" whatever the store currency is.
     */
    private fun initPrice() {
        binding.weeklyPrice.text = "\$${GiftBossManager.instance.shopConfig.subNormalPrice}"
        binding.annualPrice.text = "\$${GiftBossManager.instance.shopConfig.subNormalYearNoTrialPrice}"
    }

    /**
     * Each branch sets every style on both cards, so the result does not depend on the previous
     * selection; true picks the weekly id and price, false the yearly no-trial ones. The weekly
     * tag stays hidden in both branches, and the annual tag shows only when the yearly plan is
     * selected.
     */
    private fun selectPrice(week: Boolean) {
        if (week) {
            currentSelectedSku = GiftBossManager.instance.shopConfig.subNormalId
            currentPrice = GiftBossManager.instance.shopConfig.subNormalPrice
            binding.weeklyBg.setBackgroundResource(R.mipmap.img_frame_selected)
            binding.weeklyName.setTextColor(resources.getColor(R.color.black))
            binding.weeklyPrice.setTextColor(resources.getColor(R.color.black))
            binding.weeklyTag.visibility = View.GONE
            binding.annualBg.setBackgroundResource(R.mipmap.img_frame_default)
            binding.annualName.setTextColor(resources.getColor(R.color.vip_default_textColor))
            binding.annualPrice.setTextColor(resources.getColor(R.color.vip_default_textColor))
            binding.annualTagTv.visibility = View.GONE
        } else {
            currentSelectedSku = GiftBossManager.instance.shopConfig.subNormalYearNoTrialId
            currentPrice = GiftBossManager.instance.shopConfig.subNormalYearNoTrialPrice
            binding.weeklyBg.setBackgroundResource(R.mipmap.img_frame_default)
            binding.weeklyName.setTextColor(resources.getColor(R.color.vip_default_textColor))
            binding.weeklyPrice.setTextColor(resources.getColor(R.color.vip_default_textColor))
            binding.weeklyTag.visibility = View.GONE
            binding.annualBg.setBackgroundResource(R.mipmap.img_frame_selected)
            binding.annualName.setTextColor(resources.getColor(R.color.black))
            binding.annualPrice.setTextColor(resources.getColor(R.color.black))
            binding.annualTagTv.visibility = View.VISIBLE
        }
    }

    //----google play billing client begin----
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            LogE.log("PurchasesUpdatedListener:" + billingResult.responseCode + ", " + billingResult.debugMessage)
            // Receives the outcome of each launchBillingFlow. On OK each PURCHASED entry is
            // acknowledged first if needed, and VIP is set, the sale reported and the screen
            // closed only once acknowledgement succeeds or had already happened; entries in any
            // other state, such as pending, are skipped.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                list.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult1 ->
                                if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                                    UsageData.INSTANCE.setVip(true)
                                    toastSuccess(purchase)
                                    finish()
                                }
                            }
                        } else {
                            UsageData.INSTANCE.setVip(true)
                            toastSuccess(purchase)
                            finish()
                        }
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // ITEM_ALREADY_OWNED means the store already holds a subscription for this
                // account, so owned purchases are fetched on an IO coroutine and passed to
                // refreshPurchase on the main thread, because it shows toasts and finishes; a
                // failed query ends here without any message.
                CoroutineScope(Dispatchers.IO).launch {
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    val queryPurchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams)
                    if (queryPurchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        launch(Dispatchers.Main) {
                            refreshPurchase(queryPurchasesResult.purchasesList)
                        }
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // A cancelled purchase is reported but shows no toast, unlike the other errors
                // below.
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "PurchasesUpdatedListener error: USER_CANCELED"
                )
            } else {
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "PurchasesUpdatedListener error: ${billingResult.responseCode}, ${billingResult.debugMessage}"
                )
                ToastUtils.showShort(getString(R.string.containing_task_buy_fail))
            }
        }

    /**
     * The client must be built with enablePendingPurchases before use. The ids then gathered are
     * the weekly id, the yearly id and subsList, each added only once: if subsList repeats the
     * weekly id, that entry is skipped, and a rerun after a disconnect adds nothing new.
     */
    private fun initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        if (!subscriptionSkus.contains(GiftBossManager.instance.shopConfig.subNormalId)) {
            subscriptionSkus.add(GiftBossManager.instance.shopConfig.subNormalId)
        }
        if (!subscriptionSkus.contains(GiftBossManager.instance.shopConfig.subNormalYearNoTrialId)) {
            subscriptionSkus.add(GiftBossManager.instance.shopConfig.subNormalYearNoTrialId)
        }
        GiftBossManager.instance.shopConfig.subsList().forEach {
            if (!subscriptionSkus.contains(it)) {
                subscriptionSkus.add(it)
            }
        }

        // Details are queried only when setup returns OK and the device supports subscriptions;
        // otherwise toastNotSupport shows a failure toast and stores the reason for a later
        // purchase report.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    val featureResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    if (featureResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    } else {
                        toastNotSupport("not support subscription")
                    }
                } else {
                    toastNotSupport("billing setup failed: ${billingResult.responseCode}")
                }
            }
            // Ends the lost client and builds and connects a new one, replacing billingClient; the
            // product list is not duplicated thanks to the contains checks.
            override fun onBillingServiceDisconnected() {
                billingClient.endConnection()
                initBillingClient()
            }
        })
    }

    /**
     * The isFeatureSupported result picks the API: OK uses queryProductDetailsAsync to fill
     * subscriptionMap, FEATURE_NOT_SUPPORTED uses querySkuDetailsAsync to fill subscriptionSkuMap,
     * and any other code runs neither query, so isQueryBack stays false.
     */
    private fun queryProductDetails() {
        val featureResult = billingClient.isFeatureSupported("fff")
        if (featureResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val products = subscriptionSkus.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()
            // Each callback replaces the whole map; associateBy keeps the last entry when two
            // details share a product id, and an empty list still swaps in an empty map besides
            // recording a reason.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                isQueryBack = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsList.isEmpty()) {
                        queryFailReason = "queryProductDetails productDetailsList is null or empty"
                    }
                    subscriptionMap = productDetailsList.associateBy { it.productId }.toMutableMap()
                } else {
                    toastNotSupport("queryProductDetailsAsync failed: ${billingResult.responseCode}")
                }
            }
        } else if (featureResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(subscriptionSkus)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                isQueryBack = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList.isNullOrEmpty()) {
                        queryFailReason = "querySkuDetails skuDetailsList is null or empty"
                    }
                    // A null list leaves subscriptionSkuMap unchanged, while an empty one replaces
                    // it with an empty map.
                    skuDetailsList?.let {
                        subscriptionSkuMap = it.associateBy { it.sku }.toMutableMap()
                    }
                } else {
                    toastNotSupport("querySkuDetailsAsync failed: ${billingResult.responseCode}")
                }
            }
        }
    }

    /**
     * Walks purchases in order and skips any not in the PURCHASED state. An acknowledged one sets
     * VIP, toasts and finishes, and the loop stops there; an unacknowledged one is acknowledged
     * asynchronously while the loop goes on, and each successful acknowledgement sets VIP, toasts
     * and finishes. Unlike the listener, no success report is sent here.
     */
    fun refreshPurchase(purchaseList: List<Purchase>) {
        for (purchase in purchaseList) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }

            if (purchase.isAcknowledged) {
                UsageData.INSTANCE.setVip(true)
                ToastUtils.showShort(getString(R.string.containing_task_buy_success))
                finish()
                break
            } else {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                        UsageData.INSTANCE.setVip(true)
                        ToastUtils.showShort(getString(R.string.containing_task_buy_success))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Falls back to details cached in Constants when a map is empty, as when this screen's own
     * query has not returned yet. A non-empty subscriptionMap then decides the path: the product
     * must be found there, even if subscriptionSkuMap also holds it.
     */
    private fun purchase(sku: String) {
        if (subscriptionMap.isEmpty()) {
            val cachedMap = Constants.subscriptionMap
            if (cachedMap != null) {
                subscriptionMap = cachedMap
            }
        }
        if (subscriptionSkuMap.isEmpty()) {
            val cachedSkuMap = Constants.subscriptionSkuMap
            if (cachedSkuMap != null) {
                subscriptionSkuMap = cachedSkuMap
            }
        }

        if (subscriptionMap.isNotEmpty()) {
            val productDetails = subscriptionMap[sku]
            if (productDetails == null) {
                // The not-called-back reason is written only when no query has returned and no
                // reason exists yet, so a stored setup or query reason is not overwritten here.
                if (queryFailReason.isEmpty() && !isQueryBack) {
                    queryFailReason = "query purchase not call back."
                }
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "$sku is null, $queryFailReason"
                )
                ToastUtils.showShort(getString(R.string.containing_task_buy_fail))
                return
            }

            // Uses the token of the first subscription offer when the product has any; with offers
            // [A, B] the flow launches with A's token, and with none the params carry no token.
            val productDetailsParamsList = productDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.let {
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(it[0].offerToken).build())
            } ?: kotlin.run {
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
            }
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // A non-OK result means the flow did not open; when it does open, the outcome arrives
            // later in purchasesUpdatedListener, not here.
            val result = billingClient.launchBillingFlow(this@VipActivity, billingFlowParams)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "$sku launchBillingFlow error: ${result.responseCode}, ${result.debugMessage}"
                )
                ToastUtils.showShort(getString(R.string.containing_task_buy_fail))
            }

        } else {
            // SkuDetails path, taken only when subscriptionMap is still empty after the cache
            // fallback; entries are keyed by SkuDetails.sku.
            val skuDetails = subscriptionSkuMap[sku]
            if (skuDetails == null) {
                if (queryFailReason.isEmpty() && !isQueryBack) {
                    queryFailReason = "query purchase not call back."
                }
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "$sku is null, $queryFailReason"
                )
                ToastUtils.showShort(getString(R.string.containing_task_buy_fail))
                return
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            val result = billingClient.launchBillingFlow(this@VipActivity, billingFlowParams)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                EventLogger.purchaseProductFailed(
                    intent.getStringExtra(FromWhere) ?: "",
                    currentSelectedSku ?: "",
                    UsageData.INSTANCE.currentInstallDays().toString(),
                    currentPrice ?: "",
                    "$sku launchBillingFlow error: ${result.responseCode}, ${result.debugMessage}"
                )
                ToastUtils.showShort(getString(R.string.containing_task_buy_fail))
            }

        }

    }

    /**
     * Queries owned subscriptions on an IO coroutine and switches to Main for the result, because
     * refreshPurchase shows toasts and finishes. A successful query with no PURCHASED entries ends
     * with no message at all.
     */
    private fun restore() {
        CoroutineScope(Dispatchers.IO).launch {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val result = billingClient.queryPurchasesAsync(params)
            launch(Dispatchers.Main) {
                if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    refreshPurchase(result.purchasesList)
                } else {
                    ToastUtils.showShort(getString(R.string.containing_task_restore_fail))
                }
            }
        }
    }

    /**
     * Shows the generic init-failure toast and overwrites queryFailReason, so the most recent
     * setup or query error is what purchase reports.
     */
    private fun toastNotSupport(reason: String) {
        ToastUtils.showShort(getString(R.string.containing_task_init_fail))
        queryFailReason = reason
    }

    /**
     * The TK logger call runs only when the purchase's first product id is in subscriptionMap,
     * passing that product's first offer if it has one, so purchases made through the SkuDetails
     * path skip it. The event report and the success toast follow in every case.
     */
    private fun toastSuccess(purchase: Purchase) {
        subscriptionMap[purchase.products[0]]?.let {
            if ( !it.subscriptionOfferDetails.isNullOrEmpty()) {
                TKLoggerSDK.getInstance(this).logPurchase("subscription", purchase.signature, purchase.originalJson, listOf(transformProductDetails(it, null, it.subscriptionOfferDetails!![0])))
            } else {
                TKLoggerSDK.getInstance(this).logPurchase("subscription", purchase.signature, purchase.originalJson, listOf(transformProductDetails(it, null, null)))
            }

        }

        EventLogger.purchaseProductSuccess(
            intent.getStringExtra(FromWhere) ?: "",
            currentSelectedSku ?: "",
            UsageData.INSTANCE.currentInstallDays().toString(),
            currentPrice ?: ""
        )
        ToastUtils.showShort(getString(R.string.containing_task_buy_success))
    }

    /**
     * Copies id and name, then the one-time price when given (toastSuccess always passes null)
     * and, for a subscription offer, its base plan id, offer id and one Price per pricing phase.
     * Amounts stay in micros, so 4.99 is stored as 4990000.
     */
    private fun transformProductDetails(
        productDetails: ProductDetails,
        oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails?,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?
    ): TKProduct {
        val product = TKProduct()

        product.productId = productDetails.productId
        product.productName = productDetails.name

        oneTimePurchaseOfferDetails?.let {
            product.price = it.priceAmountMicros
            product.currencyCode = it.priceCurrencyCode
        }

        subscriptionOfferDetails?.let {
            product.planId = it.basePlanId
            product.offerId = it.offerId

            val phaseList = it.pricingPhases.pricingPhaseList
            product.prices = phaseList.map { pricingPhase ->
                TKProduct.Price().apply {
                    price = pricingPhase.priceAmountMicros
                    currencyCode = pricingPhase.priceCurrencyCode
                }
            }
        }
        return product
    }
//-----google play billing client end----
}
