/*
 * Drives the camera2 preview for an activity: once a preview size is selected it builds the
 * preview surface, lets subclasses add more surfaces, and asks the camera device to create a
 * capture session. When the session is configured, the activity stores it, builds a
 * continuous-autofocus preview request and sets it as the repeating request, and only then raises
 * sessionReady and calls onSessionReady. Pausing and resuming the preview, single captures and
 * closing the session all go through that one stored session and are marked to run on the main
 * thread. currentRequest tracks the last request sent.
 */
package com.autonavi.collection.camera.core

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.Surface

import androidx.annotation.MainThread

import com.autonavi.collection.camera.Code2Data
import unnamed.CameraLog
import unnamed.checkCondition
import unnamed.checkMainThread
import com.autonavi.collection.camera.CREATE_SESSION_FAILED
import com.autonavi.collection.camera.CREATE_PREVIEW_REQUEST_FAILED
import com.autonavi.collection.camera.SESSION_IS_NULL_WHEN_CAPTURE

/**
 * 拍摄基础界面（主要实现预览功能）
 * */
abstract class AbsPreviewCameraActivity : AbsInitPreviewSizeCameraActivity() {

    /**
     * Set by configureSession from createPreviewSurface; while it is still null,
     * onCreatePreviewRequest returns code 19 instead of a request.
     */
    var previewSurface: Surface? = null

    /**
     * Session 就绪标记。
     * */
    var sessionReady: Boolean = false

    /**
     * Last request handed to the session: set by startRepeatingRequest and capture, and cleared by
     * stopRepeatingRequest only when a camera device exists.
     */
    var currentRequest: CaptureRequest? = null

    /**
     * 创建 session 完毕后，保存一份引用
     * */
    private var captureSession: CameraCaptureSession? = null

    /**
     * elapsedRealtime value taken at the start of every capture call, even one that then fails
     * because there is no session.
     */
    var lastCaptureTime: Long = 0L

    /**
     * Hook called after the preview surface has been added to surfaces and before the session is
     * created, so any surface a subclass adds to the set becomes part of the session.
     */
    open fun onPreviewSurfaceReady(preview:Surface, surfaces:MutableSet<Surface>) { }

    /**
     * Created on first use and bound to the main looper, so blocks posted through it run on the
     * main thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @MainThread
    open fun onCreatePreviewRequest(): Code2Data<CaptureRequest> {
        checkMainThread()

        val camera = cameraDevice
        if (camera == null){
            CameraLog.log("onCreatePreviewRequest 时， camera == null!", 3)
            return Code2Data(18)
        }
        val previewSurface = this.previewSurface
        if (previewSurface == null){
            CameraLog.log("onCreatePreviewRequest 时， previewSurface == null!", 3)
            return Code2Data(19)
        }

        val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(previewSurface)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

        return Code2Data(0, builder.build())
    }

    open fun onSessionReady() {}

    open fun onSessionConfigureFailed(session: CameraCaptureSession) {
        onCameraError(CREATE_SESSION_FAILED)
    }

    /**
     * The session is stored before resumePreview because resumePreview sends the repeating request
     * through it, and sessionReady is raised only afterwards, so onSessionReady runs after the
     * preview request has been attempted.
     */
    open fun onSessionConfigured(session: CameraCaptureSession) {
        captureSession = session
        // resume preview
        resumePreview()
        sessionReady = true
        onSessionReady()
    }

    @MainThread
    fun pausePreview() {
        CameraLog.trace("pausePreview")
        stopRepeatingRequest()
    }

    @MainThread
    fun resumePreview() {
        assertSessionNotNull()
        checkMainThread()
        CameraLog.trace("resumePreview")

        val result = onCreatePreviewRequest()
        val request = result.data
        if (result.code == 0 && request != null){
            startRepeatingRequest(request)
        } else {

            onCameraError(CREATE_PREVIEW_REQUEST_FAILED)
        }
    }

    @MainThread
    fun startRepeatingRequest(
        request: CaptureRequest,
        callback: CaptureCallback?=null,
        handler: Handler?=null
    ){
        checkMainThread()
        assertSessionNotNull()

        // With no session, nothing is sent and currentRequest keeps its old value; the callback
        // and handler are passed to the session unchanged, even when null.
        captureSession?.let {
            it.setRepeatingRequest(request, callback, handler)
            currentRequest = request
        }
    }

