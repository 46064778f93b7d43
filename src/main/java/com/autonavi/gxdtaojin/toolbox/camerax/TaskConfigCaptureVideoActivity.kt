/*
 * Records task videos with CameraX, checking location and count limits before each recording,
 * optionally logging IMU and GPS samples to CSV files, and storing each finished video with its
 * location and camera intrinsics through the view model. onCreate reads the intent limits and
 * observes the model. onCameraReady loads the existing media, and that load drives the thumbnail
 * list and setupCameraOperate. When modelCheck is set, a serial task creates the slam folders and
 * starts slamHelper. onConfigReady then sets projectInitSuccess, which startRecording needs before
 * it calls startCapture. onVideoSaved builds the database record and stops the sensor recorders.
 */
package com.autonavi.gxdtaojin.toolbox.camerax

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Preview
import androidx.camera.video.Quality
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.model.LatLng
import com.amap.location.support.util.TextUtils
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.ConfigData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity
import unnamed.CameraInfoCollector
import unnamed.CommonLoadingDialog
import unnamed.GeoUtils3
import unnamed.ImuRecorder
import unnamed.IntrinsicMatrix
import unnamed.LocationLogger
import unnamed.LocationSourceManager
import unnamed.Logger6
import unnamed.SlamAlgorithmManager
import unnamed.SpmTracker
import unnamed.StorageUtils
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

@Route(path = "/app/TaskConfigCaptureVideoActivity")
class TaskConfigCaptureVideoActivity : BaseCameraxActivity(), SlamAlgorithmManager.Callback2 {
    /**
     * Created on first access; both LiveData observers in onCreate and every load or save call go
     * through this one instance.
     */
    private val videoModel by lazy { getViewModel(TaskConfigCaptureVideoVideoModel::class.java) }

    /**
     * Stays 0 only until onCreate, which replaces it with the "maxDistance" extra or
     * Float.MAX_VALUE.
     */
    private var maxDistance: Float = 0f
    private var modelCheck = false
    private var imuRecorder: ImuRecorder? = null
    private var gpsRecorder: LocationLogger? = null
    var cameraSensorInfo: IntrinsicMatrix? = null
    /**
     * Set only by onConfigReady; startRecording will not call startCapture until it is true.
     */
    protected var projectInitSuccess = false
    /**
     * Nothing shown resets this, so startCapture runs at most once per activity instance, even
     * across several recordings.
     */
    private var slamStarted = false
    /**
     * Set before opening the edit list so that onResume reloads the media exactly once on return.
     */
    private var pendingRefresh = false

    /**
     * Stays null unless both extras are positive, and then startRecording skips the distance
     * check.
     */
    private var cameraPoint: LatLng? = null
    /**
     * Unlimited until onCreate reads "maxVideo", which defaults to 10.
     */
    private var maxVideoCount = Int.MAX_VALUE
    private var maxDurationMinutes = 1
    private var taskId: String = ""
    private var fieldName: String = ""

    private val slamHelper = SlamAlgorithmManager(this)
    // 任务采集的数据都保存到 slam 目录下 taskid 目录下面 拍摄的点
    private var slamSegmentDir: String = StorageUtils.getRootDir() + "/slam"
    /**
     * Time of the last error toast shown by onProgress, used to throttle repeats.
     */
    private var lastErrorToastTime = 0L

    companion object {
        private const val ERROR_TOAST_INTERVAL_MS = 2000L

        /**
         * Builds root/slam/<taskId>/1_1 and starts slamHelper there with threshold 0.5 and 15. If
         * either folder is missing after mkdirs, it returns before slamSegmentDir is changed or
         * the helper is started, so onConfigReady is never reached.
         */
        fun initSlamDirectories(activity: TaskConfigCaptureVideoActivity) {
            // 初始化目录 不存在时创建目录
            val slamDir = File(StorageUtils.getRootDir(), "slam")
            if (!slamDir.exists()) {
                slamDir.mkdirs()
            }
            // Checks existence and type again after mkdirs, because a plain file with the same
            // name would pass exists() but not isDirectory.
            if (!slamDir.exists() || !slamDir.isDirectory) {
                ToastUtils.showErrorToast("无法创建SLAM数据目录，请检查存储权限")
                return
            }

            // 任务id在slam目录下面的目录
            val taskDir = File(slamDir, activity.taskId)
            // The result is not checked here; a failure shows up at the segmentDir check below.
            if (!taskDir.exists()) taskDir.mkdirs()
            val segmentDir = File(taskDir, "1_1")
            if (!segmentDir.exists()) {
                segmentDir.mkdirs()
            }
            if (!segmentDir.exists() || !segmentDir.isDirectory) {
                Logger6.error("BaseCameraxActivity", "无法创建检测算法存储目录")
                return
            }
            activity.slamSegmentDir = segmentDir.absolutePath
            activity.slamHelper.start(activity.slamSegmentDir, false, "", null, null)
            activity.slamHelper.setThreshold(0.5, 15)
        }
    }

