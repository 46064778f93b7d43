/*
 * Runs a guided camera capture session. On create it reads a storage path from the intent, starts
 * the camera with a frame analyzer, and queues SLAM file setup through CaptureManager. Camera
 * frames, throttled by a 33 ms gap, go to VinsJNI as YUV planes with their strides and timestamp,
 * together with a Surface built from the TextureView, so no frame is recorded before that texture
 * exists. A capture press after setup starts capture and a once-a-second timer, then leads the
 * user through a fixed chain of indicator views and text prompts. The capture button stays at half
 * alpha, and presses are ignored, until the last prompt; the next press ends the session with a
 * result.
 */
package com.alsavio.slam.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.alsavio.slam.databinding.ActivitySlamCollectCaptureBinding
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.ConfigData
import com.alsavio.slam.jni.VinsJNI
import com.alsavio.slam.managers.CaptureManager
import com.alsavio.slam.managers.JniGetEnvironmentData
import com.alsavio.slam.utils.CameraManager

import java.io.File

import kotlin.system.exitProcess

import unnamed.AssetCopier
import unnamed.FileUtils
import unnamed.JsonUtils2
import kotlinx.coroutines.Job
import unnamed.Logger
import unnamed.ParameterStore
import unnamed.ResourceIds
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * Serves as both the CaptureManager listener and the TextureView surface listener; the fields
 * below hold the session state that the camera callback, the timer and the guide steps share.
 */
