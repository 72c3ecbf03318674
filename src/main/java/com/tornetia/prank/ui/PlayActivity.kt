/*
 * Plays one bundled prank sound, picked from the category and sound passed in the launching
 * intent, either right away, looped, or after a countdown, and lets the user set the music stream
 * volume. onCreate reads the extras, builds the views, fills the timer wheel labels, parks the
 * timer dialog off screen, shows an entry interstitial and adds a banner. The player, countdown
 * timer, selected wheel index, loop flag and label list are shared by the click handlers, the
 * dialog buttons and the timer callbacks. System volume broadcasts reach the slider through an
 * EventBus event handled on the main thread.
 */
package com.tornetia.prank.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.tornetia.prank.R
import com.tornetia.prank.ad.AdsPlayManager
import com.tornetia.prank.ad.UserADListener
import com.tornetia.prank.databinding.ActivityPlayBinding
import com.tornetia.prank.giftboss.GiftBossManager
import com.tornetia.prank.model.ShowSoundInfo
import com.tornetia.prank.model.SoundInfo
import com.tornetia.prank.utils.EventLogger
import com.tornetia.prank.utils.LogE
import com.tornetia.prank.utils.UsageData
import com.tornetia.prank.utils.addClickScale
import com.tornetia.prank.utils.resourceId
import com.tekki.sdk.tk_logger_sdk.external.TKLoggerSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayActivity : BaseActivity() {

    private lateinit var binding: ActivityPlayBinding
    private lateinit var showSoundInfo: ShowSoundInfo
    /**
     * True while the timer dialog is open; showDialog and hideDialog check it so a repeated tap
     * does not restart their animations.
     */
    private var showDialog = false
    private var volumeBroadcastReceiver: VolumeBroadcastReceiver? = null
    /**
     * Wheel labels by position: 0 is off and 1 to 6 are the delays that secondIndex turns into
     * seconds.
     */
    private val list = mutableListOf<String>()
    /**
     * Chosen wheel position; 0 means no countdown.
     */
    private var selectIndex = 0
    /**
     * Read by the completion listener each time the sound ends, so a change while playing takes
     * effect at the end of that play.
     */
    private var loop = false
    /**
     * At most one player is kept; playSound releases the previous one through resetSound before
     * creating another.
     */
    private var soundMediaPlayer: MediaPlayer? = null
    private var timer: CountDownTimer? = null

    private var adView: MaxAdView? = null


    companion object {
        /**
         * Stores the category and the serialized SoundInfo under the keys onCreate reads back;
         * onCreate fails if either is absent.
         */
        fun goToActivity(context: Activity, categoryId: String, soundInfo: SoundInfo) {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("soundInfo", soundInfo)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }


    /**
     * Re-reads the maximum and current STREAM_MUSIC volume, so the slider follows changes made
     * with the hardware keys or by the slider itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChange(event: VolumeChangeEvent) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.volumeSeekbar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.volumeSeekbar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing categoryId throws at the !! and a missing soundInfo throws at the cast, so the
        // activity cannot open without both extras.
        showSoundInfo =
            ShowSoundInfo(
                intent.getStringExtra("categoryId")!!,
                intent.getSerializableExtra("soundInfo") as SoundInfo
            )
        binding = ActivityPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventLogger.useSound()
        // bindView's handlers index list, which bindData fills immediately afterwards; no click
        // can run between the two calls.
        registerReceiver()
        bindView()
        bindData()
        initDialog()
        enterAd()
        addAdBanner()
    }

    /**
     * The banner listener is cleared before the banner is destroyed, so late ad callbacks cannot
     * reach the views. The timer is cancelled so onFinish cannot start a sound after teardown.
     */
    override fun onDestroy() {
        adView?.setListener(null)
        adView?.destroy()
        adView = null
        super.onDestroy()
        resetSound()
        timer?.cancel()
        unregisterReceiver()
    }

    /**
     * Back does not call super; the activity closes only when the exit ad is hidden or fails to
     * play.
     */
    override fun onBackPressed() {
        AdsPlayManager.instance.playInterstitialAd(this,
            GiftBossManager.instance.videoConfig.ad_exitSound!!,
            object : UserADListener {
                override fun onHidden() {
                    finish()
                }

                override fun onPlaySucceed() {
                }

                override fun onPlayFailed(error: String) {
                    finish()
                }

                override fun onReward() {
                }

            },"ad_exitSound",true)
    }

    /**
     * Shows the entry interstitial with empty callbacks, so the screen stays open whatever the ad
     * does.
     */
    private fun enterAd() {
        AdsPlayManager.instance.playInterstitialAd(this,
            GiftBossManager.instance.videoConfig.ad_enterSound!!,
            object : UserADListener {
                override fun onHidden() {
                }

                override fun onPlaySucceed() {

                }

                override fun onPlayFailed(error: String) {

                }

                override fun onReward() {
                }

            },"ad_enterSound",true)
    }

    /**
     * Hears the system volume broadcast, including the hardware keys, and has onVolumeChange
     * move the slider.
     */
    inner class VolumeBroadcastReceiver : BroadcastReceiver() {
        /**
         * Only posts an event; onVolumeChange does the view update on the main thread.
         */
        override fun onReceive(context: Context, intent: Intent) {
            EventBus.getDefault().post(VolumeChangeEvent())
        }
    }

    //Register Volume receiver
    private fun registerReceiver() {
        volumeBroadcastReceiver = VolumeBroadcastReceiver()
        val filter = IntentFilter()
        // The action the system broadcasts on every stream volume change.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeBroadcastReceiver, filter)
    }

    //Unregister receiver
    private fun unregisterReceiver() {
        // Does nothing if the receiver was never created.
        volumeBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    private fun bindView() {
        val activity = this
        binding.apply {
            backIv.addClickScale()
            backIv.setOnClickListener {
                activity.onBackPressed()
            }
            title.text = getString(showSoundInfo.categoryId.resourceId())
            nameTv.text = getString(showSoundInfo.soundInfo.metaName.resourceId())
            previewIv.setImageBitmap(showSoundInfo.previewImage())
            // (Math.random()*10).toInt() gives 0 to 9, and %3 maps 0, 3, 6 and 9 to the else
            // branch, so btn_sound1 is picked four times in ten and each of the others three
            // times.
            bgIcon.setImageResource( when((Math.random()*10).toInt() % 3){
                1 ->{
                    R.mipmap.btn_sound2
                }
                2->{
                    R.mipmap.btn_sound3
                }
                else ->{
                    R.mipmap.btn_sound1
                }
            })
            previewLayout.addClickScale()
            previewLayout.setOnClickListener {
                // A tap while a sound is playing is ignored. Starting manually also resets the
                // timer choice to off and cancels any countdown, so the delayed play cannot fire
                // on top of it.
                if (soundMediaPlayer == null || (soundMediaPlayer != null && soundMediaPlayer?.isPlaying == false)) {
                    playSound()
                    wheelView.setDefaultPosition(0)
                    selectIndex = 0
                    timerState.text = list[selectIndex]
                    stopTimer()
                }
            }
            timerBtn.addClickScale()
            timerBtn.setOnClickListener {
                showDialog()
            }

            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            volumeSeekbar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            volumeSeekbar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            volumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // The volume is applied only when the thumb is released. FLAG_SHOW_UI shows the
                // system volume panel, and the resulting broadcast brings the slider back in line
                // through onVolumeChange.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val audioManager =
                        getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        seekBar.progress,
                        AudioManager.FLAG_SHOW_UI
                    )
                }
            })
            // Turning loop on clears the timer, and choosing a delay in the dialog turns loop off,
            // so the two are never active together.
            loopSwitch.setOnCheckedChangeListener { _, isChecked ->
                activity.loop = isChecked
                if (isChecked) {
                    wheelView.setDefaultPosition(0)
                    selectIndex = 0
                    timerState.text = list[selectIndex]
                    stopTimer()
                }
            }
        }
    }

    private fun bindData() {
        // The order must match secondIndex's cases; inserting or reordering labels changes which
        // delay each position starts.
        list.add(getString(R.string.off))
        list.add(getString(R.string.second10))
        list.add(getString(R.string.second20))
        list.add(getString(R.string.second30))
        list.add(getString(R.string.minus1))
        list.add(getString(R.string.minus2))
        list.add(getString(R.string.minus5))
        // The wheel receives a copy, so later changes to list do not reach it.
        binding.wheelView.setData(list.toList())
        binding.wheelView.setTypeface(ResourcesCompat.getFont(this, R.font.titanone_regular))
    }

    private fun initDialog() {
        val activity = this
        binding.apply {
            // The dialog starts hidden: the background is transparent and gone, and the sheet sits
            // one dialog height below its shown position, where showDialog slides it back to 0.
            dialogBg.alpha = 0f
            dialogBg.visibility = View.GONE
            timerDialog.translationY = timerDialog.resources.getDimension(R.dimen.timer_dialog_height)

            cancelTv.addClickScale()
            // Cancel only resets the wheel; a countdown already running and the timerState label
            // are left as they were.
            cancelTv.setOnClickListener {
                wheelView.setDefaultPosition(0)
                selectIndex = 0
                activity.hideDialog()
            }
            doneTv.addClickScale()
            doneTv.setOnClickListener {
                // Done stops any sound and countdown first; position 0 just clears them. For
                // example, position 4 gives secondIndex 60 and starts a one-minute countdown.
                selectIndex = wheelView.currentPosition
                timerState.text = list[selectIndex]
                resetSound()
                stopTimer()
                if (activity.selectIndex > 0) {
                    loopSwitch.isChecked = false
                    startTimer(activity.secondIndex(selectIndex))
                }
                activity.hideDialog()
            }
        }
    }

    private fun addAdBanner() {
        // No banner for VIP users or when the release-mode switch is on.
        if (UsageData.INSTANCE.isVip() || GiftBossManager.instance.switchersConfig.isReleaseMode) {
            return
        }
        // Uses the first banner placement; a null placement_config or an empty list throws here.
        val adId = GiftBossManager.instance.adsDisplayConfig.placement_config!!.bannerConfigs[0].placementId
        adView = MaxAdView(adId, this)

        adView?.apply {
            setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // A load that arrives while the activity is finishing leaves the ad layout
                    // hidden.
                    if (isFinishing){return}
                    LogE.log("Banner onAdLoaded")
                    binding.adLayout.visibility = View.VISIBLE
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    // Reports each banner impression with its network, placement and revenue, in
                    // USD.
                    TKLoggerSDK.getInstance(this@PlayActivity).
                    logAdImpression("banner", ad.adUnitId, //adUnitID
                        ad.networkName, //mediationPlatforms
                        ad.networkPlacement, //sdkAdID
                        ad.revenue, // adRevenue
                        "USD") //currencyCode
                }

                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    LogE.log("Banner onAdLoadFailed: ${error.code} ${error.message}")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
            setRevenueListener {
                EventLogger.AdjustRevenueLog(it)
            }
            // The banner fills the width at the height from banner_height before it is added and
            // loaded.
            val height = resources.getDimension(R.dimen.banner_height).toInt()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            binding.adLayout.addView(this)
            loadAd()
        }
    }

    // Countdown timer
    private fun stopTimer() {
        timer?.cancel()
        timer = null
        binding.countDownTv.visibility = View.GONE
    }

    /**
     * The timer runs one second longer than asked, ticking every second. Each tick shows whole
     * seconds left by integer division, e.g. 10999 ms left shows 00:10.
     */
    private fun startTimer(second: Long) {
        stopTimer()
        binding.countDownTv.visibility = View.VISIBLE
        binding.countDownTv.text = secondText(second)
        if (timer == null) {
            timer = object : CountDownTimer((second + 1) * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.countDownTv.text = secondText(millisUntilFinished / 1000)
                }

                // When the countdown ends, the choice goes back to off before the sound plays.
                override fun onFinish() {
                    binding.countDownTv.visibility = View.GONE
                    binding.wheelView.setDefaultPosition(0)
                    selectIndex = 0
                    binding.timerState.text = list[selectIndex]
                    playSound()
                }

            }
            timer?.start()
        }
    }

    /**
     * Splits seconds into minutes and seconds, e.g. 125 gives 02:05.
     */
    private fun secondText(second: Long): String {
        val minutes: Long = second / 60
        val sec: Long = second % 60
        return String.format("%02d:%02d", minutes, sec);
    }

    // Dialog
    private fun showDialog() {
        if (showDialog) return
        showDialog = true
        binding.dialogBg.visibility = View.VISIBLE
        binding.dialogBg.animate().alpha(1f).setDuration(300).start()
        binding.timerDialog.animate().translationY(0f).setDuration(300).start()
    }

    private fun hideDialog() {
        if (!showDialog) return
        showDialog = false
        binding.apply {
            // The background is already visible; the end action hides it only after the fade to 0,
            // so touches stay blocked during the fade.
            dialogBg.visibility = View.VISIBLE
            dialogBg.animate().alpha(0f).setDuration(300).withEndAction {
                dialogBg.visibility = View.GONE
            }.start()
            timerDialog.animate().translationY(timerDialog.resources.getDimension(R.dimen.timer_dialog_height)).setDuration(300).start()
        }
    }

    @Suppress("DEPRECATION")
    private fun resetSound() {
        // Stops the player only if it is playing, then releases it and drops the reference; any
        // exception is printed and not rethrown.
        try {
            if (soundMediaPlayer != null) {
                if (soundMediaPlayer != null && soundMediaPlayer!!.isPlaying) {
                    soundMediaPlayer?.stop()
                }
                soundMediaPlayer?.release()
                soundMediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun playSound() {
        try {
            resetSound()
            soundMediaPlayer = MediaPlayer().also {
                it.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
            }
            // The asset path is "audio/", then the category lowercased with spaces removed, then
            // "/", then metaId and ".mp3". For example, "Air Horn" with metaId 5 gives
            // audio/airhorn/5.mp3. A missing file throws and is caught below, so nothing plays.
            val descriptor: AssetFileDescriptor =
                assets.openFd("audio/" +
                        showSoundInfo.categoryId.lowercase()
                            .replace(" ","") + "/"
                        + showSoundInfo.soundInfo.metaId + ".mp3"
                )
            soundMediaPlayer?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // The player keeps its own copy of the descriptor.
            descriptor.close()
            // prepare loads the file synchronously on the calling thread before start.
            soundMediaPlayer?.prepare()
            soundMediaPlayer?.start()
            // When loop is true at completion, the same player restarts from the beginning;
            // otherwise it stays stopped and a preview tap can play again.
            soundMediaPlayer?.setOnCompletionListener {
                if (loop) {
                    soundMediaPlayer?.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps wheel positions to seconds: 1 to 10, 2 to 20, 3 to 30, 4 to 60, 5 to 120, 6 to 300. Any
     * other index, 0 included, gives 10, but the dialog calls this only for positions above 0.
     */
    private fun secondIndex(index: Int): Long {
        return when (index) {
            1 -> {
                10L
            }

            2 -> {
                20L
            }

            3 -> {
                30L
            }

            4 -> {
                60L
            }

            5 -> {
                60L * 2
            }

            6 -> {
                60L * 5
            }

            else -> {
                10L
            }
        }
    }
}