    /**
     * For example, 1 minute gives 60,000 ms and 3 minutes gives 180,000 ms.
     */
    override fun getMaxDurationMillis(): Long = maxDurationMinutes * 60 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = intent.getStringExtra("taskId") ?: ""
        fieldName = intent.getStringExtra("fieldName") ?: ""
        maxVideoCount = intent.getIntExtra("maxVideo", 10)
        maxDurationMinutes = intent.getIntExtra("max_duration", 1)
        maxDistance = intent.getFloatExtra("maxDistance", Float.MAX_VALUE)
        modelCheck = intent.getBooleanExtra("modelCheck", false)
        val cameraPointLat = intent.getDoubleExtra("cameraPointLat", -1.0)
        val cameraPointLng = intent.getDoubleExtra("cameraPointLng", -1.0)
        // Only a strictly positive pair counts, so the -1.0 defaults, as well as any zero or
        // negative coordinate, leave cameraPoint null.
        if (cameraPointLat > 0 && cameraPointLng > 0) {
            cameraPoint = LatLng(cameraPointLat, cameraPointLng)
        }

        // Replaces the whole list rather than appending, so each reload mirrors what the model
        // returned.
        videoModel.imageList.observe(this) { files ->
            mediaList.clear()
            mediaList.addAll(files)
            setupCameraOperate()
        }

        // Appends the new path and closes the dialog that onVideoSaved opened under the same tag.
        videoModel.savedFilePath.observe(this) { path ->
            mediaList.add(path)
            updateThumbnail(mediaList)
            unnamed.CommonLoadingDialog.dismiss("save_video_dialog")
        }