    @MainThread
    fun stopRepeatingRequest(){
        checkMainThread()
        // Any exception from stopRepeating is caught and dropped, and when there is no camera
        // device the session is left untouched.
        try {
            if (cameraDevice != null){
                captureSession?.stopRepeating()
                currentRequest = null
            }
        } catch (e: Exception){ }
    }

    /**
     * Size and orientation are not used here; selecting a preview size is simply what starts
     * session configuration.
     */
    override fun onPreviewSizeSelected(size: Size, orientation: Int) {
        // 配置相机 Session
        configureSession()
    }

    fun assertNotPreviewing(msg:String?=null){
        checkCondition(currentRequest != null) { msg ?: "正在预览中..." }
    }

    fun assertSessionNotNull(){
        checkCondition(captureSession == null) { "相机 session == null !" }
    }

    @MainThread
    fun capture(
        request: CaptureRequest,
        callback: CaptureCallback?=null,
        handler: Handler?=null
    ): Boolean{
        checkMainThread()
        lastCaptureTime = SystemClock.elapsedRealtime()
        return captureSession?.let {
            it.capture(request, CaptureCallbackWrapper(callback), handler)
            currentRequest = request
            CameraLog.trace("成功调用了 session.capture()")
            return@let true
        } ?: run {
            onCameraError(SESSION_IS_NULL_WHEN_CAPTURE)
            return@run false
        }
    }

    @MainThread
    fun closeSession(){
        checkMainThread()
        // sessionReady is cleared before the session is closed and its reference dropped.
        sessionReady = false

        captureSession?.let {
            it.close()
        }
        captureSession = null
    }

    /**
     * 配置相机 Session
     * */
    fun configureSession(){
        // Only onConfigured and onConfigureFailed forward to the activity; the other callbacks
        // just log and defer to the base class.
        val configCallback = object : CameraCaptureSession.StateCallback() {
            override fun onActive(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onActive")
                super.onActive(session)
            }

            override fun onCaptureQueueEmpty(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onCaptureQueueEmpty")
                super.onCaptureQueueEmpty(session)
            }

            override fun onClosed(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onClosed")
                super.onClosed(session)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onConfigureFailed")
                this@AbsPreviewCameraActivity.onSessionConfigureFailed(session)
            }

            override fun onConfigured(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onConfigured")
                this@AbsPreviewCameraActivity.onSessionConfigured(session)
            }

            override fun onReady(session: CameraCaptureSession) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onReady")
                super.onReady(session)
            }

            override fun onSurfacePrepared(session: CameraCaptureSession, surface: Surface) {
                CameraLog.trace("CameraCaptureSession.StateCallback # onSurfacePrepared")
                super.onSurfacePrepared(session, surface)
            }
        }

        // A set rather than a list, so a surface added twice by onPreviewSurfaceReady reaches the
        // session only once.
        val surfaces = HashSet<Surface>()
        // 添加预览 Surface
        this.previewSurface = createPreviewSurface().also { surfaces.add(it) }

        onPreviewSurfaceReady(previewSurface!!, surfaces)

        checkCondition(cameraDevice == null) {"配置 Session 时 Camera 对象为 null。"}

        // With a null handler, session callbacks arrive on the calling thread's looper; an
        // exception while creating the session is logged and reported as CREATE_SESSION_FAILED.
        try {
            // 创建 Session
            cameraDevice?.createCaptureSession(
                surfaces.toList(),
                configCallback,
                null
            )
        } catch (e: Exception) {
            CameraLog.log("createCaptureSession 时发生异常: ${e.message}", 3)
            onCameraError(CREATE_SESSION_FAILED)
        }
    }

    /**
     * 创建预览 [Surface]
     * 由子类实现。
     *
     * @return 返回需要预览的 [Surface]
     * */
    abstract fun createPreviewSurface(): Surface

    /**
     * Posts block to the main looper after delay milliseconds and skips it if the activity is
     * finishing or destroyed by the time it runs.
     */
    fun runOnMainThreadDelayed(delay: Long = 0L, block: () -> Unit) {

        mainHandler.postDelayed({
            if (!isFinishing && !isDestroyed){
                block.invoke()
            }
        }, delay)
    }
}
