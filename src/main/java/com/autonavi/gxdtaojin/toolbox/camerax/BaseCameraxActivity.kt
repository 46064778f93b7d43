/*
 * Records back-camera video with CameraX in an activity that subclasses customise through open
 * hooks. onCreate checks camera and microphone permission, then startCamera binds a preview and a
 * Recorder-backed VideoCapture, and onCameraReady wires up the capture bar. The capture button
 * switches between startRecording and stopping. Each recording runs a one-second countdown on the
 * main handler that stops it after getMaxDurationMillis. Its Finalize event passes the file to
 * onVideoSaved, deletes it on failure, or deletes it when the user chose to leave. The click
 * handler, the recorder callback and finish share the videoRecordEvent, recording and userExit
 * fields.
 */
package com.autonavi.gxdtaojin.toolbox.camerax

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.autonavi.collection.camera.camera2module.SmallMapView
import com.autonavi.collection.camera.databinding.ViewCameraOperateBinding
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.databinding.ActivityBaseCameraxBinding
import com.autonavi.gxdtaojin.mvvm.BaseActivity
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import unnamed.ClickUtil
import unnamed.DialogBuilder
import unnamed.PermissionRequestInterceptor
import unnamed.SharedPrefsHelper2
import unnamed.StorageUtils
import unnamed.ToastUtils
import unnamed.UtManager
import unnamed.connectTo
import unnamed.constrain
import unnamed.dpInt
import unnamed.margin

/**
 * CameraX 视频录制基类。子类可重写 [getMaxDurationMillis] / [chooseQuality] / [onVideoSaved] /
 * [onCameraBound] / [configurePreview] 等钩子。
 */
open class BaseCameraxActivity : BaseActivity() {

    companion object {
        const val TAG = "BaseCameraxActivity"

        /**
         * startCamera searches this map by value to label the chosen quality, so a quality that is
         * not listed here falls back to a default label.
         */
        val qualityMap by lazy {
            mapOf(
                "4k" to Quality.UHD,
                "1080p" to Quality.FHD,
                "720p" to Quality.HD,
                "480p" to Quality.SD
            )
        }
    }

    /**
     * Supplies the ProcessCameraProvider LiveData that startCamera observes.
     */
    private val viewModel by lazy { getViewModel(BaseCameraxViewModel::class.java) }
    /**
     * Recorder events arrive on the main thread through this executor, so the Finalize handler can
     * touch views directly.
     */
    private val mainThreadExecutor: Executor by lazy { ContextCompat.getMainExecutor(this) }

    /**
     * Null until startCamera binds successfully, and reset to null when binding throws;
     * startRecording returns early while it is null.
     */
    private var videoCapture: VideoCapture<Recorder>? = null

    /** 已保存的视频路径集合（按时间增序），对外 list 是只读 view */
    protected val mediaList: MutableList<String> = mutableListOf()

    /** 已保存的视频路径（只读），供子类读取 */
    val mediaPathList: List<String> get() = mediaList

    private val binding: ActivityBaseCameraxBinding by lazy {
        ActivityBaseCameraxBinding.inflate(layoutInflater)
    }

    /** 拍摄操作栏，懒加载并添加到根布局中 */
    val cameraOperate: ViewCameraOperateBinding by lazy {
        ViewCameraOperateBinding.inflate(layoutInflater, binding.root)
    }

    private var cameraOperateDialog: DialogBuilder? = null
    /**
     * The last Start or Finalize event. The capture button treats null or Finalize as idle and any
     * other value as recording.
     */
    private var videoRecordEvent: VideoRecordEvent? = null
    /**
     * The current recording handle, cleared in the Finalize handler; finish, onDestroy, the
     * countdown and the button call stop on it.
     */
    private var recording: Recording? = null
    /**
     * Window bar colours saved in onCreate before both bars are painted black, and restored in
     * finish.
     */
    private var statusBarColor = 0
    private var navigationBarColor = 0

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The countdown tick currently scheduled on handler; stopTimer removes it.
     */
    private var timerRunnable: Runnable? = null
    /**
     * Milliseconds left, shown in tvTimeCounter and reduced by 1000 on each tick.
     */
    private var remainingMillis: Long = 0

