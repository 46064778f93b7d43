/*
 * Drives one native SLAM capture session through VinsJNI and turns its events into CaptureListener
 * calls on the main thread. initialize must run first: it creates the JNI object, binds the event
 * listener, builds ConfigData from the save folder's name, and sets the save, collect-mode and
 * device parameters. The start, relocate and detection methods call straight into native code.
 * Native events come back through the PlayerEventListener, and each one maps to a CaptureStateEnum
 * value that updateState records in a rolling history. The relocate handlers share preRelocateData
 * and relocateCount, so a -100 or 9100 code can reuse the last known relocate image and repeated
 * waits collapse to -100.
 */
package com.alsavio.slam.managers

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.CaptureStateEnum
import com.alsavio.slam.jni.ConfigData
import com.alsavio.slam.jni.VinsJNI
import com.taobao.tao.log.TLog
import java.io.File
import unnamed.AppLogger
import unnamed.ThreadDispatcher2
import unnamed.ImageFileUtils
import unnamed.ParameterStore
import unnamed.PlayerEventListener
import unnamed.RelocateInfo
import com.alsavio.basic.utils.SPUtils
import unnamed.SpmTracker
import unnamed.StringUtils
import unnamed.StorageUtils
import unnamed.ToastUtils

/**
 * Every listener call is posted to the main looper, so listener code runs on the UI thread
 * whichever thread the native side reports from.
 */
class CaptureManager(private val callback: CaptureListener) {
  /**
   * This field and currentConfigData are lateinit and assigned in initialize. Any method that
   * touches them before initialize throws UninitializedPropertyAccessException.
   */
  private lateinit var vinsJNI: VinsJNI
  /**
   * Holds the last relocate image and code. onError and onWarning fall back to it for codes -100
   * and 9100, and onStart clears it.
   */
  private var preRelocateData: RelocateInfo? = null
  private var slamItemData: SlamItemData? = null
  lateinit var currentConfigData: ConfigData
  private var captureStartTime: Long = 0
  private var extraInfo: String? = null
  private var saveFile: File? = null

  /**
   * Counts onWarning events since the last onStart, which resets it to zero.
   */
  private var relocateCount = 0

  private var tag = "SlamAlgorithmManager"
  /**
   * Every state change is appended here, and updateState reports only the last five entries.
   */
  private val stateHistory = ArrayList<String>()
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this manager.
   */
  private val workHandler = Handler()
  /**
   * Written only by updateState. skipRelocate and startRelocateCapture check it for IDLE to decide
   * whether a capture must be started first.
   */
  var state = CaptureStateEnum.IDLE
  private var detectStep = 1
  private var multipleMode = true
  private val secondaryMainHandler = Handler(Looper.getMainLooper())

  
  fun applyThreshold(vthreshold: Double, type: Int) {
    vinsJNI.setThreshold(vthreshold, type)
  }

  
  /**
   * While IDLE there is no running capture to skip within, so a new capture of type 5 starts with
   * the image instead.
   */
  fun skipRelocate(imagePath: String) {
    if (state == CaptureStateEnum.IDLE) {
      beginCapture(5, imagePath)
    } else {
      vinsJNI.skipRelocate(imagePath)
    }
  }

  
  /**
   * Clears everything queued on workHandler and secondaryMainHandler. mainHandler's posts are not
   * removed.
   */
  fun removePendingCallbacks() {
    workHandler.removeCallbacksAndMessages(null)
    secondaryMainHandler.removeCallbacksAndMessages(null)
  }

  /**
   * Maps the circle and part pair to a native capture type: TYPE_1_1 gives 1, TYPE_1_2 gives 2 and
   * TYPE_2_1 gives 4. The when has no else, so fromIndices must return one of these three
   * constants.
   */
  private fun resolveCaptureType(circleIndex: Int, partType: Int): Int {
    return when (CirclePartType.fromIndices(circleIndex, partType)) {
      CirclePartType.TYPE_1_1 -> 1
      CirclePartType.TYPE_2_1 -> 4
      CirclePartType.TYPE_1_2 -> 2
    }
  }

  fun startCapture(captureType: Int?, imagePath: String) {
    // A null captureType means the type is derived from the indices stored in currentConfigData
    // during initialize.
    val type = captureType ?: resolveCaptureType(currentConfigData.circleIndex, currentConfigData.partIndex)
    beginCapture(type, imagePath)
  }

  private fun beginCapture(type: Int, imagePath: String) {
    // The start time is stamped before the native call, and the start count is reported after it.
    captureStartTime = System.currentTimeMillis()
    vinsJNI.startCapture(type, imagePath)
    SpmTracker.reportAlgorithmStartCount()
  }

