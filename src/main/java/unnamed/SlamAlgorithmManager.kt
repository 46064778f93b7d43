/*
 * Wraps a VinsJNI capture engine. start builds a ConfigData from the result folder's name, creates
 * and configures the engine, binds its listener and reports readiness. Listener events are
 * forwarded to Callback2 through the main-looper Handler, and several of them also record a
 * capture state whose last five entries are posted to onSaveImage as a trail. The remaining public
 * methods delegate to the engine and do nothing until start has created it. getTipsImagePath picks
 * a tips image from a sibling folder derived from the result folder's name.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.CaptureStateEnum
import com.alsavio.slam.jni.ConfigData
import com.alsavio.slam.jni.VinsJNI
import com.taobao.tao.log.TLog
import java.io.File

class SlamAlgorithmManager(private val callback: Callback2) {
    private var vinsJNI: VinsJNI? = null
    private var saveFile: File? = null
    private var tag: String? = null
    private var saveMode = true
    private val logTag = "CameraxAlgorithmManager"
    private var relocateInfo: RelocateInfo? = null
    private var relocateCount = 0
    private val stateHistory = mutableListOf<String>()
    /**
     * Every Callback2 call goes through this handler, so it runs on the main looper whatever
     * thread the engine event arrived on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 保存当前 capture 状态
    private var captureState: CaptureStateEnum = CaptureStateEnum.IDLE

    /**
     * History grows without trimming, and only the last five entries are shown, each prefixed with
     * its absolute index; with six entries A to F, start is 1 and the posted text is
     * "1B->2C->3D->4E->[5F]".
     */
    private fun recordState(cse: CaptureStateEnum, s: String = "") {
        captureState = cse
        stateHistory.add(cse.toString() + s)
        val start = (stateHistory.size - 5).coerceAtLeast(0)
        val sb = StringBuilder()
        for (i in start until stateHistory.size) {
            if (i == stateHistory.size - 1) {
                sb.append("[$i${stateHistory[i]}]")
            } else {
                sb.append("$i${stateHistory[i]}->")
            }
        }
        mainHandler.post { callback.onSaveImage(sb.toString()) }
    }


    fun bindCallback() {
        // Listener method names do not match the callbacks they drive (onStart posts
        // onFinished(true), onStatusChanged posts onProgress). The call is a no-op while vinsJNI
        // is null, so start invokes it only after creating the engine.
        vinsJNI?.setCallback(object : PlayerEventListener {

            override fun onResume() {
            }

            // Forwarded with a fixed code of 0.
            override fun onWarning(mode: Int, relocateInfo: String) {
                mainHandler.post { callback.onRelocateResult(mode, relocateInfo, 0) }
            }

            override fun onProgress(value: Double) {
                mainHandler.post { callback.onScore(value) }
            }

            override fun onStatusChanged(code: Int) {
                mainHandler.post { callback.onProgress(code) }
            }

            override fun onBufferChanged(code: Int) {
                TLog.logw(logTag, "onRunningWarn, warnCode: $code")
                mainHandler.post { callback.onWarn(code) }
            }

            override fun onStart() {
                TLog.logw(logTag, "onRunningState")
                // Relocation bookkeeping is cleared before RUNNING is recorded, so each run starts
                // with no relocate info and a zero count.
                relocateInfo = null
                relocateCount = 0
                recordState(CaptureStateEnum.RUNNING, "")
                mainHandler.post { callback.onFinished(true) }
            }

            override fun onPause() {
                TLog.logw(logTag, "onRecognitionState")
                recordState(CaptureStateEnum.INIT_RECOGNITION)
                mainHandler.post { callback.onRecognition() }
            }

            override fun onUrl(imagePath: String) {
                TLog.logw(logTag, "onIdleState")
            }

            override fun onPrepared() {
                TLog.logw(logTag, "onMultiRelocateState")
                recordState(CaptureStateEnum.MULTI_RELOCATE)
                mainHandler.post { callback.onMultiRelocate() }
            }

            override fun onTitle(imagePath: String) {
                TLog.logw(logTag, "onLoopDetectionState")
                // The tips path is resolved on the event's thread before posting, so the callback
                // gets a plain string.
                val path = getTipsImagePath()
                recordState(CaptureStateEnum.LOOP_DETECTION)
                mainHandler.post { callback.onLoopDetection(path) }
            }

            override fun onComplete() {
                TLog.logw(logTag, "onLoopDetectionSuccessState")
                recordState(CaptureStateEnum.LOOP_DETECTION_SUCCESS)
                mainHandler.post { callback.onLoopDetectionSuccess() }
            }

            override fun onStop() {
                TLog.logw(logTag, "onRelocateState")
                recordState(CaptureStateEnum.RELOCATE, "")
                mainHandler.post { callback.onRelocate() }
            }

            override fun onError(index: Int, relocateInfo: String) {
            }

            override fun onRelease() {
            }
        })
    }

    /**
     * 根据 saveFile 读取同级 _1 目录中的提示图（多于 10 张时取第 11 张，否则取第一张）
     */
    fun getTipsImagePath(): String {
        saveFile?.let {
            val dir = it.parentFile
            // A result folder named 3_7 under parent P gives baseName "3" and a target folder of
            // P/3_1.
            val baseName = it.name.split("_")[0]
            val targetDir = File(dir, "${baseName}_1")
            // When the folder holds no pictures yet, the result is an empty string.
            val list = ImageFileUtils.getPicList(targetDir, false)
            val topIndex = 10
            // With 15 pictures, index 10 (the eleventh) is chosen; with 4, the first one is
            // chosen.
            val topItem = if (list.size > topIndex) {
                list[topIndex]
            } else {
                list.firstOrNull() ?: return ""
            }
            return topItem.absolutePath
        }
        return ""
    }

    /**
     * 初始化 VinsJNI 并配置存储与采集模式
     */
    fun start(
        resultFolder: String,
        saveMode: Boolean,
        lapImage: String,
        tag: String?,
        data: SlamItemData?
    ) {
        // Rejected before any field or engine is touched, so a failed start leaves the previous
        // state as it was.
        if (resultFolder.isEmpty()) {
            throw RuntimeException("未设置存储路径")
        }

        val saveFile = File(resultFolder)

        this.saveMode = saveMode
        this.tag = tag
        this.saveFile = saveFile

        vinsJNI = VinsJNI()

        bindCallback()


        // Wall-clock time minus time since boot; adding it to an elapsedRealtime timestamp gives
        // epoch milliseconds.
        val timeOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val currentPartId = File(resultFolder).name
        // The folder name must begin "<int>_<int>", e.g. "3_7" gives floor 3 and resetaurant 7. A
        // name without an underscore throws IndexOutOfBoundsException, and non-digit parts throw
        // NumberFormatException.
        val fileStrs = currentPartId.split("_")
        val floor = fileStrs[0].toInt()
        val resetaurant = fileStrs[1].toInt()

        val configData = ConfigData(
            StorageUtils.getRootPath(), timeOffset, saveMode, floor, resetaurant, 0, lapImage, ""
        )
        Logger6.log(logTag, "About to call vinsJNI.init with config: $configData")
        vinsJNI?.initYH(configData)
        val switchAll =  ConfigStore.getBoolean("AppConfig", "switch_all", false)
        // this.saveFile was assigned above, so the !! holds. The parent folder and folder name are
        // passed separately.
        vinsJNI?.isSave(true, switchAll, true, this.saveFile!!.parent, currentPartId)
        Logger6.log(logTag, "saveFile : " + this.saveFile)
        vinsJNI?.setCollectMode("single-loop")
        // IDLE is recorded only after configuration, so the first trail entry posted to
        // onSaveImage follows a configured engine.
        recordState(CaptureStateEnum.IDLE)
        mainHandler.post { callback.onConfigReady(configData, data) }
    }

    /**
     * 设置阈值
     */
    fun setThreshold(threshold: Double, rstFlag: Int) {
        vinsJNI?.setThreshold(threshold, rstFlag)
    }

    /**
     * 释放 VinsJNI 资源
     */
    fun release() {
        vinsJNI?.release()
    }

    /**
     * 开始采集
     */
    fun startCapture() {
        vinsJNI?.startCaptureYh()
    }

    /**
     * 开始回环检测
     */
    fun startLoopDetect() {
        vinsJNI?.startLoopDetect()
    }

    interface Callback2 {
        fun onProgress(progress: Int)
        fun onWarn(code: Int)
        fun onRecognition()
        fun onLoopDetection(tips: String)
        fun onFinished(needReRelocate: Boolean)
        fun onIdle()
        fun onRelocate()
        fun onMultiRelocate()
        fun onLoopDetectionSuccess()
        fun onRunningComplete()
        fun onScore(score: Double)
        fun onSaveImage(tips: String)
        fun onRelocateResult(mode: Int, relocateImage: String, code: Int)
        fun onLog(s: String)
        fun onRelocateImage(tc: Int, tipsImagePath: String)
        // 当创建 vinsJNI 后通知初始化并传入参数
        fun onConfigReady(configData: ConfigData, data: SlamItemData?)
    }

    /**
     * Only -100 and 1 to 5 have fixed messages; any other code, e.g. 7, returns the unknown-error
     * text with 7 appended.
     */
    companion object ErrorMessages {

        /**
         * 错误码转错误信息
         *
         * @param errorCode 错误码
         * @return 对应的错误信息字符串
         */
        fun describeError(errorCode: Int): String = when (errorCode) {
            -100 -> "⚠️识别失败，请确认拍摄画面与图片场景一致并重试"
            1 -> "检测到拍天拍地，拍摄中请保持视角稳定"
            2 -> "检测到相机画面特征点较少"
            3 -> "检测到快速移动或旋转，拍摄中请保持方向稳定"
            4 -> "检测到拍摄方向异常，拍摄中请保持视角稳定"
            5 -> "相机静止太久啦，请继续前行拍摄"
            else -> "未知错误, 错误码: $errorCode"
        }
    }
}
