/*
 * Shows the home screen: a grid of prank-sound categories loaded from ResourceManager, a VIP entry
 * button and, for non-VIP users outside release mode, a MaxAdView banner at the bottom. onCreate
 * inflates the layout, may open VipActivity once on first launch, then sets up the grid, fills the
 * adapter, initialises AdsPlayManager and requests the banner. The banner and the grid share
 * layout state: when a banner loads, the grid's bottom margin grows to the banner height, and
 * onRefreshVip undoes this by destroying the banner and zeroing the margin once the user is VIP.
 * Tapping a category opens CategoryActivity with that category's id.
 */
package com.tornetia.prank.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.tornetia.prank.R
import com.tornetia.prank.ad.AdsPlayManager
import com.tornetia.prank.databinding.ActivityMainBinding
import com.tornetia.prank.databinding.ItemCategoryBinding
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.manager.ResourceManager
import com.tornetia.prank.model.CategoryInfo
import com.tornetia.prank.utils.BindingViewHolder
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.LogE
import com.tornetia.prank.utils.RefreshVipEvent
import com.tornetia.prank.utils.UsageData
import com.tornetia.prank.utils.addClickScale
import com.tornetia.prank.utils.resourceId
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    var categoryAdapter = CategoryAdapter()
    /**
     * Non-null only while a banner exists: addAdBanner creates it, and onDestroy or onRefreshVip
     * releases it.
     */
    private var adView: MaxAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag is saved before VipActivity opens, so the first-launch VIP screen appears at
        // most once, and only while switchersConfig.showLaunchVip is true.
        if (!UsageData.INSTANCE.getBoolValue("showFirstLaunch") && GiftBossManager.instance.switchersConfig.showLaunchVip) {
            UsageData.INSTANCE.saveValue("showFirstLaunch", true)
            VipActivity.goToActivity(this, "FirstLaunch")
        }
        bindViews()
        bindData()
        AdsPlayManager.instance.init(this)
        addAdBanner()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a VIP status that changed while another screen was on top
        // is reflected here.
        binding.vipLayout.visibility = if (UsageData.INSTANCE.isVip()) View.GONE else View.VISIBLE
        binding.vipTipIv.visibility = if (UsageData.INSTANCE.showVipTip() ) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        if (adView != null) {
            // The listener is detached before destroy so no further ad callbacks reach this
            // activity.
            adView?.setListener(null)
            adView?.destroy()
            adView = null
        }
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so it can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshVip(event: RefreshVipEvent) {
        binding.vipLayout.visibility = if (UsageData.INSTANCE.isVip()) View.GONE else View.VISIBLE
        // Becoming VIP removes the banner and gives back the bottom margin that onAdLoaded
        // reserved for it.
        if (UsageData.INSTANCE.isVip()) {
            if (adView != null) {
                adView?.setListener(null)
                adView?.destroy()
                adView = null
            }
            binding.adLayout.visibility = View.GONE
            val soundRvLl = binding.soundRv.layoutParams as ViewGroup.MarginLayoutParams
            soundRvLl.bottomMargin = 0
            binding.soundRv.requestLayout()
        }
    }

    private fun bindViews() {
        binding.vipLayout.addClickScale()
        binding.vipLayout.setOnClickListener { VipActivity.goToActivity(this@MainActivity, VipActivity.fromMainVip) }
        binding.soundRv.adapter = categoryAdapter
        // Tablets get three columns and other devices two; the same count drives both the layout
        // manager and the spacing maths below.
        val numColumns: Int = if (DeviceUtils.isTablet()) 3 else 2
        binding.soundRv.layoutManager =
            GridLayoutManager(binding.soundRv.context, numColumns, RecyclerView.VERTICAL, false)
        val spaceWidth = binding.soundRv.resources.getDimension(R.dimen.item_category_width_space)
        // Horizontal padding that centers the grid on screen
        val diff =
                ((ScreenUtils.getScreenWidth() - binding.soundRv.resources.getDimension(R.dimen.item_category_width) * numColumns - (numColumns - 1) * spaceWidth) / 2).toInt()
        // Each item's left and right offsets split spaceWidth so every column loses the same total
        // width: with 2 columns and spaceWidth 40, column 0 gets left 0 and right 20, and column 1
        // gets left 20 and right 0, leaving a gap of 40 between them. The outer columns then add
        // diff; for example, a 1080-wide screen with two 480-wide items gives (1080 - 960 - 40) /
        // 2 = 40 on each side.
        binding.soundRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The position is in adapter order, so row and column follow the grid's
                // left-to-right, top-to-bottom fill.
                val position = parent.getChildAdapterPosition(view)
                val row = position / numColumns
                val column = position % numColumns
                // The first row gets the top spacing, and later rows get the vertical gap between
                // rows.
                if (row == 0) {
                    outRect.top = binding.soundRv.resources.getDimension(R.dimen.item_category_top_space).toInt()
                } else {
                    outRect.top = binding.soundRv.resources.getDimension(R.dimen.item_category_height_space).toInt()
                }
                // Index of the last row: 5 items in 2 columns give (5 - 1) / 2 = 2, so row 2 gets
                // double the top spacing as its bottom offset.
                val maxRows: Int = (categoryAdapter.getItemCount() - 1) / numColumns
                if (row == maxRows) {
                    outRect.bottom = binding.soundRv.resources.getDimension(R.dimen.item_category_top_space).toInt() * 2
                }
                var itemDecorationSpace = (column * (spaceWidth / numColumns)).toInt()
                outRect.left = itemDecorationSpace
                itemDecorationSpace = (spaceWidth - (column + 1) * (spaceWidth / numColumns)).toInt()
                outRect.right = itemDecorationSpace
                if (column == 0) {
                    outRect.left += diff
                }
                if (column == numColumns - 1) {
                    outRect.right += diff
                }
            }
        })
    }

    private fun bindData() {
        // setDataModelList does not notify, so the full refresh that follows is needed for the
        // grid to show the list.
        val prankSounds = ResourceManager.resourceModel().prankSounds
        categoryAdapter.setDataModelList(prankSounds)
        categoryAdapter.notifyDataSetChanged()
    }

    private fun addAdBanner() {
        // No banner is created for VIP users or when switchersConfig.isReleaseMode is true, and
        // adView then stays null.
        if (UsageData.INSTANCE.isVip() || GiftBossManager.instance.switchersConfig.isReleaseMode) {
            return
        }
        // This requires placement_config to be non-null and to hold at least one banner config;
        // otherwise it throws.
        val placementId =
                GiftBossManager.instance.adsDisplayConfig.placement_config!!.bannerConfigs[0].placementId
        adView = MaxAdView(placementId, this)
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Ignored when the activity is finishing, because its views are about to go away.
                if (isFinishing) {
                    return
                }
                LogE.log("Banner onAdLoaded")
                binding.adLayout.setVisibility(View.VISIBLE)
                val soundRvLl = binding.soundRv.layoutParams as ViewGroup.MarginLayoutParams
                // Reserves the banner's height below the grid so the last row is not hidden behind
                // the banner.
                soundRvLl.bottomMargin = binding.soundRv.resources.getDimension(R.dimen.banner_height).toInt()
                binding.soundRv.requestLayout()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                // Each displayed banner is logged as an impression with its unit, network,
                // placement and revenue, in USD.
                TKLoggerSDK.getInstance(this@MainActivity)
                    .logAdImpression("banner", ad.adUnitId, ad.networkName, ad.networkPlacement, ad.revenue, "USD")
            }

            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LogE.log("Banner onAdLoadFailed: " + error.code + " " + error.message)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        // Every revenue callback from the banner is passed on to EventLogger.AdjustRevenueLog.
        adView?.setRevenueListener { EventLogger.AdjustRevenueLog(it) }
        // The banner is sized to full width and the banner_height dimension, the same value used
        // for the grid's bottom margin.
        val height = resources.getDimension(R.dimen.banner_height).toInt()
        adView!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        binding.adLayout.addView(adView)
        adView!!.loadAd()
    }

    /**
     * It is an inner class, so item clicks can start CategoryActivity from the enclosing activity.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<BindingViewHolder<ItemCategoryBinding>>() {
        private var dataModelList: List<CategoryInfo>
        fun getDataModelList(): List<CategoryInfo> {
            return dataModelList
        }

        /**
         * Only replaces the list; the caller must notify the adapter afterwards.
         */
        fun setDataModelList(dataModelList: List<CategoryInfo>) {
            this.dataModelList = dataModelList
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): BindingViewHolder<ItemCategoryBinding> {
            // attachToParent is false because RecyclerView attaches the view itself.
            val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemCategoryBinding>, position: Int) {
            val info = dataModelList[position]
            val binding = holder.binding
            // The resourceId extension maps categoryId to a string resource, which supplies the
            // title.
            binding.title.text = binding.title.resources.getString(info.categoryId.resourceId())
            // Russian and Portuguese titles use a fixed 10sp size with auto-sizing off, and every
            // other language sizes uniformly; both branches set the mode explicitly on the reused
            // title view.
            if (Locale.getDefault().language == "ru" || Locale.getDefault().language == "pt") {
                binding.title.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            } else {
                binding.title.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }

            binding.previewIv.setImageBitmap(info.categoryImage())
            binding.root.addClickScale()
            // The listener is replaced on each bind, so a recycled holder always opens the
            // category it now shows and logs that tap.
            binding.root.setOnClickListener {
                CategoryActivity.goToActivity(this@MainActivity, info.categoryId)
                EventLogger.clickSoundType(info.categoryId)
            }
        }

        override fun getItemCount(): Int {
            return dataModelList.size
        }

        /**
         * Gives the list a value before any data arrives, so getItemCount returns 0 until
         * setDataModelList runs.
         */
        init {
            dataModelList = emptyList()
        }
    }

    companion object {
        /**
         * Starts MainActivity from the given activity with the slide_in/slide_out transition.
         */
        fun goToActivity(context: Activity) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }
}