class SlamCollectCaptureActivity : AppCompatActivity(), CaptureManager.CaptureListener,
    TextureView.SurfaceTextureListener {

    private val TAG = "SlamActivity"

    private lateinit var binding: ActivitySlamCollectCaptureBinding

    private lateinit var surface: Surface
    private var shootCount = 0
    private val slamManager = CaptureManager(this)

    /**
     * Lazy, so construction waits until initCamera in onCreate; by then the analyzer property,
     * declared further down, is already initialized when setAnalyzer receives it.
     */
    private val cameraManager: CameraManager by lazy {
        val manager = CameraManager(this, this)
        manager.setAnalyzer(analyzer)
        manager
    }

    private var uploadJob: Job? = null
    /**
     * Time in ms of the last frame sent to VinsJNI; it starts at 0, so the first frame always
     * passes the 33 ms check.
     */
    private var lastFrameTime = 0L
    private var analysisJob: Job? = null

    private lateinit var filePath: String

    /**
     * Set only at the end of initSlamFiles, after CaptureManager.initialize returns; until then
     * onCaptureClicked shows a toast instead of starting capture.
     */
    private var cameraReady = false
    /**
     * Chooses the branch in onIndicate02StageConfirmed: false on the first pass through the
     * indicator chain, then set by showStageTwoTip so the second pass ends at showFinalStepTip.
     */
    private var stageTwoActive = false

    /**
     * A value of 0 means the timer has not ticked yet; the first timerTask run stamps it, and each
     * later run measures from that stamp.
     */
    var startTime = 0L
    /**
     * Makes finishWithResult run once, even if back, pause and the capture button all lead to it.
     */
    var finished = false
    /**
     * Set by startRecording; decides whether back and pause end the session with a result or just
     * close the screen.
     */
    private var recording = false

    private val handler = Handler()
    /**
     * Worked example: 125000 ms elapsed gives seconds 125, so 125 / 60 = 2 and 125 % 60 = 5, shown
     * as "02 : 05".
     */
    private val timerTask: Runnable = object : Runnable {
        override fun run() {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            val elapsedTime = System.currentTimeMillis() - startTime
            val seconds = (elapsedTime / 1000).toInt()
            val minutes = 60
            val remainingSeconds = elapsedTime / 1000 % minutes
            val text =
                java.lang.String.format(
                    "%02d : %02d",
                    seconds / minutes,
                    remainingSeconds
                )
            binding.tvVideoDuration.setText(text)
            // The progress reaches 1 at 1200 s (20 minutes); at 600 s it is 0.5.
            binding.btnShootStop.setProgress(seconds.toFloat() / 1200)
            // Posts itself again each second until finishWithResult removes it from the handler.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getWindow().addFlags(  WindowManager.LayoutParams.FLAG_FULLSCREEN)//设置全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//保持屏幕常亮

        binding = ActivitySlamCollectCaptureBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing or blank path closes the screen and returns early, so filePath is never read
        // uninitialized and neither the camera nor SLAM setup starts.
        val path = intent.getStringExtra("filePath")
        if (path.isNullOrBlank()) {
            finish()
            ToastUtils.show("未设置存储路径")
            return
        }
        filePath = path

        // The camera starts before SLAM setup is queued, so frames can reach VinsJNI once the
        // preview surface exists, whether or not initSlamFiles has finished.
        initCamera()
        initSlamAsync()

        binding.mapSlam.enableMyLocationWithIcon(ResourceIds.Drawable.icon_map_arrow)
        binding.mapSlam.locateWithZoom(18F)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Pausing while recording ends the session as finished (uploadPage true); otherwise it takes
     * the default back action and the screen closes.
     */
    override fun onPause() {
        super.onPause()
        Logger.log(TAG, "onPause")
        if (recording) {
            finishWithResult(shootFinish = true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Back while recording ends the session with uploadPage false; before recording it is the
     * default back action.
     */
    override fun onBackPressed() {
        if (!recording) {
            super.onBackPressed()
            return
        }
        finishWithResult(shootFinish = false)
    }

    /**
     * Cancels both jobs and clears the JNI data manager, then ends the whole process with
     * exitProcess(0).
     */
    override fun onDestroy() {
        super.onDestroy()
        analysisJob?.cancel()
        uploadJob?.cancel()
        JniGetEnvironmentData.setDataManager(null)
        exitProcess(0)
    }

    /**
     * Takes a View so it can act as a click handler; it follows the same recording check as
     * onBackPressed.
     */
    fun finish(view: View) {
        onBackPressed()
    }

    /**
     * Stops relocation and the timer, then returns RESULT_OK with "uploadPage" set to shootFinish;
     * the finished flag turns any later call into a no-op.
     */
    private fun finishWithResult(shootFinish: Boolean) {
        if (finished) {
            return
        }
        slamManager.stopRelocate()
        finished = true
        handler.removeCallbacks(timerTask)
        val intent = Intent().apply {
            putExtra("uploadPage", shootFinish)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Reading cameraManager here creates it and attaches the analyzer; the capture button listener
     * goes on last.
     */
    private fun initCamera() {
        cameraManager.startUseCamera()
        binding.textureView.surfaceTextureListener = this
        binding.btnShoot.setOnClickListener(::onCaptureClicked)
    }

    /**
     * Setup runs through ThreadDispatcher2.executeSerial, not inline in onCreate.
     */
    private fun initSlamAsync() {
        ThreadDispatcher2.getInstance().executeSerial {
            initSlamFiles()
        }
    }

    /**
     * Assets are copied and the directory is created before the parameter file is written and
     * before CaptureManager.initialize reads filePath.
     */
    private fun initSlamFiles() {
        AssetCopier.copyTo(filePath)
        FileUtils.createDir(filePath)
        ParameterStore.getParameter()?.let { params ->
            val targetFile = File(filePath, "internalExternal.json")
            // A null JSON result still writes the file, with empty content; if no parameters are
            // stored, no file is written.
            FileUtils.writeText(targetFile, JsonUtils2.toJson(params) ?: "")
        }
        slamManager.initialize(filePath, true, "", "", null)
        cameraReady = true
    }

    @SuppressLint("UnsafeOptInUsageError")
    private val analyzer = ImageAnalysis.Analyzer { image ->
        onImageAvailable(image)
    }

    /**
     * Every return path closes the ImageProxy; CameraX ImageAnalysis delivers no further frames
     * while an image stays open.
     */
    private fun onImageAvailable(imageProxy: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        val timeInterval =
            currentTime - lastFrameTime // 图片间隔
        // Example: a frame 20 ms after the last accepted one is dropped and lastFrameTime stays
        // put, so the next frame is measured from that same accepted frame, allowing at most about
        // 30 frames a second.
        if (timeInterval < 33) {
            imageProxy.close()
            Logger.log("imageAnalysis", "time:$timeInterval")
            return
        }
        // Until onSurfaceTextureAvailable builds the Surface, frames are dropped without updating
        // lastFrameTime.
        if (!::surface.isInitialized) {
            imageProxy.close()
            return
        }
        lastFrameTime = currentTime // 上一帧

        val image = imageProxy.image
        // Planes 0, 1 and 2 are read as Y, U and V; only plane 1's row and pixel strides are
        // passed, so V is read with U's strides.
        val planes = image!!.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer
        val rowStrideY = planes[0].rowStride
        val rowStrideU = planes[1].rowStride
        val pixelStrideUV = planes[1].pixelStride
        val width = image.width
        val height = image.height
        val timestamp = image.timestamp

        VinsJNI.onImageRecord(
            yBuffer,
            uBuffer,
            vBuffer,
            width,
            height,
            rowStrideY,
            rowStrideU,
            pixelStrideUV,
            timestamp,
            surface
        )
        imageProxy.close()
    }


    /**
     * Starts capture, switches the start and stop buttons, starts the timer at once and opens the
     * first guide step.
     */
    fun startRecording() {
        recording = true
        slamManager.startCapture(1, "")
        Logger.log(TAG, "model-slam-init-end")
        binding.btnShootStart.visibility = View.INVISIBLE
        binding.btnShootStop.visibility = View.VISIBLE
        handler.post(timerTask)
        binding.tvVideoDuration.setBackgroundResource(ResourceIds.Drawable.shape_ffff5e33_4dp)
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate01()


        // Half alpha is below onCaptureClicked's 0.9 threshold, so presses are ignored until
        // showFinalStepTip restores it.
        binding.btnShoot.setAlpha(0.5F)
    }

    private fun showCenterPrompt(view: View) {
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置\n相机与黑白格文件保持平行")
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(::onCenterPromptConfirmed)
    }

    private fun onCenterPromptConfirmed(view: View) {
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate10()
    }

    /**
     * Guide chain: 01, prompt, 10, prompt, 21, prompt, 12, step-one tip, 02, 00, 20, 22, then 02
     * again through showIndicate02BeforeStageTip; the first pass goes to the stage-two tip and
     * back to 02, and the second pass reaches the final tip.
     */
    private fun showIndicate01() {
        binding.viewIndicate01.visibility = View.VISIBLE
        binding.viewIndicate01.setConfirmClick(::showCenterPrompt)
    }

    private fun showIndicate02() {
        binding.viewIndicate02.visibility = View.VISIBLE
        binding.viewIndicate02.setConfirmClick(::onIndicate02Confirmed)
    }

    private fun onIndicate02Confirmed(view: View) {
        showIndicate00()
    }

    /**
     * Reuses viewIndicate02 with a different confirm handler from showIndicate02; the handler set
     * most recently decides the next step.
     */
    private fun showIndicate02BeforeStageTip() {
        binding.viewIndicate02.visibility = View.VISIBLE
        binding.viewIndicate02.setConfirmClick(::onIndicate02StageConfirmed)
    }

    private fun onIndicate02StageConfirmed(view: View) {
        // Example: on the first visit stageTwoActive is false, so the stage-two tip shows and sets
        // it; the next visit finds it true and shows the final tip.
        if (stageTwoActive) {
            showFinalStepTip()
        } else {
            showStageTwoTip()
        }
    }

    private fun showIndicate10() {
        binding.viewIndicate10.visibility = View.VISIBLE
        binding.viewIndicate10.setConfirmClick(::showAlignPrompt)
    }

    private fun showAlignPrompt(view: View) {
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置\n相机与黑白格文件保持平行")
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(::onAlignPromptConfirmed)
    }

    private fun onAlignPromptConfirmed(view: View) {
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate21()
    }

    private fun showIndicate12() {
        binding.viewIndicate12.visibility = View.VISIBLE
        binding.viewIndicate12.setConfirmClick(::onIndicate12Confirmed)
    }

    private fun onIndicate12Confirmed(view: View) {
        showStepOneTip()
    }

    private fun showIndicate20() {
        binding.viewIndicate20.visibility = View.VISIBLE
        binding.viewIndicate20.setConfirmClick(::onIndicate20Confirmed)
    }

    private fun onIndicate20Confirmed(view: View) {
        showIndicate22()
    }

    private fun showIndicate21() {
        binding.viewIndicate21.visibility = View.VISIBLE
        binding.viewIndicate21.setConfirmClick(::showRealignPrompt)
    }

    private fun showRealignPrompt(view: View) {
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置\n相机与黑白格文件保持平行")
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(::onRealignPromptConfirmed)
    }

    private fun onRealignPromptConfirmed(view: View) {
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate12()
    }

    private fun showIndicate22() {
        binding.viewIndicate22.visibility = View.VISIBLE
        binding.viewIndicate22.setConfirmClick(::onIndicate22Confirmed)
    }

    private fun onIndicate22Confirmed(view: View) {
        showIndicate02BeforeStageTip()
    }

    private fun showStepOneTip() {
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置，上下左右轻晃手机\n后退 1 步\n使黑白格文件在相机中心")
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(::onStepOneTipConfirmed)
    }

    private fun onStepOneTipConfirmed(view: View) {
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate02()
    }

    private fun showStageTwoTip() {
        stageTwoActive = true
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置，上下左右轻晃手机\n后退 2 步\n使黑白格文件在相机中心")
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener(::onStageTwoTipConfirmed)
    }

    private fun onStageTwoTipConfirmed(view: View) {
        binding.layoutIndicateTips.visibility = View.GONE
        showIndicate02()
    }

    /**
     * Hides the OK button, so the tip cannot be dismissed, and restores full alpha so the next
     * capture press passes the 0.9 check.
     */
    private fun showFinalStepTip() {
        shootCount++
        binding.layoutIndicateTips.visibility = View.VISIBLE
        binding.tvIndicateTips.setText("回中心位置，上下左右轻晃手机\n点击结束拍摄\n并提交视频")
        binding.btnOk.visibility = View.GONE


        binding.btnShoot.setAlpha(1F)
    }

    private fun showIndicate00() {
        binding.viewIndicate00.visibility = View.VISIBLE
        binding.viewIndicate00.setConfirmClick(::onIndicate00Confirmed)
    }

    private fun onIndicate00Confirmed(view: View) {
        showIndicate20()
    }

    /**
     * Checks run in order: a dimmed button is ignored, a press while recording finishes with
     * uploadPage true, and a press before SLAM setup shows a toast; only a press after setup, when
     * not recording, starts recording.
     */
    private fun onCaptureClicked(view: View) {
        if (view.alpha < 0.9f) {
            return
        }
        if (recording) {
            finishWithResult(shootFinish = true)
            return
        }
        if (!cameraReady) {
            ToastUtils.show("相机初始化中...")
            return
        }
        startRecording()
    }

    /**
     * Sizes the buffer from the view's current width and height, not the callback arguments, and
     * wraps it in the Surface that onImageAvailable needs before it forwards frames.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val surfaceTexture: SurfaceTexture = binding.textureView.getSurfaceTexture()!!
        surfaceTexture.setDefaultBufferSize(
            binding.textureView.getWidth(),
            binding.textureView.getHeight()
        )
        this.surface = Surface(surfaceTexture)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }


    /**
     * The CaptureManager callbacks for recognition, progress, log, relocate image and data ready
     * have no effect on this screen.
     */
    override fun onRecognition() {
    }

    override fun onProgress(progress: Double) {
    }

    override fun onLog(info: String) {
    }

    override fun onRelocateImage(record: String) {
    }

    override fun onDataReady(
        currentProject: ConfigData,
        beforeProjectData: SlamItemData?,
    ) {
    }

    override fun onMultiRunning() {
        TODO("Not yet implemented")
    }

    override fun onMultiDetection() {
        TODO("Not yet implemented")
    }

    override fun onWaitRelocate(errorCode: Int, relocateImage: String, selectIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onLoopDetection(imagePath: String) {
        TODO("Not yet implemented")
    }

    override fun onMultiWaitRelocate(errorCode: Int, relocateImage: String) {
        TODO("Not yet implemented")
    }

    override fun onRunningWarn(warnCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onMultiRelocate() {
        TODO("Not yet implemented")
    }

    override fun onRelocate() {
        TODO("Not yet implemented")
    }

    override fun onLoopDetectionSuccess() {
        TODO("Not yet implemented")
    }

    override fun onRunning(checkAble: Boolean) {
        TODO("Not yet implemented")
    }

}