  fun startLoopDetection() {
    vinsJNI.startLoopDetect()
  }

  fun startMultiDetectInBackground() {
    // The native call runs on ThreadDispatcher2's concurrent executor, so the caller returns
    // without waiting for it.
    ThreadDispatcher2.runConcurrent { vinsJNI.startMultiDetectSecond() }
  }

  fun startRelocateCapture(relocImage: String) {
    if (state == CaptureStateEnum.IDLE) {
      // Relocating from IDLE starts a fresh capture of type 3 seeded with the relocate image.
      beginCapture(3, relocImage)
    } else {
      vinsJNI.startRelocate(relocImage)
    }
  }

  fun stopRelocate() {
    vinsJNI.stopRelocate()
  }

  fun launchEmptyThread() {
    val t = Thread {
    }
    t.start()
  }

  fun getFinalRelocateImage(isClosePart: Boolean): String {
    // Only non-closing parts in indoor configs ask the native side for the "NewPart" image. Every
    // other case returns an empty string.
    if (!isClosePart && currentConfigData.isIndoor()) {
      val newPartImage = vinsJNI.getRelocImageOnRoad("NewPart")
      // An empty path or a file that does not exist throws, so callers receive either a real
      // absolute path or a thrown exception.
      if (StringUtils.isEmpty(newPartImage)) {
        throw RuntimeException("getFinalRelocateImage newPartImage is empty " + (newPartImage == null))
      }
      val file = File(newPartImage)
      if (!file.exists()) {
        throw RuntimeException("getFinalRelocateImage $newPartImage is not exists")
      }
      return file.absolutePath
    } else {
      return ""
    }
  }

  fun getTipsImagePath(): String {
    val imageDir = saveFile!!.parentFile
    val savePartName = saveFile!!.name
    // The first underscore token of the save name picks the sibling folder. For a saveFile of
    // /x/7_2, the images are read from /x/7_1.
    val partName = savePartName.split("_").toTypedArray()[0]
    val base = File(imageDir, "${partName}_1")
    val images = ImageFileUtils.getPicList(base, false)
    // Prefers the 11th image once more than ten exist. An empty folder gives an empty string.
    val captureImage = if (images.size > 10) images[10] else images.firstOrNull() ?: return ""
    return captureImage.absolutePath
  }

  val secondInitImage: String
    get() {
      // Splits the comma-separated list and takes the second entry. For "a.jpg,b.jpg" the result
      // is "b.jpg".
      val images = currentConfigData.multiInitImages?.split(",")
      return images!![1]
    }

  val versionString: String
    get() = "${vinsJNI.slamVersion}_${VinsJNI.getGitCommitId()}"

  /**
   * Seeds the fallback that onError and onWarning use when the native side reports -100 or 9100.
   */
  fun setPreRelocateData(code: Int, relocImage: String) {
    preRelocateData = RelocateInfo(relocImage, code)
  }

  // Records the new state and reports the last five states to the listener
  private fun updateState(newState: CaptureStateEnum, subState: String = "") {
    state = newState
    // The sub-state is glued to the state name, for example WAIT_RELOCATE with "C2" becomes
    // "WAIT_RELOCATEC2".
    stateHistory.add("$newState$subState")
    // With seven entries, start is 2, and the log reads "2A->3B->4C->5D->[6E]", where only the
    // newest entry is bracketed.
    val start = (stateHistory.size - 5).coerceAtLeast(0)
    val middle = StringBuilder()
    for (i in start until stateHistory.size) {
      if (i == stateHistory.size - 1) {
        middle.append("[$i${stateHistory[i]}]")
      } else {
        middle.append("$i${stateHistory[i]}->")
      }
    }
    mainHandler.post { callback.onLog(middle.toString()) }
  }

