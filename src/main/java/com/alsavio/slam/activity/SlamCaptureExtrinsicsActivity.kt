/*
 * Records a capture session by passing camera frames to native code together with a preview
 * surface, and shows a timed start/stop button. onCreate needs a "filePath" extra. It starts the
 * camera and, on a serial background task, copies assets and a parameter JSON into that directory,
 * then initializes the capture manager and marks the camera ready. The analyzer sends frames to
 * VinsJNI only after the TextureView has supplied a Surface. A tap starts the capture and a
 * once-per-second timer. A second tap, a back press or a pause ends it through finishWithResult,
 * which uses the "uploadPage" extra to report whether the shoot finished.
 */
package com.alsavio.slam.activity

import android.annotation.SuppressLint
import android.app.Activity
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

import com.alsavio.slam.databinding.ActivitySlamCollectExtrinsicsBinding
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.ConfigData
import com.alsavio.slam.jni.VinsJNI
import com.alsavio.slam.managers.CaptureManager
import com.alsavio.slam.managers.JniGetEnvironmentData
import com.alsavio.slam.utils.CameraManager

import java.io.File
import java.nio.ByteBuffer

import unnamed.AssetCopier
import unnamed.FileUtils
import unnamed.JsonUtils2
import unnamed.Logger6
import unnamed.ParameterStore
import unnamed.ResourceIds3
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils
import kotlinx.coroutines.Job

class SlamCaptureExtrinsicsActivity : AppCompatActivity(), CaptureManager.CaptureListener, TextureView.SurfaceTextureListener {
    private lateinit var binding: ActivitySlamCollectExtrinsicsBinding
    private lateinit var filePath: String  //存储路径
    /**
     * Receives this activity as its listener. It is initialized on the background task and started
     * by beginRecording.
     */
    private val slamManager = CaptureManager(this)
    /**
     * Created in onSurfaceTextureAvailable. The analyzer checks isInitialized before it uses this.
     */
    private lateinit var surface: Surface
    /**
     * Passed to the capture manager's initialize call and never changed.
     */
    private val autoUpload = true      //自动上传
    /**
     * Bound to the looper of the thread that constructs the activity; the duration timer is posted
     * there.
     */
    private val handler = Handler()
    /**
     * Set only at the end of prepareRecordingFiles on the background task. Until then, taps show a
     * "camera initializing" toast.
     */
    private var cameraReady = false           //相机已准备

    //video
    private var recording = false             //是否正在录制
    /**
     * Zero means the timer has not ticked yet; the first tick fills this in.
     */
    var startTimeMillis = 0L          //拍摄开始时间
    /**
     * Guards finishWithResult so that a stop tap, a back press and a pause cannot each set a
     * result and call finish.
     */
    var finished = false              //是否完成,避免重复调用

    private var primaryJob: Job? = null
    private var secondaryJob: Job? = null
    private val logTag = "SlamActivity"

    companion object {

        /**
         * Each read builds a new analyzer. It is read once, when cameraManager is first created.
         */
        private val SlamCaptureExtrinsicsActivity.imageAnalyzer: ImageAnalysis.Analyzer
            @SuppressLint("UnsafeOptInUsageError")
            get() = ImageAnalysis.Analyzer { imageProxy: ImageProxy ->
                val time = System.currentTimeMillis()
                // Wall-clock time of the latest analyzed frame, unlike frameTime below, which is
                // the image's own timestamp.
                lastFrameTimeMillis = time

                val imageIn = imageProxy.image!!
                val yBuffer: ByteBuffer = imageIn.planes[0].buffer
                val uBuffer: ByteBuffer = imageIn.planes[1].buffer
                val vBuffer: ByteBuffer = imageIn.planes[2].buffer

                // Plane 0 is luma; planes 1 and 2 are chroma. Row strides and the U pixel stride
                // let native code walk padded or interleaved rows; a pixel stride of 2 means the
                // chroma bytes alternate.
                val ySize: Int = imageIn.planes[0].rowStride
                val uSize: Int = imageIn.planes[1].rowStride
                val uPixSize: Int = imageIn.planes[1].pixelStride

                val mWidth: Int = imageIn.width
                val mHeight: Int = imageIn.height
                val frameTime: Long = imageIn.timestamp

                // Frames that arrive before onSurfaceTextureAvailable are dropped, because the
                // native call needs an output surface.
                if (!this::surface.isInitialized) {
                    imageProxy.close()
                    return@Analyzer
                }
                VinsJNI.onImageRecord(
                    yBuffer,
                    uBuffer,
                    vBuffer,
                    mWidth,
                    mHeight,
                    ySize,
                    uSize,
                    uPixSize,
                    frameTime,
                    surface
                )

                // An unclosed ImageProxy keeps CameraX from delivering further frames to this
                // analyzer.
                imageProxy.close()  //一定要关闭图片流
            }

        private fun SlamCaptureExtrinsicsActivity.handleCaptureClick(it: View) {
            // A view dimmed below 0.9 alpha counts as disabled and ignores taps.
            if (it.alpha < 0.9f) return
            // A tap while recording ends the session as a completed shoot (uploadPage=true).
            if (recording) {            //是否在录制
                finishWithResult(true)
                return
            }
            if (cameraReady)
                beginRecording()
            else {
                ToastUtils.show("相机初始化中...")
            }
        }

        private fun SlamCaptureExtrinsicsActivity.prepareRecordingFiles() {
            // Assets and the directory must exist before the parameter file is written and before
            // the manager is initialized on that path.
            AssetCopier.copyAssets(filePath)
            FileUtils.createDir(filePath)
            // With no stored parameter, no internalExternal.json is written. A null JSON result
            // writes an empty file.
            ParameterStore.getParameter()?.let { parameter ->
                val file = File(filePath, "internalExternal.json")
                val report = JsonUtils2.toJson(parameter)
                FileUtils.writeText(file, report?:"")
            }
            slamManager.initialize(
                filePath,
                autoUpload,
                "",
                "",
                null
            )
            // Set last, so a tap can begin recording only after initialize has returned.
            cameraReady = true
        }
    }