    // 用户主动退出时为 true，录制结束后删除视频文件
    private var userExit = false

    // 默认最长录制 2 分钟
    private val maxDurationMillis = 2 * 60 * 1000L
    /**
     * startTimer reads this again at every recording start, so an override changes the countdown
     * length; the default is 120000 ms.
     */
    open fun getMaxDurationMillis(): Long = maxDurationMillis

    /** 默认质量选择逻辑：取可用候选列表中的最后一档 */
    open fun chooseQuality(availableQualities: List<Quality>): Quality =
        availableQualities.last()

    /** 视频保存成功回调（录制 Finalize 且 error == ERROR_NONE 后调用） */
    open fun onVideoSaved(videoPath: String, startTime: Long, endTime: Long) {
        // Appending keeps the newest path last, which is the one updateThumbnail shows; an
        // override that skips super leaves the list and the thumbnail unchanged.
        mediaList.add(videoPath)
        updateThumbnail(mediaList)
    }

    /** 缩略图点击回调 */
    open fun onThumbnailAction() {

    }

    /** 相机绑定完成后调用 */
    open fun onCameraReady() {
        // Runs after every successful bind; the tag guard in setupCameraOperate keeps listeners
        // and the map from being added twice.
        setupCameraOperate()
    }

    /**
     * 相机已绑定到 lifecycle 后调用，可拿到 [Camera] 引用
     */
    open fun onCameraBound(camera: Camera) {}

    /**
     * 创建 Preview 前调用，子类可根据 [Camera2CameraInfo] 配置 [Preview.Builder]
     */
    @SuppressLint("UnsafeOptInUsageError")
    open fun configurePreview(cameraInfo: Camera2CameraInfo, previewBuilder: Preview.Builder) {}

    override fun onBackPressed() {
        // With userExit set, the Finalize event of a recording in progress deletes the file
        // instead of reporting it.
        userExit = true
        finish()
    }