  private fun bindCallback() {
    vinsJNI.setCallback(object : PlayerEventListener {
      override fun onStatusChanged(i: Int) {}
      // A new run resets the relocate fallback and counter, so later waits start fresh.
      override fun onStart() {
        TLog.logw(tag, "onRunningState")
        preRelocateData = null
        relocateCount = 0
        updateState(CaptureStateEnum.RUNNING)
        mainHandler.post { callback.onRunning(true) }
      }

      override fun onPause() {
        TLog.logw(tag, "onRecognitionState")
        updateState(CaptureStateEnum.INIT_RECOGNITION)
        mainHandler.post(Runnable { callback.onRecognition() })
      }

      override fun onResume() {
        TLog.logw(tag, "onMultiDetectionState")
        updateState(CaptureStateEnum.MULTI_DETECTION)
        mainHandler.post(Runnable { callback.onMultiDetection() })
      }

      override fun onStop() {
        TLog.logw(tag, "onRelocateState")
        updateState(CaptureStateEnum.RELOCATE)
        mainHandler.post(Runnable { callback.onRelocate() })
      }

      override fun onBufferChanged(i: Int) {
        TLog.logw(tag, "onRunningWarn, warnCode: $i")
        mainHandler.post(Runnable { callback.onRunningWarn(i) })
      }

      override fun onProgress(progress: Double) {
        mainHandler.post(Runnable { callback.onProgress(progress) })
      }

      override fun onError(errorCode: Int, relocImage: String) {
        TLog.logw(tag, "onMultiWaitRelocateState,Code: $errorCode,Image: $relocImage")
        // The toast appears only when the image is empty and the code is not 9100.
        if (errorCode != 9100 && StringUtils.isEmpty(relocImage)) {
          ToastUtils.show("严重错误0, errorCode: $errorCode, relocateImage: $relocImage")
        }
        updateState(CaptureStateEnum.MULTI_WAIT_RELOCATE)
        var resolvedCode = errorCode
        var resolvedImage = relocImage
        // Both -100 and 9100 become -100 with the previous image. preRelocateData must be non-null
        // here, or the !! throws.
        if (errorCode == -100 || errorCode == 9100) {
          resolvedCode = -100
          resolvedImage = preRelocateData!!.relocateImage
        }
        // The resolved pair is stored so that a later -100 or 9100 event can reuse it.
        preRelocateData = RelocateInfo(resolvedImage, resolvedCode)
        mainHandler.post(Runnable {
          callback.onMultiWaitRelocate(
            resolvedCode,
            resolvedImage
          )
        })
      }

      override fun onWarning(errorCode: Int, relocImage: String) {
        TLog.logw(tag, "onWaitRelocateState, code: $errorCode,Image: $relocImage")
        if (errorCode != 9100 && StringUtils.isEmpty(relocImage)) {
          ToastUtils.show("严重错误, errorCode: $errorCode, relocateImage: $relocImage")
        }
        // The first wait in a run keeps its code. For a first code of 2 the report is 2, and a
        // second wait with code 3 is reported as -100.
        relocateCount++
        var errorCode = errorCode
        var relocImage = relocImage
        if (errorCode == -100 || errorCode == 9100) {
          // For -100 and 9100, both the code and the image come from the stored pair instead of
          // the event.
          errorCode = preRelocateData!!.code
          relocImage = preRelocateData!!.relocateImage
        }
        // Any repeated wait-relocate is reported as a recognition failure
        if (relocateCount > 1) errorCode = -100
        preRelocateData = RelocateInfo(relocImage, errorCode)
        // The code is written into the history entry, for example "WAIT_RELOCATEC-100".
        updateState(CaptureStateEnum.WAIT_RELOCATE, "C$errorCode")
        // This handler always passes 0 as canWait to the listener.
        val canWait = 0
        mainHandler.post(Runnable {
          callback.onWaitRelocate(
            errorCode,
            relocImage,
            canWait
          )
        })
      }

      override fun onComplete() {
        TLog.logw(tag, "onLoopDetectionSuccessState")
        updateState(CaptureStateEnum.LOOP_DETECTION_SUCCESS)
        mainHandler.post(Runnable { callback.onLoopDetectionSuccess() })
      }

      override fun onPrepared() {
        TLog.logw(tag, "onMultiRelocateState")
        updateState(CaptureStateEnum.MULTI_RELOCATE)
        mainHandler.post(Runnable { callback.onMultiRelocate() })
      }

      override fun onRelease() {
        TLog.logw(tag, "onMultiRunningState")
        updateState(CaptureStateEnum.MULTI_RUNNING)
        mainHandler.post(Runnable { callback.onMultiRunning() })
      }

      override fun onTitle(loopUrl: String) {
        TLog.logw(tag, "onLoopDetectionState")
        // The tip image is looked up on the callback's thread before the post, and it is an empty
        // string when the folder has no images.
        val loopImage = getTipsImagePath()
        updateState(CaptureStateEnum.LOOP_DETECTION)
        mainHandler.post(Runnable { callback.onLoopDetection(loopImage) })
      }

      override fun onUrl(path: String) {
        // This event is only logged and does not change state or notify the listener.
        TLog.logw(tag, "onIdleState")
      }
    })
  }

