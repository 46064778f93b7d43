/*
 * Plays a gallery of remote videos in a VideoView above a horizontal strip of thumbnails. Setup
 * builds the item list from the intent, wires the strip, seek bar and completion handling, then
 * initPlayer wires buffering, preparation and tap-to-play. Picking a thumbnail calls playVideo,
 * which clears mediaPlayer and shows the cover and spinner until the prepared listener captures
 * the new player and starts it. A main-thread handler reruns progressRunnable every 100 ms to move
 * the seek bar and time text, and it is removed on pause, completion, video switch and destroy.
 */
package com.autonavi.gxdtaojin.function.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.BaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityVideoGalleryBinding
import com.bumptech.glide.Glide
import com.alsavio.basic.utils.StatusBarUtils
import unnamed.DisplayUtils
import unnamed.DisplayUtils2
import unnamed.Logger6
import unnamed.NetworkUtil2
import unnamed.ToastUtils
import java.io.Serializable
import java.util.Locale

@Route(path = "/app/VideoGalleryActivity")
class VideoGalleryActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoGalleryBinding

    /**
     * Set only by the prepared listener and cleared by playVideo, so non-null means the current
     * source is prepared; it decides between precise seeking and the VideoView fallback, and
     * whether tapping play shows the spinner.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Stays null until a video is picked or played; the click listener treats null as "load the
     * first item".
     */
    private var currentVideoUrl: String? = null

    /**
     * True while the user drags the seek bar, so progressRunnable does not pull the thumb back to
     * the playback position.
     */
    private var isSeeking = false

    /**
     * Total length in milliseconds of the last prepared video; it stays 0 before the first
     * prepare, so the time text shows a total of 00:00.
     */
    private var duration: Int = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Truncates to whole seconds and never wraps minutes into hours: 125400 ms gives 125 s, shown
     * as "02:05", and 3725000 ms gives "62:05".
     */
    private fun formatTime(millis: Int): String {
        val s = millis / 1000
        val m = s / 60
        val sec = s % 60
        return String.format(Locale.getDefault(), "%02d:%02d", m, sec)
    }

    /**
     * Reposts itself, so one post keeps it running until removed; the time text still updates
     * during a drag.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isSeeking) {
                binding.seekBar.progress = binding.videoViewGallery.currentPosition
            }
            updateTimeText(binding.videoViewGallery.currentPosition)
            handler.postDelayed(this, 100)
        }
    }

    val adapter = VideoGalleryAdapter()

    private fun loadVideoList() {
        // A list passed by launch is used as given, and the strip stays visible even if it holds
        // one item.
        val list = if (intent.hasExtra("video_list")) {
            intent.getSerializableExtra("video_list") as MutableList<VideoGalleryData>
        } else {
            val videoUrlList = intent.getStringArrayListExtra("video_url")
            val coverUrlList = intent.getStringArrayListExtra("cover_url")
            // With missing, empty or unequal URL lists the activity finishes and the rest of this
            // setup is skipped, though onCreate still goes on to initPlayer.
            if (
                videoUrlList.isNullOrEmpty()
                || coverUrlList.isNullOrEmpty()
                || videoUrlList.size != coverUrlList.size
            ) {
                finish()
                return
            }
            if (videoUrlList.size == 1) {
                binding.recyclerViewGallery.visibility = View.GONE
            }
            videoUrlList.mapIndexed { index, videoUrl ->
                VideoGalleryData(
                    videoUrl,
                    coverUrlList[index],
                )
            }.toMutableList()
        }
        binding.recyclerViewGallery.adapter = adapter
        binding.recyclerViewGallery.layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
        val spacing = DisplayUtils.dipToPx(8)
        val parentWidth = DisplayUtils2.getScreenWidth(this)
        // Side padding that lets the first and last 80 dp item sit at screen centre; if the screen
        // is 1080 px and dipToPx(80) returns 240, this is 540 - 120 = 420 px.
        val paddingH = parentWidth / 2 - DisplayUtils.dipToPx(80) / 2
        binding.recyclerViewGallery.addItemDecoration(
            HorizonCenterItemDecoration(paddingH, spacing)
        )
        // The first item starts selected with its cover and play icon shown; nothing plays until a
        // tap.
        list[0].setSelected(true)
        showCover(list[0].coverUrl)
        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            adapter.selectItem(position)
            val recyclerWidth = binding.recyclerViewGallery.width
            val itemWidth = DisplayUtils.dipToPx(80)
            // Uses the strip's measured width so the tapped item scrolls to its centre.
            val offset = recyclerWidth / 2 - itemWidth / 2
            (binding.recyclerViewGallery.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, offset)
            playVideo(item.videoUrl, item.coverUrl)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger6.debug("VideoGalleryActivity", "progress = $progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            // On API 26 and later, with a prepared player, seeks to the closest frame; otherwise
            // VideoView.seekTo uses the player's default seek mode.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer!!.seekTo(
                        seekBar.progress.toLong(),
                        MediaPlayer.SEEK_CLOSEST
                    )
                } else {
                    binding.videoViewGallery.seekTo(seekBar.progress)
                }
                isSeeking = false
            }
        })

        // Shows the play icon, stops polling and pins the bar and time text to the end, since the
        // last poll may have stopped short of it.
        binding.videoViewGallery.setOnCompletionListener {
            binding.ivPlayBlack.visibility = View.VISIBLE
            handler.removeCallbacks(progressRunnable)
            binding.seekBar.progress = binding.videoViewGallery.duration
            updateTimeText(binding.videoViewGallery.duration)
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }


    private fun initPlayer() {
        // Buffering after more than 100 ms of playback is treated as a network stall and toasts;
        // buffering at the very start only shows the spinner. Returning false reports each event
        // as not handled.
        binding.videoViewGallery.setOnInfoListener { player, what, extra ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    Logger6.info("VideoGalleryActivity", "MEDIA_INFO_BUFFERING_START")
                    if (binding.videoViewGallery.getCurrentPosition() > 100) {
                        ToastUtils.show("网络异常 检查网络，退出重试")
                    }
                    showLoading()
                }

                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    Logger6.info("VideoGalleryActivity", "MEDIA_INFO_BUFFERING_END")
                    hideVideoLoading()
                }
            }
            false
        }
        // Setting the bar's max to the duration makes progress values milliseconds, matching
        // currentPosition and seekTo.
        binding.videoViewGallery.setOnPreparedListener {
            mediaPlayer = it
            hideVideoLoading()
            binding.ivVideoCover.visibility = View.GONE

            binding.seekBar.max = binding.videoViewGallery.duration
            duration = binding.videoViewGallery.duration
            binding.videoViewGallery.start()
        }
        // A tap toggles pause and play; pausing also stops polling so the bar holds still.
        binding.videoViewGallery.setOnClickListener {
            if (binding.videoViewGallery.isPlaying) {
                binding.videoViewGallery.pause()
                binding.ivPlayBlack.visibility = View.VISIBLE
                handler.removeCallbacks(progressRunnable)
            } else {
                if (currentVideoUrl == null) {
                    // Nothing chosen yet: start with the first video of the list
                    val item = adapter.getItem(0)
                    currentVideoUrl = item.videoUrl
                    binding.videoViewGallery.setVideoPath(item.videoUrl)
                    if (!NetworkUtil2.isNetworkAvailable(this@VideoGalleryActivity)) {
                        ToastUtils.show("网络异常 检查网络，退出重试")
                    }
                }
                // If the source is not yet prepared, the prepared listener starts it, so the
                // spinner covers the wait.
                binding.videoViewGallery.visibility = View.VISIBLE
                binding.videoViewGallery.start()
                if (mediaPlayer == null) showLoading()
                binding.ivPlayBlack.visibility = View.GONE
                // Removing before posting keeps a single polling chain when play is tapped
                // repeatedly.
                handler.removeCallbacks(progressRunnable)
                handler.postDelayed(progressRunnable, 100)
            }
        }
        // Loads the animated spinner that showLoading and hideVideoLoading toggle.
        Glide.with(this)
            .asGif()
            .load(R.drawable.icon_loading)
            .into(binding.ivVideoLoading)
    }

    /**
     * Stops the current source and clears mediaPlayer so seeks use the fallback until the new
     * source is prepared; playback itself begins in the prepared listener.
     */
    private fun playVideo(videoUrl: String, videoCoverUrl: String) {
        binding.videoViewGallery.stopPlayback()
        mediaPlayer = null
        currentVideoUrl = videoUrl
        binding.videoViewGallery.setVideoPath(videoUrl)
        binding.ivVideoCover.load(videoCoverUrl)
        binding.ivVideoCover.visibility = View.VISIBLE
        binding.ivPlayBlack.visibility = View.GONE
        showLoading()
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 100)
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            ToastUtils.show("网络异常 检查网络，退出重试")
        }
    }

    /**
     * Glide requests are tied to this activity's lifecycle, not to the view.
     */
    private fun ImageView.load(url: String) {
        Glide.with(this@VideoGalleryActivity)
            .load(url)
            .into(this)
    }


    /**
     * Initial state: cover and play icon visible, before any source is set.
     */
    private fun showCover(videoCoverUrl: String) {
        binding.ivVideoCover.load(videoCoverUrl)
        binding.ivVideoCover.visibility = View.VISIBLE
        binding.ivPlayBlack.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.ivVideoLoading.visibility = View.VISIBLE
    }

    private fun hideVideoLoading() {
        binding.ivVideoLoading.visibility = View.GONE
    }

    /**
     * With currentTime 65000 and duration 125400 this shows "01:05/02:05".
     */
    private fun updateTimeText(currentTime: Int) {
        val current = formatTime(currentTime)
        val total = formatTime(duration)
        binding.tvPlayTime.text = String.format(Locale.getDefault(), "%s/%s", current, total)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.applyStatusBarColor(this, Color.BLACK, false)
        binding = ActivityVideoGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadVideoList()
        initPlayer()
    }

    companion object {
        /**
         * The list is cast to Serializable, so the passed implementation must itself be
         * serializable, as ArrayList is.
         */
        fun launch(context: Context, videoList: List<VideoGalleryData>) {
            val intent = Intent(context, VideoGalleryActivity::class.java)
            intent.putExtra("video_list", videoList as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Drops any pending poll so progressRunnable does not keep rescheduling itself after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressRunnable)
    }
}
