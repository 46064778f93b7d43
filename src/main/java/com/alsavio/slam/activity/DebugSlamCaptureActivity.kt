/*
 * Shows a capture screen that reads a starting position from position.txt in the folder named by
 * the "filePath" intent extra, hands it to an IndoorCompassTracker drawn on the map, then starts
 * capture and an elapsed-time label. The file is read on a serial background thread, and the UI
 * thread is called back to start capturing. positionReady decides whether leaving the screen just
 * closes it or goes through finishCapture, which returns RESULT_OK with an "uploadPage" flag.
 * Destroying the activity ends the whole process.
 */
package com.alsavio.slam.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.maps.model.LatLng
import com.alsavio.slam.databinding.ActivityDebugSlamCaptureBinding
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.ConfigData
import com.alsavio.slam.managers.CaptureManager
import com.alsavio.slam.managers.JniGetEnvironmentData

import java.io.File

import kotlin.system.exitProcess

import unnamed.FileUtils
import unnamed.IndoorCompassTracker
import unnamed.Logger6
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

class DebugSlamCaptureActivity : AppCompatActivity(), CaptureManager.CaptureListener, IndoorCompassTracker.OrientationListener {
    private val TAG = "DebugSlamCaptureActivity"

    private lateinit var binding: ActivityDebugSlamCaptureBinding

    private val mapController = IndoorCompassTracker(this)
    private val captureManager = CaptureManager(this)
    private var loading = false

    private lateinit var filePath: String

    private var statusCode = 0
    /**
     * Zero means the timer has not run yet; the first run of timerRunnable stores the current time
     * here.
     */
    var startTime: Long = 0
    /**
     * Set by finishCapture so that its work runs only once, since both back and pause can call it.
     */
    var finished = false


    /**
     * Becomes true only in enableUpload, after the position file has loaded and capture has
     * started.
     */
    private var positionReady = false

    private val followUser = true
    private val handler = Handler()
    /**
     * Reposts itself every 1000 ms until finishCapture removes it; for example, 125 elapsed
     * seconds show as "02 : 05".
     */
    private var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
            }
            val seconds = (System.currentTimeMillis() - startTime) / 1000
            val time = String.format(
                "%02d : %02d",
                (seconds / 60).toInt(),
                seconds % 60
            )
            binding.tvVideoDuration.text = time
            handler.postDelayed(this, 1000)
        }
    }


    /**
     * Sends a view-triggered exit through the same positionReady check as the back key.
     */
    fun finish(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        if (!positionReady) {
            super.onBackPressed()
        } else {
            finishCapture(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityDebugSlamCaptureBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // filePath is lateinit, so returning here before loadPositionAsync keeps the background
        // read from touching an unset path.
        val path = intent.getStringExtra("filePath")
        if (path.isNullOrBlank()) {
            finish()
            ToastUtils.show("未设置存储路径")
            return
        } else {
            filePath = path
        }
        setupViews()
        loadPositionAsync()

    }

    fun setupViews() {

    }

    /**
     * Clears the JNI data manager first, because exitProcess then stops the process and nothing
     * after it runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        JniGetEnvironmentData.setDataManager(null)
        exitProcess(0)
    }


    /**
     * Once capture has started, pausing ends it with uploadPage true, while back passes false;
     * before that, pausing just leaves the screen.
     */
    override fun onPause() {
        super.onPause()
        Logger6.log(TAG, "onPause")
        if (!positionReady) {
            super.onBackPressed()
        } else {
            finishCapture(true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops relocation and the timer, then returns RESULT_OK; uploadPage carries shootFinish to
     * the caller.
     */
    fun finishCapture(shootFinish: Boolean) {
        if (finished) return
        captureManager.stopRelocate()

        finished = true
        handler.removeCallbacks(timerRunnable)

        val intent = Intent()
        intent.putExtra("uploadPage", shootFinish)
        setResult(RESULT_OK, intent)
        finish()

    }

    /**
     * Runs the file read on the dispatcher's serial executor, off the UI thread.
     */
    fun loadPositionAsync() {
        ThreadDispatcher2.getInstance().executeSerial { loadPositionFile() }
    }

    /**
     * Runs on the background thread; a missing first line closes the screen, and too few fields or
     * a non-number in the line throws.
     */
    private fun loadPositionFile() {
        loading = true
        val positionPath = File(filePath, "position.txt")
        val lines: List<String> = FileUtils.readLines(positionPath.absolutePath)
        // With two lines the position is on the second one
        val line = when (lines.size) {
            2 -> lines.getOrNull(1)
            else -> lines.getOrNull(0)
        }?.takeIf { it.isNotBlank() }
        if (line.isNullOrBlank()) {
            finish()
            ToastUtils.show("初始位置为空")
            return
        }

        // Line format: longitude,latitude,orientation
        val split = line.split(",")

        // Fields are longitude first, but LatLng takes latitude first: "116.3,39.9,90" gives
        // LatLng(39.9, 116.3) and orientation 90.
        val latitude = split[1].toDouble()
        val longitude = split[0].toDouble()
        val latLng = LatLng(latitude, longitude)
        mapController.initPosition(latLng)
        mapController.setOrientation(split[2].toDouble())
        mapController.start(this, followUser)
        mapController.tracing = true
        mapController.attachMap(binding.mapSlam.map)
        // Blocks only the worker thread for one second before the UI step is posted.
        Thread.sleep(1000)
        runOnUiThread(this::onPositionLoadedUi)
    }

    private fun onPositionLoadedUi() {
        enableUpload()
    }


    override fun onLog(info: String) {
        TODO("Not yet implemented")
    }

    override fun onRecognition() {
        TODO("Not yet implemented")
    }

    override fun onMultiRunning() {
        TODO("Not yet implemented")
    }

    override fun onRelocate() {
        TODO("Not yet implemented")
    }

    override fun onRunningWarn(warnCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onProgress(progress: Double) {
        TODO("Not yet implemented")
    }

    override fun onLoopDetection(imagePath: String) {
        TODO("Not yet implemented")
    }

    override fun onRelocateImage(record: String) {
        TODO("Not yet implemented")
    }

    override fun onMultiWaitRelocate(errorCode: Int, relocateImage: String) {
        TODO("Not yet implemented")
    }

    override fun onMultiDetection() {
        TODO("Not yet implemented")
    }

    override fun onLoopDetectionSuccess() {
        TODO("Not yet implemented")
    }

    override fun onMultiRelocate() {
        TODO("Not yet implemented")
    }

    fun enableUpload() {
        // Set before capture starts, so any back or pause from here on goes through finishCapture.
        positionReady = true
        captureManager.startCapture(null, "")
        handler.post(timerRunnable)
    }

    override fun onOrientation(success: Boolean, gapAngle: Float, zAngle: Float) {
    }

    override fun onWaitRelocate(errorCode: Int, relocateImage: String, selectIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onRunning(checkAble: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDataReady(currentProject: ConfigData, beforeProjectData: SlamItemData?) {
        TODO("Not yet implemented")
    }
}