        // The slam pipeline is prepared only for model-checked tasks; otherwise projectInitSuccess
        // stays false.
        if (modelCheck) {
            startSlam()
        }
    }

    /**
     * Stops the recorders before releasing the helper, so CSV logging ends even if a recording is
     * still open.
     */
    override fun onDestroy() {
        imuRecorder?.stop()
        gpsRecorder?.stop()
        slamHelper.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            videoModel.loadImageAndCount(taskId, fieldName)
        }
    }

    /**
     * The flag must be set before the launch, because onResume runs when the user comes back.
     */
    override fun onThumbnailAction() {
        pendingRefresh = true
        EditPhotoListActivity.startTaskConfig(this, taskId, fieldName)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCameraBound(camera: androidx.camera.core.Camera) {
        // Without this extra, zoom is left as is and cameraSensorInfo stays null, so saved records
        // get 0 intrinsics.
        if (intent.getBooleanExtra("required_wide_angle", false)) {
            val zoomState = camera.cameraInfo.zoomState.value
            zoomState?.let {
                val minRatio = it.minZoomRatio
                camera.cameraControl.setZoomRatio(minRatio)
                val camera2Info = Camera2CameraInfo.from(camera.cameraInfo)
                updateSensorInfo(camera2Info, minRatio)
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun updateSensorInfo(parent: Camera2CameraInfo, zoomRatio: Float) {
        // If the active array size is unavailable, the method leaves the previous cameraSensorInfo
        // in place.
        val activeArray = parent.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: return
        val sensorSize = parent.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        val preCorSize = parent.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
        cameraSensorInfo = CameraInfoCollector.resolveIntrinsics(parent, preCorSize, sensorSize, activeArray, zoomRatio)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun configurePreview(cameraInfo: Camera2CameraInfo, previewBuilder: Preview.Builder) {
        // Without advertised ranges, no FPS option is set and the camera keeps its default.
        val fpsRanges = cameraInfo.getCameraCharacteristic(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
        if (fpsRanges == null || fpsRanges.isEmpty()) return

        val requiredFps = this.intent.getIntExtra("video_fps", 30)
        val camera2Extender = Camera2Interop.Extender(previewBuilder)
        fpsRanges.apply {
            // A fixed range is preferred. For requiredFps 30 with ranges [15,30] and [30,30],
            // [30,30] is chosen.
            val exactMatch = firstOrNull { it.upper == requiredFps && it.lower == requiredFps }
            if (exactMatch != null) {
                camera2Extender.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, exactMatch)
                // The labelled return leaves configurePreview itself, not just the inline apply
                // block.
                return@configurePreview
            }

            // With ranges [15,30] and [24,30] and a request of 30, no range has a lower bound of
            // at least 30, so the fallback picks [15,30]. Any rate other than 30 or 60 without an
            // exact match sets nothing.
            val targetRange = when (requiredFps) {
                60 -> firstOrNull { it.upper == 60 }
                30 -> firstOrNull { it.lower >= 30 } ?: firstOrNull { it.upper >= 30 }
                else -> null
            }
            targetRange?.let {
                camera2Extender.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, it)
            }
        }
    }

    override fun chooseQuality(availableQualities: List<Quality>): Quality {
        val targetResolution = this.intent.getStringExtra("resolution_settings") ?: "";
        if (TextUtils.isEmpty(targetResolution)) {
            return super.chooseQuality(availableQualities);
        }

        // If the key is not in qualityMap or the device lacks that quality, the first available
        // quality is used instead.
        val targetQuality = qualityMap[targetResolution]
        val selectedQuality = availableQualities.firstOrNull { it == targetQuality }
        return selectedQuality ?: availableQualities.first()
    }

    override fun startRecording() {
        // The distance check runs only when the task supplied a camera point, and it needs a
        // current location fix.
        cameraPoint?.let {
            val bestLocation = LocationSourceManager.getInstance().getBestLocation()
            if (bestLocation == null) {
                ToastUtils.showToast("暂时无法获取定位，请稍后再试")
                return
            }

            // A true result from GeoUtils3.isFartherThan, given maxDistance, the current fix and
            // cameraPoint, blocks recording.
            if(GeoUtils3.isFartherThan(maxDistance, LatLng(bestLocation.latitude, bestLocation.longitude), it)) {
                ToastUtils.showToast("距离任务过远啦，请靠近拍摄~")
                return
            }
        }

        // The count includes media already loaded from the model, not only videos from this
        // session.
        if (mediaList.size >= maxVideoCount) {
            ToastUtils.showToast("已达最大拍摄张数")
            return
        }

        val isImuEnable = this.intent.getBooleanExtra("collect_imu", false)
        val gpsEnable = this.intent.getBooleanExtra("collect_gps", false)

        // Both CSV names share one millisecond timestamp, so the IMU and GPS files of a recording
        // pair up.
        val currentDateTime = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        if (isImuEnable) {
            imuRecorder = ImuRecorder(this, "${taskId}_${currentDateTime}_imu_data.csv")
            imuRecorder?.start()
        }
        if (gpsEnable) {
            gpsRecorder = LocationLogger(this, "${taskId}_${currentDateTime}_gps_data.csv")
            gpsRecorder?.start()
        }


        // All three conditions are needed, so capture starts only after configuration is ready and
        // only once.
        if (!slamStarted && projectInitSuccess && modelCheck) {
            slamStarted = true
            slamHelper.startCapture()
        }
        // Sensor recorders and capture start before the base recording begins.
        super.startRecording()

        SpmTracker.reportStartShootingButtonClick(taskId, TaskConfigCaptureVideoActivity::class.java.simpleName)
    }

    /**
     * This and the empty callbacks below ignore those helper events.
     */
    override fun onLog(info: String) {

    }

    override fun onIdle() {

    }

    override fun onRecognition() {
        Logger6.info("BaseCameraxActivity", "onRecognitionState")
    }

    override fun onRelocateResult(errorCode: Int, relocateImage: String, selectIndex: Int) {

    }

    override fun onSaveImage(record: String) {

    }

    override fun onRelocate() {

    }

    override fun onRelocateImage(errorCode: Int, relocateImage: String) {

    }

    override fun onScore(progress: Double) {

    }

    override fun onLoopDetection(imagePath: String) {

    }

    override fun onLoopDetectionSuccess() {

    }

    override fun onRunningComplete() {

    }

    override fun onMultiRelocate() {

    }

    override fun onFinished(checkAble: Boolean) {

    }

    /**
     * Events outside a recording are dropped. Every code is logged, but toasts are throttled:
     * codes at 0, 1500 and 2100 ms show toasts only at 0 and 2100 ms.
     */
    override fun onProgress(errorCode: Int) {
        if (!isRecording()) {
            return
        }
        val errorMsg = SlamAlgorithmManager.describeError(errorCode)
        Logger6.info("BaseCameraxActivity", "onReceiveErrorBehavior errorCode2Reason:" + SlamAlgorithmManager.describeError(errorCode))
        val now = System.currentTimeMillis()
        if (now - lastErrorToastTime < ERROR_TOAST_INTERVAL_MS) {
            return
        }
        lastErrorToastTime = now
        ToastUtils.showToast(errorMsg)
    }

    override fun onWarn(warnCode: Int) {
        Logger6.info("BaseCameraxActivity", "onRunningWarn warnCode:" + warnCode)
    }

    /**
     * This load feeds the imageList observer, which refreshes mediaList and calls
     * setupCameraOperate.
     */
    override fun onCameraReady() {
        videoModel.loadImageAndCount(taskId, fieldName)
    }

    /**
     * Without a fix, the recorders are stopped, no record is written and no dialog is shown.
     */
    override fun onVideoSaved(videoPath: String, startTime: Long, endTime: Long) {
        val bestLocation = LocationSourceManager.getInstance().getBestLocation()
        if (bestLocation == null) {
            gpsRecorder?.stop()
            imuRecorder?.stop()
            ToastUtils.showToast("暂时无法获取定位，请稍后再试")
            return
        }

        unnamed.CommonLoadingDialog.getOrCreate(this, "save_video_dialog")
            .setMessage("正在保存视频...")
            .show()

        // The lambda fills the record. The sensor fields fall back to 0 when no intrinsics were
        // resolved.
        videoModel.saveIntoDB(videoPath) {
            it.taskId = taskId
            it.fieldName = fieldName
            it.lat = bestLocation.latitude
            it.lng = bestLocation.longitude
            it.mediaType = "video"
            it.startTime = startTime
            it.endTime = endTime
            it.fx = cameraSensorInfo?.readFocalX() ?: 0f
            it.fy = cameraSensorInfo?.readFocalY() ?: 0f
            it.cx = cameraSensorInfo?.readCenterX() ?: 0f
            it.cy = cameraSensorInfo?.readCenterY() ?: 0f
            it.zoom = cameraSensorInfo?.readZoom() ?: 0f
            it.cropRegionTop = cameraSensorInfo?.readCropRegion()?.top ?: 0
            it.cropRegionBottom = cameraSensorInfo?.readCropRegion()?.bottom ?: 0
            it.cropRegionLeft = cameraSensorInfo?.readCropRegion()?.left ?: 0
            it.cropRegionRight = cameraSensorInfo?.readCropRegion()?.right ?: 0

            // The file paths are read before the recorders are stopped. A recorder that was never
            // enabled gives an empty path.
            val currentGpsfilePath = gpsRecorder?.getFilePath() ?: ""
            val currentImufilePath = imuRecorder?.filePath ?: ""
            it.gps = currentGpsfilePath
            it.imu = currentImufilePath

            gpsRecorder?.stop()
            imuRecorder?.stop()
        }

        SpmTracker.reportStopShootingButtonClick(taskId, TaskConfigCaptureVideoActivity::class.java.simpleName)
    }

    /**
     * Marks the helper as configured so the next startRecording can start capture.
     */
    override fun onConfigReady(currentProject: ConfigData, beforeProjectData: SlamItemData?) {
        projectInitSuccess = true
        Logger6.info("BaseCameraxActivity", "onIdleState projectInitSuccess")
    }

    /**
     * Runs the directory setup and slamHelper start through ThreadDispatcher2's serial executor.
     */
    private fun startSlam() {
        ThreadDispatcher2.getInstance().executeSerial {
            initSlamDirectories(this@TaskConfigCaptureVideoActivity)
        }
    }

}