    /**
     * The dialogs' negative buttons also reach this method, but only the back key and the close
     * button set userExit.
     */
    override fun finish() {
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
        // stop only requests the end; Finalize arrives later on the main executor and does the
        // saving or deleting.
        recording?.stop()
        stopTimer()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColor = window.statusBarColor
        navigationBarColor = window.navigationBarColor
        window.statusBarColor = 0xFF000000.toInt()
        window.navigationBarColor = 0xFF000000.toInt()
        setContentView(binding.root)
        // The camera starts at once only when CAMERA and RECORD_AUDIO are both granted; otherwise
        // the request flow calls startCamera after a grant.
        if (hasPermissions()) {
            startCamera()
        } else {
            requestPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        UtManager.pageAppear(this, "BaseCameraxActivity")
    }

    override fun onPause() {
        super.onPause()
        UtManager.pageDisAppear(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers destruction that does not go through finish, so neither the recorder nor the
        // countdown is left running.
        recording?.stop()
        stopTimer()
    }

    // 初始化拍摄操作栏
    protected fun setupCameraOperate() {
        // The thumbnail refreshes on every call, including repeated binds that return at the guard
        // below.
        updateThumbnail(mediaList)
        // The tag marks the bar as already set up, which makes the rest of this method run once
        // per view.
        if ("initCameraOperate" == cameraOperate.settingTopBg.getTag()) {
            return
        }
        cameraOperate.settingTopBg.setTag("initCameraOperate")
        setupMap()
        cameraOperate.settingTopBg.visibility = View.GONE
        // 隐藏设置、拍摄模式、曝光、网格等控件
        cameraOperate.settingImageView.visibility = View.GONE
        cameraOperate.captureModeTextView.visibility = View.GONE
        cameraOperate.captureModeImageView.visibility = View.GONE
        cameraOperate.exposureCardView.visibility = View.GONE
        cameraOperate.captureButton.background = getSingleDrawable()
        cameraOperate.gridLineView.visibility = View.GONE
        cameraOperate.captureButton.setOnClickListener {
            if (ClickUtil.isFastDoubleClick()) return@setOnClickListener
            // Idle means no recording has started yet (null) or the last one has finalized.
            if (videoRecordEvent == null || videoRecordEvent is VideoRecordEvent.Finalize) {
                // 开始录制
                startRecording()
                cameraOperate.captureButton.background = getBurstDrawable()
            } else {
                // 停止录制
                stopTimer()
                // The countdown is cancelled first; the Finalize event then saves or discards the
                // file.
                recording?.stop()
                cameraOperate.captureButton.background = getSingleDrawable()
            }
        }
        cameraOperate.closeCaptureImageView.setOnClickListener {
            // Same exit path as the back key, so an unfinished recording is deleted.
            userExit = true
            finish()
        }
        cameraOperate.lookBackLayout.lookBackImageView.setOnClickListener {
            onThumbnailAction()
        }
    }

    // 添加小地图
    private fun setupMap() {
        // The map view is added directly to the root layout and tied to the activity lifecycle,
        // using the activity intent.
        val smallMapView = RoadSmallMapView(this)
        smallMapView.id = View.generateViewId()
        binding.root.addView(smallMapView)
        setupMapLayout(smallMapView)
        smallMapView.setMaximized(false)
        smallMapView.setupLifecycle(intent, lifecycle)
    }

    /**
     * Places the map at the parent's bottom-start corner, 16 dp from the start and 126 dp from the
     * bottom, with a size of 153 by 218 dp.
     */
    private fun setupMapLayout(smallMapView: SmallMapView) {
        smallMapView.id = View.generateViewId()
        smallMapView.constrain {
            startAnchor connectTo parent margin SharedPrefsHelper2.dp2px(this@BaseCameraxActivity, 16)
            bottomAnchor connectTo parent margin SharedPrefsHelper2.dp2px(this@BaseCameraxActivity, 126)
            widthDimension dpInt 153
            heightDimension dpInt 218
        }
    }

    private fun getSingleDrawable(): Drawable = createStateDrawable(
        AppCompatResources.getDrawable(this, R.drawable.icon_operate_capture_normal_single),
        AppCompatResources.getDrawable(this, R.drawable.icon_operate_capture_pressed)
    )

    private fun getBurstDrawable(): Drawable = createStateDrawable(
        AppCompatResources.getDrawable(this, R.drawable.icon_operate_capture_normal_burst),
        AppCompatResources.getDrawable(this, R.drawable.icon_operate_capture_pressed)
    )

    private fun createStateDrawable(normal: Drawable?, pressed: Drawable?): Drawable =
        StateListDrawable().apply {
            // The not-pressed state is listed first, so the normal image shows at rest and the
            // shared pressed image shows while the button is touched.
            addState(intArrayOf(-android.R.attr.state_pressed), normal)
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
        }

    /**
     * True from startTimer until stopTimer; setRecording lets callers set the flag without
     * touching the recorder.
     */
    private var recordingActive = false

    fun isRecording(): Boolean = recordingActive

    fun setRecording(active: Boolean) {
        recordingActive = active
    }

    /**
     * The count label shows the list size. The last path is loaded with Glide, and an empty list
     * falls back to the default image.
     */
    fun updateThumbnail(list: List<String>) {
        cameraOperate.lookBackLayout.imageCountText.text = list.size.toString()
        if (list.isEmpty()) {
            cameraOperate.lookBackLayout.lookBackImageView.setImageResource(R.drawable.small_pic_default)
        } else {
            Glide.with(cameraOperate.lookBackLayout.lookBackImageView)
                .load(list[list.size - 1])
                .into(cameraOperate.lookBackLayout.lookBackImageView)
        }
    }

    @SuppressLint("MissingPermission")
    open fun startRecording() {
        // Without a bound VideoCapture nothing happens: no file is made and no countdown starts.
        if (videoCapture == null) return
        // Captured before preparing, and later passed to onVideoSaved as the start time.
        val startTime = System.currentTimeMillis()
        // A millisecond timestamp in the file name keeps successive recordings apart.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
        val name = "CameraX-recording-${sdf.format(startTime)}.mp4"
        // Only checked for null; if it is unavailable the method returns without recording, and
        // the value plays no part in the output path.
        getExternalFilesDir("") ?: return
        val baseDir = StorageUtils.getRootDir() + "/video/"
        // The video directory under the storage root is created on demand.
        val file = File(baseDir).apply {
            if (!exists()) mkdirs()
        }
        val mp4File = File(file, name)
        val outputOptions = FileOutputOptions.Builder(mp4File).build()
        val path = mp4File.absolutePath
        videoCapture?.let { capture ->
            recording = capture.output
                .prepareRecording(this, outputOptions)
                .withAudioEnabled()
                .start(mainThreadExecutor) { event ->
                    when (event) {
                        is VideoRecordEvent.Start -> {
                            videoRecordEvent = event
                        }
                        is VideoRecordEvent.Finalize -> {
                            videoRecordEvent = event
                            // Clearing the handle makes later stop calls from finish or onDestroy
                            // do nothing.
                            recording = null
                            stopTimer()
                            // After a user exit the file is removed whatever the outcome, and
                            // neither onVideoSaved nor the failure toast runs.
                            if (userExit) {
                                runCatching { mp4File.delete() }
                                return@start
                            }
                            // On success the end time is taken when Finalize is handled. On error
                            // the button returns to the idle image and the partial file is
                            // deleted.
                            if (event.error == VideoRecordEvent.Finalize.ERROR_NONE) {
                                onVideoSaved(path, startTime, System.currentTimeMillis())
                            } else {
                                ToastUtils.show("视频拍摄失败")
                                cameraOperate.captureButton.background = getSingleDrawable()
                                runCatching { mp4File.delete() }
                            }
                        }
                        else -> { /* Pause/Resume/Status 等事件不处理 */ }
                    }
                }
        }
        // The countdown starts as soon as the recording is requested, before the Start event
        // arrives.
        startTimer()
    }

    /**
     * Whole seconds are split into minutes and seconds. For example, 95000 ms gives 95 s and the
     * text "01:35".
     */
    private fun updateTimerText() {
        val totalSeconds = remainingMillis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val text = String.format("%02d:%02d", minutes, seconds)
        binding.tvTimeCounter.text = text
    }

    /**
     * The extra 1000 ms balances the immediate first tick. With the default, 121000 becomes 120000
     * and shows "02:00". 120 ticks later it shows "00:00", and the next tick goes negative and
     * stops the recording, about 121 s after the start.
     */
    private fun startTimer() {
        recordingActive = true
        binding.tvTimeCounter.visibility = View.VISIBLE
        remainingMillis = getMaxDurationMillis() + 1000
        updateTimerText()
        timerRunnable = object : Runnable {
            override fun run() {
                remainingMillis -= 1000
                // Expiry acts like a button stop: it cancels the tick, stops the recorder and
                // resets the button image.
                if (remainingMillis < 0) {
                    stopTimer()
                    recording?.stop()
                    cameraOperate.captureButton.background = getSingleDrawable()
                    binding.tvTimeCounter.visibility = View.GONE
                } else {
                    updateTimerText()
                    // Rescheduling only while time remains means the chain ends on its own at
                    // expiry.
                    handler.postDelayed(this, 1000)
                }
            }
        }
        handler.post(timerRunnable!!)
    }

    /**
     * Removing the pending tick ends the countdown chain; this is safe to call again or before any
     * start.
     */
    private fun stopTimer() {
        timerRunnable?.let { handler.removeCallbacks(it) }
        binding.tvTimeCounter.visibility = View.GONE
        recordingActive = false
    }

    // 以下为权限申请代码
    private fun hasPermissions(): Boolean =
        XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * A partial grant or a denial both lead to the settings dialog, and a full grant starts the
     * camera.
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionRequestInterceptor("用于任务拍摄、问题反馈等拍照/拍视频功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        showPermissionDialog()
                    } else {
                        startCamera()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    showPermissionDialog()
                }
            })
    }

    /**
     * The dialog is built once and reused. It cannot be cancelled, so the user must choose between
     * the settings page and leaving.
     */
    private fun showPermissionDialog() {
        if (cameraOperateDialog == null) {
            cameraOperateDialog = DialogBuilder.create(this)
                .setMessage("开启相机、麦克风权限才能正常拍摄视频")
                .setPositiveButton("去开启") { openPermissionSettings() }
                .setNegativeButton("取消") { finish() }
            cameraOperateDialog?.setCancelable(false)
        }
        cameraOperateDialog?.show()
    }

    /**
     * When the user returns from the settings page with the permissions granted, the dialog closes
     * and the camera is bound.
     */
    private fun openPermissionSettings() {
        XXPermissions.startPermissionActivity(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            object : OnPermissionPageCallback {
                override fun onGranted() {
                    cameraOperateDialog?.dismiss()
                    startCamera()
                }
            }
        )
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera() {
        // Asks the view model for the camera provider; binding happens in the observer below
        // whenever the LiveData emits.
        viewModel.getCamera(this)
        val owner: LiveData<ProcessCameraProvider> = viewModel.getCameraProviderLiveData()
        owner.observe(this) { cameraProvider ->
            cameraProvider.unbindAll()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            // With no back camera, a dialog that closes the activity is shown and nothing is
            // bound.
            if (!cameraProvider.hasCamera(cameraSelector)) {
                DialogBuilder.create(this)
                    .setMessage("后置摄像头不存在，无法拍摄")
                    .setNegativeButton("确定") { finish() }
                    .show()
                return@observe
            }
            try {
                val cameraInfo = cameraSelector.filter(cameraProvider.availableCameraInfos).firstOrNull() ?: return@observe
                // 筛选设备支持的质量参数
                val qualityM = listOf(Quality.UHD, Quality.FHD, Quality.HD, Quality.SD)
                // Only supported qualities that also appear in the fixed candidate list are kept.
                // If none remain, the default chooseQuality throws on the empty list and the catch
                // below shows the failure dialog.
                val qualityAvailable = QualitySelector.getSupportedQualities(cameraInfo)
                    .filter(qualityM::contains)
                val quality = chooseQuality(qualityAvailable)
                val qualityName = qualityMap.entries.find { it.value == quality }?.key ?: "清晰度"
                binding.tvQuality.text = qualityName
                // SD uses a 4:3 preview and every other quality uses 16:9.
                val ratio = if (quality == Quality.SD) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
                val camera2CameraInfo = Camera2CameraInfo.from(cameraInfo)
                val previewBuilder = Preview.Builder()
                // The hook runs before the aspect ratio is set, so the ratio chosen here replaces
                // any ratio the hook sets.
                configurePreview(camera2CameraInfo, previewBuilder)
                val preview = previewBuilder
                    .setTargetAspectRatio(ratio)
                    .build()
                    .also {
                        it.setSurfaceProvider(binding.cameraxPreview.surfaceProvider)
                    }
                val qualitySelector = QualitySelector.from(quality)
                val recorder = Recorder.Builder()
                    .setQualitySelector(qualitySelector)
                    .build()
                videoCapture = VideoCapture.withOutput(recorder)
                // Preview and video capture are bound together to this activity's lifecycle, and
                // binding may throw into the catch below.
                val camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    videoCapture,
                    preview
                )
                onCameraBound(camera)
                onCameraReady()
            } catch (e: Exception) {
                // Clearing the capture makes startRecording do nothing after a failed bind.
                videoCapture = null
                DialogBuilder.create(this)
                    .setMessage("初始化相机失败")
                    .setNegativeButton("确定") { finish() }
                    .show()
            }
        }
    }
}