  fun initialize(
    savePath: String,
    multipleMode: Boolean,
    multiImages: String?,
    extra: String?,
    slamData: SlamItemData?
  ) {
    // The save folder name must begin with two integer tokens separated by "_", for example "3_2".
    // Other names make toInt or the index access throw.
    if (savePath.isEmpty()) throw RuntimeException("未设置存储路径")
    this.multipleMode = multipleMode
    extraInfo = extra
    slamItemData = slamData
    saveFile = File(savePath)
    vinsJNI = VinsJNI()
    // The listener is bound before init so that events raised during or after init reach the
    // handlers.
    bindCallback()
    // This converts boot-relative time to epoch milliseconds. For example, a wall clock of
    // 1,000,000 and an elapsed time of 400,000 give an offset of 600,000.
    val timeOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime()
    val saveName = File(savePath).name
    val parts = saveName.split("_")
    currentConfigData = ConfigData(
      StorageUtils.getStoragePath(),
      timeOffset,
      multipleMode,
      parts[0].toInt(),
      parts[1].toInt(),
      0,
      extra ?: "",
      multiImages ?: ""
    )
    vinsJNI.init(currentConfigData)
    // The second flag passed to isSave comes from the "switch_all" preference and defaults to
    // false.
    val isSave = SPUtils.getBoolean("AppConfig", "switch_all", false)
    vinsJNI.isSave(true, isSave, true, saveFile!!.parent, saveName)
    AppLogger.log(tag, "saveFile : $saveFile")
    if (multipleMode) {
      vinsJNI.setCollectMode("multiple-loop")
    } else {
      vinsJNI.setCollectMode("single-loop")
    }

    val params = ParameterStore.getParameter()
    // Without stored parameters, the method returns before setting device parameters, entering
    // IDLE or posting onDataReady.
    if (params == null) {
      return
    }

    AppLogger.write("JNI_LOG", "JNI_LOG set params")
    vinsJNI.setDeviceParam(
      params.model, params.fx, params.fy, params.cx, params.cy,
      params.k1, params.k2, params.p1, params.p2,
      params.roll, params.pitch, params.yaw,
      params.x, params.y, params.z,
      params.timeshift, true
    )
    // IDLE is recorded, and the listener notified, only after device parameters have been applied.
    updateState(CaptureStateEnum.IDLE)
    mainHandler.post(Runnable { callback.onDataReady(currentConfigData, slamData) })
  }

  interface CaptureListener {
    fun onDataReady(data: ConfigData, slamData: SlamItemData?)
    fun onRecognition()
    fun onMultiDetection()
    fun onRelocate()
    fun onRelocateImage(type: String)
    fun onRunningWarn(warnCode: Int)
    fun onProgress(progress: Double)
    fun onWaitRelocate(code: Int, relocImage: String, canWait: Int)
    fun onLoopDetectionSuccess()
    fun onMultiRelocate()
    fun onMultiRunning()
    fun onLoopDetection(loopImage: String)
    fun onLog(log: String)
    fun onMultiWaitRelocate(errorCode: Int, relocImage: String)
    fun onRunning(isInit: Boolean)
  }

  companion object {
    /**
     * Codes 1 to 5 and -100 have fixed user messages. Any other code gets a generic message that
     * includes the number.
     */
    fun getErrorMessage(code: Int): String {
      return when (code) {
        1 -> "检测到拍天拍地，拍摄中请保持视角稳定\n请返回蒙层图片所示位置，将拍摄画面与蒙层对齐后点击拍摄按钮\n长按屏幕可查看清晰图片，上下滑动屏幕切换图片"
        2 -> "检测到相机画面特征点较少\n请返回蒙层图片所示位置，将拍摄画面与蒙层对齐后点击拍摄按钮\n长按屏幕可查看清晰图片，上下滑动屏幕切换图片"
        3 -> "检测到快速移动或旋转，拍摄中请保持方向稳定\n请返回蒙层图片所示位置，将拍摄画面与蒙层对齐后点击拍摄按钮\n长按屏幕可查看清晰图片，上下滑动屏幕切换图片"
        4 -> "检测到拍摄方向异常，拍摄中请保持视角稳定\n请返回蒙层图片所示位置，将拍摄画面与蒙层对齐后点击拍摄按钮\n长按屏幕可查看清晰图片，上下滑动屏幕切换图片"
        5 -> "相机静止太久啦，请继续前行拍摄"
        -100 -> "⚠️识别失败，请确认拍摄画面与图片场景一致并重试\n若多次重试不成功，可更换图片后重试\n长按查看清晰图片，上下滑动切换图片"
        else -> "未知错误, 错误码: $code"
      }
    }
  }
}