    override fun onRelocateImage(record: String) {
    }

    override fun onLog(info: String) {
    }

    override fun onProgress(progress: Double) {
    }

    override fun onDataReady(
        currentProject: ConfigData,
        beforeProjectData: SlamItemData?
    ) {
    }

    override fun onRecognition() {
    }

    override fun onBackPressed() {
        // Back while idle leaves normally. While recording, it ends the session flagged as not
        // finished (uploadPage=false).
        if (!recording) {
            super.onBackPressed()
            return
        }
        finishWithResult(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivitySlamCollectExtrinsicsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        //获取数据
        val filePath = intent.getStringExtra("filePath")
        // A missing or blank path closes the screen before any camera or file work starts.
        if (filePath.isNullOrBlank()) {
            finish()
            ToastUtils.show("未设置存储路径")
            return
        }
        this.filePath = filePath  //存储路径

        // The camera starts here, while the files are still being prepared on the background task.
        initViews()
        prepareAndUpload()
        binding.mapSlam.enableMyLocationWithIcon(ResourceIds3.Drawable2.icon_map_arrow)
        binding.mapSlam.locateWithZoom(18f)
    }

    override fun onLoopDetectionSuccess() {
        TODO("Not yet implemented")
    }

    override fun onRelocate() {
        TODO("Not yet implemented")
    }

    override fun onRunningWarn(warnCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Jobs are cancelled and the JNI data manager is cleared. Then System.exit(0) ends the
        // whole process, not just this activity.
        primaryJob?.cancel()
        secondaryJob?.cancel()
        JniGetEnvironmentData.setDataManager(null)
        System.exit(0)
    }

    fun finish(view: View) {
        // Goes through onBackPressed, so using this while recording ends the session with
        // uploadPage=false.
        onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Logger6.log(logTag, "onPause")
        //返回
        if (recording) {
            finishWithResult(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onMultiDetection() {
        TODO("Not yet implemented")
    }

    /**
     * 准备上传
     */
    private fun prepareAndUpload() {
        // executeSerial runs the setup off the main thread, in order with other serial tasks.
        ThreadDispatcher2.getInstance().executeSerial {
            prepareRecordingFiles()
        }
    }

    override fun onLoopDetection(imagePath: String) {
        TODO("Not yet implemented")
    }

    override fun onMultiWaitRelocate(errorCode: Int, relocateImage: String) {
        TODO("Not yet implemented")
    }

    override fun onMultiRelocate() {
        TODO("Not yet implemented")
    }

    override fun onMultiRunning() {
        ToastUtils.show("onMultiRunningState...")
    }

    override fun onRunning(checkAble: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onWaitRelocate(errorCode: Int, relocateImage: String, selectIndex: Int) {
        TODO("Not yet implemented")
    }

    private val handlerRunnable = object : Runnable {
        override fun run() {
            // Example: after 125 s, timeDuration is 125, which shows "02 : 05" and sets progress
            // to 125/1200 ≈ 0.104. The ring is full at 1200 s, which is 20 minutes.
            if (startTimeMillis == 0L) startTimeMillis = System.currentTimeMillis()
            val timeDuration = (System.currentTimeMillis() - startTimeMillis) / 1000
            val minutes = (timeDuration / 60).toInt()
            val seconds = timeDuration % 60
            val time = String.format("%02d : %02d", minutes, seconds)
            binding.tvVideoDuration.text = time
            binding.btnShootStop.setProgress(timeDuration.toFloat() / 1200)
            // Reposts itself every second until finishWithResult removes it.
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Lazy, so the CameraManager and its analyzer are built on first use in initViews.
     */
    private val cameraManager by lazy {
        CameraManager(this, this)
            .apply { setAnalyzer(imageAnalyzer) }
    }


    private fun SlamCaptureExtrinsicsActivity.initViews() {
        cameraManager.startUseCamera()
        // The Surface that the analyzer waits for arrives through onSurfaceTextureAvailable.
        binding.textureView.surfaceTextureListener = this
        binding.btnShoot.setOnClickListener {
            binding.btnShoot.apply {
                handleCaptureClick(it)
            }
        }
    }

    private fun SlamCaptureExtrinsicsActivity.beginRecording() {
        recording = true
        slamManager.startCapture(1, "")
        Logger6.log(logTag, "model-slam-init-end")

        // Swaps the start button for the stop button, whose progress handlerRunnable then drives.
        binding.btnShootStart.visibility = View.INVISIBLE
        binding.btnShootStop.visibility = View.VISIBLE
        handler.post(handlerRunnable)
        binding.tvVideoDuration.setBackgroundResource(ResourceIds3.Drawable2.shape_ffff5e33_4dp)
    }

    private var lastFrameTimeMillis = 0L//最后一帧的时间
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

    private fun finishWithResult(shootFinish: Boolean) {
        if (finished) return
        // stopRelocate runs only on the first call; later calls return at the finished check.
        slamManager.stopRelocate()
        finished = true
        handler.removeCallbacks(handlerRunnable)
        // The result code is always RESULT_OK. Callers tell finished shoots from abandoned ones by
        // the boolean "uploadPage" extra.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("uploadPage", shootFinish)
        })
        finish()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val texture = binding.textureView.surfaceTexture!!
        // The default buffer size is set to the view's current size before the Surface wraps the
        // texture.
        texture.setDefaultBufferSize(binding.textureView.width, binding.textureView.height)
        surface = Surface(texture)

    }


}
