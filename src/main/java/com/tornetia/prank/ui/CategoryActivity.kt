/*
 * Shows the sounds of one category as a centered grid, with free, ad-unlockable and VIP-only
 * entries, and wraps the screen in ads for users who are not VIP. onCreate inflates the binding,
 * sets up the grid and its spacing, fills the inner adapter from the "categoryId" extra, plays an
 * entry interstitial and attaches a bottom banner. When the banner loads, the list gets a bottom
 * margin equal to the banner height. VIP state from UsageData is read on every bind and resume. A
 * RefreshVipEvent rebinds all cells and tears down the banner. Tapping a cell opens PlayActivity,
 * either directly or after a reward ad saves a per-sound unlock flag keyed by the sound's
 * metaName.
 */
package com.tornetia.prank.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.tornetia.prank.R
import com.tornetia.prank.ad.AdsPlayManager
import com.tornetia.prank.ad.UserADListener
import com.tornetia.prank.databinding.ActivityCategoryBinding
import com.tornetia.prank.databinding.ItemSoundBinding
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.manager.ResourceManager
import com.tornetia.prank.model.ShowSoundInfo
import com.tornetia.prank.model.SoundInfo
import com.tornetia.prank.utils.BindingViewHolder
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.LogE
import com.tornetia.prank.utils.RefreshVipEvent
import com.tornetia.prank.utils.UsageData
import com.tornetia.prank.utils.addClickScale
import com.tornetia.prank.utils.resourceId
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CategoryActivity : BaseActivity() {
    /**
     * Runs on the main thread when a RefreshVipEvent is posted, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshVip(event: RefreshVipEvent) {
        // Rebinds every cell so the lock tags match the new VIP state.
        soundAdapter.notifyDataSetChanged()
        binding.vipLayout.isVisible = !UsageData.INSTANCE.isVip()
        if (UsageData.INSTANCE.isVip()) {
            // The listener is detached before destroy so a pending onAdLoaded cannot make adLayout
            // visible again or re-add the bottom margin.
            adView?.setListener(null)
            adView?.destroy()
            adView = null
            binding.adLayout.visibility = View.GONE
            // Undoes the bottom margin that onAdLoaded reserved for the banner.
            val layoutParams = binding.soundRv.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            binding.soundRv.requestLayout()
        }
    }

    companion object {
        /**
         * bindData reads the "categoryId" extra with !!, so this extra is required to open the
         * screen.
         */
        fun goToActivity(context: Activity, categoryId: String) {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }

    private lateinit var binding: ActivityCategoryBinding
    /**
     * Public and created eagerly so both onRefreshVip and the adapter's own reward callbacks can
     * call notifyDataSetChanged on it.
     */
    var soundAdapter: SoundAdapter = SoundAdapter()
    /**
     * Non-null only from addAdBanner until onRefreshVip (for VIP) or onDestroy clears it; it stays
     * null for VIP users or in release mode.
     */
    private var adView: MaxAdView? = null

    /**
     * The order matters: the binding must exist before any view is touched, and bindView attaches
     * the adapter before bindData fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindView()
        bindData()
        enterAd()
        addAdBanner()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so coming back from another screen such as VipActivity picks
        // up a changed VIP state.
        binding.vipLayout.isVisible = !UsageData.INSTANCE.isVip()
        // The tip icon is shown only while showVipTip() returns false.
        binding.vipTipIv.isVisible = !UsageData.INSTANCE.showVipTip()
    }

    /**
     * Back shows the exit interstitial. The activity finishes only from onHidden or onPlayFailed,
     * that is, after the ad is closed or fails to play.
     */
    override fun onBackPressed() {
        // ad_exitCategory must be non-null, or the !! throws.
        AdsPlayManager.instance.playInterstitialAd(
            this,
            GiftBossManager.instance.videoConfig.ad_exitCategory!!,
            object : UserADListener {
                override fun onReward() {
                }

                override fun onHidden() {
                    finish()
                }

                override fun onPlaySucceed() {
                }

                override fun onPlayFailed(error: String) {
                    finish()
                }
            },
            "ad_exitCategory",
            true
        )
    }

    /**
     * The banner is released before super.onDestroy so its listener, which refers to the binding,
     * is gone first.
     */
    override fun onDestroy() {
        adView?.setListener(null)
        adView?.destroy()
        adView = null
        super.onDestroy()
    }

    /**
     * The entry interstitial's callbacks are all empty, so the screen stays as it is whether the
     * ad plays, fails or is closed.
     */
    private fun enterAd() {
        AdsPlayManager.instance.playInterstitialAd(
            this,
            GiftBossManager.instance.videoConfig.ad_enterCategory!!,
            object : UserADListener {
                override fun onReward() {
                }

                override fun onHidden() {
                }

                override fun onPlaySucceed() {
                }

                override fun onPlayFailed(error: String) {
                }
            },
            "ad_enterCategory",
            true
        )
    }

    private fun addAdBanner() {
        // No banner is made for VIP users or when the isReleaseMode switch is on; adView then
        // stays null.
        if (UsageData.INSTANCE.isVip() || GiftBossManager.instance.switchersConfig.isReleaseMode) return
        // Uses the first banner placement only. placement_config must be non-null and
        // bannerConfigs must have at least one entry, or this throws.
        val adId = GiftBossManager.instance.adsDisplayConfig.placement_config!!.bannerConfigs[0].placementId
        adView = MaxAdView(adId, this)
        adView?.apply {
            setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    // Ignores a load that completes while the activity is finishing.
                    if (isFinishing) return
                    LogE.log("Banner onAdLoaded")
                    binding.adLayout.visibility = View.VISIBLE
                    // Reserves room at the bottom of the list equal to the banner height, the same
                    // dimension used for the banner's own height below.
                    val layoutParams = binding.soundRv.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = binding.soundRv.resources
                        .getDimension(R.dimen.banner_height).toInt()
                    binding.soundRv.requestLayout()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogE.log("Banner onAdLoadFailed: ${error.code} ${error.message}")
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    // Reports each banner impression with its network details and revenue,
                    // labelled in USD.
                    TKLoggerSDK.getInstance(this@CategoryActivity).logAdImpression(
                        "banner",
                        maxAd.adUnitId,
                        maxAd.networkName,
                        maxAd.networkPlacement,
                        maxAd.revenue,
                        "USD"
                    )
                }

                override fun onAdHidden(maxAd: MaxAd) {

                }

                override fun onAdClicked(maxAd: MaxAd) {

                }

                override fun onAdExpanded(maxAd: MaxAd) {

                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {

                }

                override fun onAdCollapsed(maxAd: MaxAd) {

                }
            })
            // Paid-event revenue is forwarded separately to EventLogger.
            setRevenueListener { ad: MaxAd ->
                EventLogger.AdjustRevenueLog(ad)
            }
            // Height comes from banner_height, matching the margin applied to the list in
            // onAdLoaded.
            val height = resources.getDimension(R.dimen.banner_height).toInt()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            // The view is attached right away, but adLayout is only made visible in onAdLoaded.
            binding.adLayout.addView(this)
            loadAd()
        }
    }

    private fun bindView() {
        binding.backIv.addClickScale()
        // Routes through onBackPressed, so the back icon also shows the exit interstitial.
        binding.backIv.setOnClickListener { onBackPressed() }

        binding.vipLayout.addClickScale()
        binding.vipLayout.setOnClickListener {
            VipActivity.goToActivity(this, VipActivity.fromMainVip)
        }

        binding.soundRv.apply {
            adapter = soundAdapter
            // Three columns on tablets, two otherwise. The decoration below relies on this same
            // value.
            val column = if (DeviceUtils.isTablet()) 3 else 2
            layoutManager = GridLayoutManager(context, column)
            val spaceWidth = resources.getDimension(R.dimen.item_sound_width_space)
            val allWidth = resources.getDimension(R.dimen.item_sound_width)
            // Leftover screen width, split between both sides to center the grid
            val padding = ((ScreenUtils.getScreenWidth() - column * allWidth - (column - 1) * spaceWidth) / 2).toInt()
            // Example: screen 1080, item width 480, space 40, two columns gives padding = (1080 -
            // 960 - 40) / 2 = 40 on each side.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Row and column come from the adapter position, so the grid must be filled
                    // row by row, as GridLayoutManager does.
                    val row = position / column
                    val col = position % column
                    // The first row gets the larger category top gap; later rows get the normal
                    // vertical spacing.
                    if (row == 0) {
                        outRect.top = resources.getDimension(R.dimen.item_category_top_space).toInt()
                    } else {
                        outRect.top = resources.getDimension(R.dimen.item_sound_height_space).toInt()
                    }
                    // Matches every cell in the last row. For example, 5 items in 2 columns gives
                    // last row (5 - 1) / 2 = 2, and items 4 and 5 get double bottom space.
                    if (row == (soundAdapter.itemCount - 1) / column) {
                        outRect.bottom = resources.getDimension(R.dimen.item_category_top_space).toInt() * 2
                    }
                    // The split keeps the gap between neighbours at exactly spaceWidth. With 2
                    // columns and 40px, column 0 gets left 0 and right 20, and column 1 gets left
                    // 20 and right 0.
                    outRect.left = (col * (spaceWidth / column)).toInt()
                    outRect.right = (spaceWidth - (col + 1) * (spaceWidth / column)).toInt()
                    // The outer columns also take the side padding, which centers the grid on
                    // screen.
                    if (col == 0) outRect.left += padding
                    if (col == column - 1) outRect.right += padding
                }
            })
        }
    }

    private fun bindData() {
        // Throws if the extra is missing. Only goToActivity is shown setting it.
        val id = intent.getStringExtra("categoryId")!!
        // The title string resource is looked up from the category id itself.
        binding.title.text = resources.getString(id.resourceId())
        // If no category matches, the adapter keeps its empty list and the grid stays empty.
        val category = ResourceManager.resourceModel().prankSounds.firstOrNull { it.categoryId == id }
        if (category != null) {
            // Each sound is paired with its category id, which the adapter needs for preview
            // sizing and for PlayActivity.
            soundAdapter.dataModelList = category.soundList.map { ShowSoundInfo(category.categoryId, it) }
            soundAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Inner, so it can use the activity's resources, its soundAdapter field and
     * this@CategoryActivity for ads and navigation.
     */
    inner class SoundAdapter : RecyclerView.Adapter<BindingViewHolder<ItemSoundBinding>>() {
        /**
         * Replaced as a whole and followed by notifyDataSetChanged, never changed in place.
         */
        var dataModelList: List<ShowSoundInfo> = emptyList()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ItemSoundBinding> {
            return BindingViewHolder(
                ItemSoundBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<ItemSoundBinding>,
            position: Int
        ) {
            val model = dataModelList[position]
            holder.binding.apply {
                soundName.text = resources.getString(model.soundInfo.metaName.resourceId())
                // The preview size depends on the category, and it is reset on every bind because
                // views are recycled.
                resizePreview(model.categoryId, previewIv)
                previewIv.setImageBitmap(model.previewImage())
                // Backgrounds cycle through eight images by position.
                itemBg.setImageResource(bgRes(position))
                likeIv.setImageResource(
                    if (UsageData.INSTANCE.isLike(model.soundInfo.metaId)) R.mipmap.icon_heart_selected
                    else R.mipmap.icon_heart_default
                )
                // Type 0 is free. Type 1 needs an ad unlock. Type 2 is VIP content, which the
                // vipUnlockByAd switch lets users unlock by ad instead.
                when (model.soundInfo.type) {
                    0 -> {
                        // isInvisible keeps the tag's space in the layout, so cells stay the same
                        // size whether or not a tag shows.
                        tagIv.isInvisible = true
                    }

                    1 -> {
                        // getBoolValue(metaName) is the per-sound unlock flag that a reward's
                        // onReward saves.
                        if (!UsageData.INSTANCE.isVip() && !UsageData.INSTANCE.getBoolValue(model.soundInfo.metaName)) {
                            tagIv.isVisible = true
                            tagIv.setImageResource(R.mipmap.icon_ad)
                        } else {
                            tagIv.isInvisible = true
                        }
                    }

                    2 -> {
                        if (UsageData.INSTANCE.isVip() || UsageData.INSTANCE.getBoolValue(model.soundInfo.metaName)) {
                            tagIv.isInvisible = true
                        } else {
                            // The icon hints at how the sound can be unlocked: the ad icon when an
                            // ad can unlock it, the VIP icon otherwise.
                            if (GiftBossManager.instance.switchersConfig.vipUnlockByAd) {
                                tagIv.isVisible = true
                                tagIv.setImageResource(R.mipmap.icon_ad)
                            } else {
                                tagIv.isVisible = true
                                tagIv.setImageResource(R.mipmap.icon_sound_vip)
                            }
                        }
                    }
                }
                likeIv.addClickScale()
                // Set again on each bind so it captures this cell's model. A tap flips the stored
                // like, logs it, and updates only this icon without a rebind.
                likeIv.setOnClickListener {
                    val currentLike = !UsageData.INSTANCE.isLike(model.soundInfo.metaId)
                    UsageData.INSTANCE.saveLike(model.soundInfo.metaId, currentLike)
                    if (currentLike) {
                        EventLogger.likeSound(model.soundInfo.metaId)
                    } else {
                        EventLogger.unlikeSound(model.soundInfo.metaId)
                    }
                    likeIv.setImageResource(
                        if (currentLike) R.mipmap.icon_heart_selected
                        else R.mipmap.icon_heart_default
                    )
                }
                holder.binding.root.addClickScale()
                holder.binding.root.setOnClickListener {
                    EventLogger.clickSoundSubType(model.categoryId, model.soundInfo.metaId)
                    // The click branches follow the same rules as the tag icons above, so a tag
                    // shows exactly when a tap will not play straight away.
                    when (model.soundInfo.type) {
                        0 -> {
                            goPlay(model.categoryId, model.soundInfo)
                        }

                        1 -> {
                            if (UsageData.INSTANCE.isVip() || UsageData.INSTANCE.getBoolValue(model.soundInfo.metaName)) {
                                goPlay(model.categoryId, model.soundInfo)
                            } else {
                                // If no reward ad is ready, a toast is shown and nothing else
                                // happens.
                                if (!AdsPlayManager.instance.isRewardReady) {
                                    ToastUtils.showShort(R.string.video_not_available)
                                    return@setOnClickListener
                                }
                                AdsPlayManager.instance.playRewardAd(
                                    this@CategoryActivity,
                                    object : UserADListener {
                                        override fun onReward() {
                                            // The unlock is saved before playing, and the full
                                            // rebind clears this sound's tag.
                                            UsageData.INSTANCE.saveValue(model.soundInfo.metaName, true)
                                            goPlay(model.categoryId, model.soundInfo)
                                            soundAdapter.notifyDataSetChanged()
                                        }

                                        override fun onHidden() {
                                        }

                                        override fun onPlaySucceed() {
                                        }

                                        override fun onPlayFailed(error: String) {
                                        }
                                    },
                                    "unlock",
                                    true
                                )
                            }
                        }

                        2 -> {
                            // VIP users and sounds already unlocked play with no ad.
                            if (UsageData.INSTANCE.isVip() || UsageData.INSTANCE.getBoolValue(model.soundInfo.metaName)) {
                                goPlay(model.categoryId, model.soundInfo)
                                return@setOnClickListener
                            }
                            // The switch decides whether VIP sounds can be unlocked by a reward ad
                            // or only through the VIP screen.
                            if (GiftBossManager.instance.switchersConfig.vipUnlockByAd) {
                                if (!AdsPlayManager.instance.isRewardReady) {
                                    ToastUtils.showShort(R.string.video_not_available)
                                    return@setOnClickListener
                                }
                                AdsPlayManager.instance.playRewardAd(
                                    this@CategoryActivity,
                                    object : UserADListener {
                                        override fun onReward() {
                                            UsageData.INSTANCE.saveValue(model.soundInfo.metaName, true)
                                            goPlay(model.categoryId, model.soundInfo)
                                            soundAdapter.notifyDataSetChanged()
                                        }

                                        override fun onHidden() {
                                        }

                                        override fun onPlaySucceed() {
                                        }

                                        override fun onPlayFailed(error: String) {
                                        }
                                    },
                                    "unlock",
                                    true
                                )
                            } else {
                                // With ad unlock off, the user is sent to VipActivity with
                                // "Unlock" as the source.
                                VipActivity.goToActivity(this@CategoryActivity, "Unlock")
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return dataModelList.size
        }

        /**
         * Gun previews use size2; Airhorn, Animal Sound and Hair Clipper use size1; every other
         * category uses the default size. The view's existing layoutParams are changed in place.
         */
        private fun resizePreview(categoryId: String, view: View) {
            var size = when(categoryId) {
                "Gun" -> {
                    resources.getDimension(R.dimen.item_sound_preview_size2)
                }

                "Airhorn", "Animal Sound", "Hair Clipper" -> {
                    resources.getDimension(R.dimen.item_sound_preview_size1)
                }

                else -> {
                    resources.getDimension(R.dimen.item_sound_preview_size)
                }
            }.toInt()
            view.layoutParams.width = size
            view.layoutParams.height = size
            view.requestLayout()
        }

        private fun goPlay(categoryId: String, soundInfo: SoundInfo) {
            PlayActivity.goToActivity(this@CategoryActivity, categoryId, soundInfo)
        }

        private fun bgRes(position: Int): Int {
            // position % 8 maps 0..7 to images 1..8. For example, position 9 gives 1, which maps
            // to bg_item_sound_2.
            return when (position % 8) {
                1 -> R.mipmap.bg_item_sound_2
                2 -> R.mipmap.bg_item_sound_3
                3 -> R.mipmap.bg_item_sound_4
                4 -> R.mipmap.bg_item_sound_5
                5 -> R.mipmap.bg_item_sound_6
                6 -> R.mipmap.bg_item_sound_7
                7 -> R.mipmap.bg_item_sound_8
                else -> R.mipmap.bg_item_sound_1
            }
        }

    }
}
