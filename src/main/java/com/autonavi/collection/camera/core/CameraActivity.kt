/*
 * An Activity that shows the camera preview in a TextureView, places an operate view over it, and
 * turns taps, pinches and operate-view callbacks into focus, zoom, exposure and capture calls on
 * the base class and its manualController. onCreate inflates the layout, starts the capture
 * thread, then sets up the pinch detector, the texture listener, the operate view and the
 * orientation listener. When the view's SurfaceTexture becomes available the back camera is
 * opened, and createPreviewSurface and onPreviewSurfaceReady supply the preview and still-image
 * surfaces for the session. Captured images arrive on the capture thread, are copied to a byte
 * array and handed to onImageBytes. currentZoom is shared by zoomIn, zoomOut, the pinch listener
 * and setZoom, which clamps it.
 */
package com.autonavi.collection.camera.core

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.autonavi.collection.camera.OrientationDef
import com.autonavi.collection.camera.databinding.ActivityCameraWithTextureViewBinding
import com.autonavi.collection.camera.operate.OperateView
import com.autonavi.collection.camera.operate.setting.item.SettingClickableItemView
import com.autonavi.collection.camera.support.listener.CameraOrientationListener
import com.autonavi.collection.camera.support.utils.aligns
import com.autonavi.collection.camera.support.utils.getFocusRegionWithUIRatios
import com.autonavi.collection.camera.support.utils.margin
import com.autonavi.collection.camera.support.utils.of
import com.autonavi.collection.camera.support.utils.px
import com.autonavi.collection.camera.support.utils.to
import com.autonavi.floor.android.ui.dialog.OptionsDialogFragment
import kotlin.math.abs
import unnamed.AppLogger
import unnamed.CameraLog
import unnamed.CaptureSettings
import unnamed.OperateCallback
import unnamed.StatusBarHelper

/**
 * 基于 [android.view.TextureView] 展示预览画面的 Activity。
 *
 * 使用 [android.view.TextureView] 作为预览画面，使得可以添加其它 View 在上面，如底部的操作界面。
 */
open class CameraActivity : AbsManualCameraActivity() {

    /**
     * 拍照会话时使用到的线程。
     */
    private val captureThread: HandlerThread by lazy {
        // Created on first access and started in onCreate; onDestroy ends it with quitSafely.
        HandlerThread("拍照线程")
    }
    /**
     * 拍照线程的 Handler，用于接收拍照图片的回调。
     */
    private val captureThreadHandler: Handler by lazy {
        // HandlerThread.getLooper returns null until the thread has started, so this must first be
        // read after captureThread.start() in onCreate.
        Handler(captureThread.looper)
    }

    /**
     * 在底部的操作视图。各种配置在此处。
     */
    var operateView: OperateView? = null
    /**
     * 当前的变焦倍率。1f 等效于不进行变焦。这只是和业务相关的内部状态。
     */
    private var currentZoom = 1f
    /**
     * Read-only view of currentZoom; it reflects only changes made through zoomIn, zoomOut, the
     * pinch listener and setZoom.
     */
    val zoomLevel: Float
        get() = currentZoom
    /**
     * 系统提供的最大变焦倍率
     */
    private var maxZoom = -1f

    /**
     * 缩放手势识别器
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * 上一次的缩放系数
     */
    private var lastScaleFactor: Float = 1f
    /**
     * 手机传感器方向的监听者
     */
    var orientationListener: CameraOrientationListener? = null

    /**
     * 记录手机原始方向的调试信息
     */
    var logBuffer: StringBuffer = StringBuffer()

    /**
     * TextureView 销毁时保存下来的 SurfaceTexture，在 TextureView 不可用时用于预览。
     */
    var surfaceTexture: SurfaceTexture? = null

    /**
     * ViewBinding
     */
    private lateinit var binding: ActivityCameraWithTextureViewBinding

    /**
     * 向子类最先提供的是相机预览需要的 [TextureView] 的尺寸。
     */
    override fun createPreviewSurface(): Surface {
        // previewSize must already be chosen; otherwise error throws IllegalStateException and no
        // surface is made.
        val previewSize = previewSize
            ?: error("创建预览 Surface 时，预览尺寸还没有计算好！")
        CameraLog.log("即将创建 Surface 对象！")

        // The view's live texture is preferred; the texture kept from onSurfaceTextureDestroyed is
        // used only while the view has none.
        val previewTexture = if (binding.textureView.isAvailable) {
            binding.textureView.surfaceTexture
        } else {
            surfaceTexture
        }
        // 使缓冲区尺寸与预览尺寸一致
        previewTexture?.apply {
            // The buffer size follows the chosen preview size, for example 1920x1080, so the
            // camera output and the texture buffer match.
            setDefaultBufferSize(previewSize.width, previewSize.height)
        }
        return Surface(previewTexture)
    }

    /**
     * 得到相机播放的 Surface 后，再额外提供图片拍照所用的 Surface
     *
     * @param preview  相机预览所用的 Surface
     * @param surfaces 需要放置配置所用的 Surface 集合，之后会用于与相机设备建立 [CameraCaptureSession] 连接
     */
    @CallSuper
    override fun onPreviewSurfaceReady(
        preview: Surface,
        surfaces: MutableSet<Surface>
    ) {
        // Super runs first, then the ImageReader is created only once and reused by every later
        // session.
        super.onPreviewSurfaceReady(preview, surfaces)

        if (imageReader == null) {
            imageReader = createImageReader()
        }
        // Adding the reader's surface to the set makes still captures an output of the same
        // capture session as the preview.
        imageReader?.also { imageReader ->
            imageReader.surface?.also(surfaces::add)
        }
    }

    /**
     * [android.hardware.camera2.CameraCaptureSession] 配置完成后，如已设置全局曝光，则将其应用到当前会话。
     *
     * @param session [CameraCaptureSession] 连接会话
     */
    override fun onSessionConfigured(session: CameraCaptureSession) {
        // After the base setup, a stored global exposure is applied both through setLight and,
        // when a manualController exists, as exposure compensation; with no stored value nothing
        // changes.
        super.onSessionConfigured(session)
        // 设置了全局曝光时，才应用全局曝光参数
        if (CaptureSettings.getGlobalExposure() != null) {
            val exposure = CaptureSettings.getGlobalExposure()!!
            setLight(exposure)
            manualController?.also { controller ->
                controller.applyExposureCompensation(CaptureSettings.getGlobalExposure()!!)
            }
        }
    }

    override fun getCameraHandler(): Handler? {
        return null
    }

    override fun updateExposureRange() {
        super.updateExposureRange()

        // After the base class refreshes exposureRange, the seek bar is rebuilt from it; nothing
        // happens while operateView is still null.
        operateView?.initExposureSeekBar(exposureRange)
    }

    /**
     * 获取底部操作视图的高度
     */
    protected open val bottomBarHeight: Int
        get() = dpToPx(108f)

    /**
     * 获取操作视图，这样子类可以提供自定义的视图
     */
    protected open val customOperateView: OperateView?
        get() = null

    /**
     * zoomOut: 缩小预览
     */
    fun zoomOut() {
        // Steps down by a whole 1.0 and floors at 1, so 1.5 becomes 1.0, not 0.5; setZoom then
        // applies it.
        currentZoom -= 1.0f
        if (currentZoom < 1.0f) {
            currentZoom = 1.0f
        }
        setZoom(currentZoom)
    }

    fun zoomIn() {
        AppLogger.debug("devtag", "mCurZoom:" + currentZoom)
        // No upper check here: at a maxZoom of 30, one more step gives 31 and setZoom clamps it
        // back to 30.
        currentZoom += 1.0f
        AppLogger.debug("devtag", "mCurZoom:" + currentZoom)
        setZoom(currentZoom)
    }

    /**
     * 辅助的 dp 转 px 扩展
     */
    fun dpToPx(dp: Number): Int {
        // Truncates toward zero: 108 dp at density 2.75 gives 297.0 and 297 px; at 2.625 it gives
        // 283.5 and 283.
        return (dp.toFloat() * resources.displayMetrics.density).toInt()
    }

    /**
     * 图片回调运行在拍照线程上。
     */
    override fun getCallbackHandler(): Handler? {
        // Image callbacks are delivered on the capture thread, so onImageAvailable and
        // onImageBytes run off the main thread.
        return captureThreadHandler
    }

    override fun onImageAvailable(
        image: Image,
        time: Long,
        time1970: Long
    ) {
        // Base handling runs first; then, unless preview resume is disabled and only while the
        // lifecycle is at least STARTED, resuming the preview is posted to the main thread before
        // the image data is read.
        super.onImageAvailable(image, time, time1970)

        // 界面仍处于可见状态时恢复预览
        if (!CaptureSettings.isPreviewResumeDisabled() && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // 继续预览
            runOnMainThreadDelayed { resumePreview() }
        }

        CameraLog.log("onCaptureImageAvailable, image.width = ${image.width} x ${image.height}")

        val imagePlanes = image.planes

        // With no planes the method returns early and onImageBytes is not called.
        if (imagePlanes == null || imagePlanes.isEmpty()) {
            return
        }

        // Only plane 0 is copied; any further planes are not passed on.
        val byteBuffer = imagePlanes[0].buffer

        // 将字节缓冲区的数据转移到 byte 数组中
        val bytes = ByteArray(byteBuffer.remaining())
        // The array is sized to the remaining bytes, so this bulk get fills it exactly and moves
        // the buffer position to its limit.
        byteBuffer.get(bytes)

        // image.timestamp is passed as the exposure argument, next to the two callback times
        // received from the base class.
        onImageBytes(
            bytes,
            image.width,
            image.height,
            image.timestamp,
            time,
            time1970
        )
    }

    /**
     * 额外提供图片的字节数据，供子类加工处理。
     *
     * @param bytes  图片字节缓冲区转化为的字节数组
     * @param width  图片的宽度
     * @param height 图片的高度
     */
    protected open fun onImageBytes(
        bytes: ByteArray,
        width: Int,
        height: Int,
        exposure: Long,
        callbackTime: Long,
        callbackTime1970: Long
    ) {
    }

    /**
     * 手机角度发生变化，供子类处理不同样式
     */
    protected open fun onOrientationChanged(@OrientationDef transOrientation: Int) {}

    /**
     * 初始化手机角度监听者
     */
    private fun initOrientationListener() {
        // A new listener replaces any earlier one each time this runs.
        orientationListener = CameraOrientationListener(this)
        orientationListener?.setOrientationListener(object : CameraOrientationListener.OnOrientationListener {
            override fun onChanged(transOrientation: Int, rawOrientation: Int) {
                // Every raw orientation is appended with a '|' separator; logBuffer is not cleared
                // anywhere in this class.
                logBuffer.append(rawOrientation).append("|")
                onOrientationChanged(transOrientation)
            }

        })

        // Enabled here and disabled in onDestroy.
        orientationListener?.enable()
    }

    /**
     * 初始化缩放手势处理器
     */
    private fun initScaleDetector() {
        // ScaleListener is an inner class, so it changes this Activity's currentZoom and
        // lastScaleFactor directly.
        scaleGestureDetector = ScaleGestureDetector(
            this, ScaleListener()
        )
    }

    /**
     * 初始化预览界面
     */
    private fun initTextureView() {
        binding.textureView.apply {
            aligns {

                // 将顶部与父布局对齐，并留出状态栏的高度
                val topGuideline = top.to(parent)
                topGuideline.margin(StatusBarHelper.getStatusBarHeight(resources))

                // 将开始与父布局的开始对齐
                start.to(parent)
                // 将结束与父布局的结束对齐
                end.to(parent)

                // 宽度直接占满
                width.px(ViewGroup.LayoutParams.MATCH_PARENT)
            }

            surfaceTextureListener = object : TextureView.SurfaceTextureListener {

                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // 当前时机 TextureView 有了可以渲染的 SurfaceTexture
                    CameraLog.log("SurfaceTextureAvailable，即将打开后置摄像头")
                    // Runs on every availability, including when the view gets a new texture after
                    // an earlier one was destroyed.
                    openBackCamera()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    CameraLog.log("预览画面的 SurfaceTexture 变化了，新 width = $width, height = $height")
                }

                // Closes the session and the device and keeps the destroyed texture so
                // createPreviewSurface and onPreviewSizeSelected can still use it. Returning false
                // leaves the texture unreleased by TextureView, so this Activity releases it,
                // either here when a different one replaces it or in onDetachedFromWindow.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    CameraLog.log("SurfaceTextureDestroyed，自动关闭CameraSession")
                    closeSession()

                    // 保存当前的 SurfaceTexture 以便之后继续预览，并释放之前保存的那个；
                    // 返回 false，由自己负责释放
                    if (surface != this@CameraActivity.surfaceTexture) {
                        // Only a different, older texture is released; if the same object is
                        // destroyed again it is kept as it is.
                        this@CameraActivity.surfaceTexture?.release()
                        this@CameraActivity.surfaceTexture = surface
                    }
                    // Nulling the device after closing it means the next onSurfaceTextureAvailable
                    // opens the camera from scratch.
                    cameraDevice?.close()
                    cameraDevice = null
                    CameraLog.log("mSurfaceTexture:${this@CameraActivity.surfaceTexture}")

                    return false
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    // 无需关注
                }

            }
            // 监听点击事件
            setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // When touches are meant for shooting, focusing is skipped and the event
                        // is left unconsumed.
                        if (touchForShot()) {
                            return@setOnTouchListener false
                        }
                        // 计算触摸点在预览画面上的相对比例
                        val xRatio = event.x * 1f / view.width
                        // Ratios run from 0 to 1; a tap at x = 540 on a 1080 px wide view gives
                        // 0.5.
                        val yRatio = event.y * 1f / view.height

                        // 获取对焦所需的 MeteringRectangle 需要的参数
                        val request = currentRequest

                        if (request == null) {
                            CameraLog.log("手动对焦时，无法获取当前的 Request", Log.DEBUG)
                            return@setOnTouchListener false
                        }

                        // With no known preview rotation, 90 is assumed.
                        val rotation = previewRotation ?: 90
                        // 0.05 is the size of the focus area passed to the helper; a null result
                        // means no region could be built.
                        val focusRegion = getFocusRegionWithUIRatios(
                            xRatio,
                            yRatio,
                            rotation,
                            0.05f, // 对焦区域的大小
                            request
                        )

                        if (focusRegion == null) {
                            CameraLog.log("手动对焦时，无法创建对焦区域", Log.DEBUG)
                            return@setOnTouchListener false
                        }

                        // 获取相机控制的管理器，不支持时为空
                        val controller = manualController

                        // Without a manualController no focus is requested, but the focus
                        // indicator is still shown below.
                        controller?.focusWithRegion(focusRegion, bizType)

                        // 展示对焦指示器
                        binding.focusTouchView.showAt(event.x.toInt(), event.y.toInt())

                    }

                    else -> {

                    }
                }
                // Every path returns false, so the view's own touch handling still receives each
                // event; only ACTION_DOWN is acted on.
                false
            }

        }
    }

    /**
     * 预览尺寸确定后，按比例调整预览画面的布局。
     */
    override fun onPreviewSizeSelected(size: Size, @OrientationDef rawOrientation: Int) {
        super.onPreviewSizeSelected(size, rawOrientation)

        // 当预览尺寸就绪后，得到理想的尺寸，重新设置预览画面的宽度和高度
        val previewView = binding.textureView
        val previewLayoutParams = previewView.layoutParams

        // The same texture choice as in createPreviewSurface: the view's texture when available,
        // else the saved one.
        val previewTexture = when {
            binding.textureView.isAvailable -> {
                binding.textureView.surfaceTexture
            }

            else -> {
                surfaceTexture
            }
        }

        val previewHeight: Int
        // Multiplies before dividing in integers. With a view width of 1080 and size 1920x1080,
        // orientation 90 gives 1080*1920/1080 = 1920, while 0 gives 1166400/1920 = 607.
        when (rawOrientation) {
            0, 180 -> {
                // 等比缩放
                previewHeight = binding.textureView.width * size.height / size.width
            }

            else -> {
                previewHeight = binding.textureView.width * size.width / size.height
            }
        }

        previewTexture?.apply {
            // Resizes the texture buffer to the newly selected size, for example when the user
            // picks a resolution.
            setDefaultBufferSize(size.width, size.height)
        }
        // 设置屏幕顶部对齐线位置
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(resources)
        binding.topGuideline.setGuidelineBegin(statusBarHeight)
        // 设置屏幕底部对齐线位置
        val bottomBarHeight = bottomBarHeight
        binding.bottomGuideline.setGuidelineEnd(bottomBarHeight)
        // 计算容器高度
        val containerHeight =
            binding.containerLayout.height - bottomBarHeight - statusBarHeight
        AppLogger.info(
            "DEV_TEST",
            "viewHeight = $previewHeight, containerHeight = $containerHeight"
        )

        // 1920 fits in 2023, so the view sits between the guidelines at that height; a taller
        // preview instead spans the whole parent from top to bottom, where both bars overlap it.
        if (previewHeight <= containerHeight) {
            // 如果计算得到的画面的理想高度 <= 容器的高度，
            // 则顶部底部都不会被挡上，就采用理想的高度
            binding.textureView.apply {
                aligns {
                    horizontal.of(parent)
                    // 将 top 和 bottom 与对齐线对齐
                    top.to(binding.topGuideline)
                    bottom.to(binding.bottomGuideline)
                    // 设置指定大小的高度
                    height.px(previewHeight)
                }
            }

        } else {
            // 将预览 View 充满全屏
            previewView.apply {
                aligns {
                    horizontal.of(parent)
                    // 将 top 和 bottom 与屏幕父布局对齐
                    top.to(parent)
                    bottom.to(parent)
                }
            }
        }
        // The params object read before the alignment changes is assigned back, which makes the
        // view request a new layout.
        previewView.layoutParams = previewLayoutParams
    }

    /**
     * 创建操作视图的业务逻辑
     */
    open fun onInitOperateView(): OperateView {
        // A subclass view from customOperateView is used when given; otherwise a default
        // OperateView is made.
        val operateView = customOperateView ?: OperateView(this)
        operateView.apply {
            operateCallback = object : OperateCallback {

                /**
                 * 选择预览分辨率
                 */
                override fun onChoosePreviewSizeClick() {
                    super.onChoosePreviewSizeClick()
                    // Options come from YUV_420_888 output sizes; with no stream configuration map
                    // the dialog opens with an empty list.
                    val outputSizes = streamConfigMap?.getOutputSizes(ImageFormat.YUV_420_888)
                    val options = outputSizes?.map { size ->
                        SettingClickableItemView.Info("${size.width}x${size.height}", size)
                    } ?: emptyList()
                    val fragment = OptionsDialogFragment<SettingClickableItemView.Info>()
                    fragment.setTitleAndOptions("请选择", options)
                    fragment.setOnSelectedListener { item ->
                        CameraLog.log("用户更改了分辨率！新的分辨率是：${item?.des}")
                        if (item != null) {
                            // When the rotation is still unknown, configurePreviewSize runs first;
                            // the chosen size then overwrites previewSize and the layout is
                            // redone, with 90 as the rotation if it is still null.
                            if (previewRotation == null) {
                                configurePreviewSize()
                            }
                            previewSize = item.ext
                            onPreviewSizeSelected(item.ext, previewRotation ?: 90)
                        }
                    }
                    fragment.show(supportFragmentManager, "分辨率选择")
                }

                override fun onCapture() {
                    captureImage()
                }

                override fun onBurstStart() {
                    startCaptureBurst()
                }

                override fun onBurstStop() {
                    stopCaptureBurst()
                }

                /**
                 * 曝光补偿
                 */
                override fun onExposureChanged(progress: Int) {
                    // The value is applied now and also stored globally, so onSessionConfigured
                    // applies it again to every later session.
                    setLight(progress)
                    manualController?.also { controller ->
                        controller.applyExposureCompensation(progress)
                    }
                    //设置全局曝光参数
                    CaptureSettings.setGlobalExposure(progress)
                }

                // Goes straight to the controller without updating currentZoom, so later zoomIn,
                // zoomOut or pinch steps start from the last value set through setZoom.
                override fun onZoomChanged(progress: Float) {
                    manualController?.also { controller ->
                        controller.applyZoomAndFocusTag(progress, bizType)
                    }
                }
            }

            id = View.generateViewId()

            // 添加到容器布局中
            binding.containerLayout.addView(
                operateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return operateView
    }

    /**
     * 初始化操作视图
     */
    private fun initOperateView() {
        // onOperateViewReady runs before the field is assigned, so inside that hook operateView
        // still holds its earlier value, null on the first call.
        val operateView = onInitOperateView()
        onOperateViewReady(operateView)
        this.operateView = operateView
    }

    /**
     * 更改变焦倍率
     *
     * @param scaleFactor 变焦倍率，会被限制在 0 到系统最大变焦倍率之间。
     */
    private fun setZoom(scaleFactor: Float) {

        AppLogger.debug("devtag", "setZoom:${scaleFactor}")
        val cameraCharacteristics: CameraCharacteristics? = cameraCharacteristics
        // The Float maximum is truncated to Int, so 4.5 becomes 4.
        val maxDigitalZoom = cameraCharacteristics?.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.toInt()
        AppLogger.debug("devtag", "获取系统的最大zoom:${maxDigitalZoom}")

        // 未获取到系统最大变焦时，默认为 30
        this.maxZoom = if (maxDigitalZoom != null) maxDigitalZoom * 10 / 2f else 30f

        // maxZoom is the system maximum times 10 divided by 2, so 8 gives 40 and no value gives
        // 30. Input is then clamped to that range, with 0 as the lower bound; 35 with a maxZoom of
        // 30 becomes 30.
        currentZoom = when {
            scaleFactor > maxZoom -> maxZoom
            scaleFactor < 0f -> 0f
            else -> scaleFactor
        }

        // The clamped value is applied together with bizType; without a manualController only
        // currentZoom changes.
        manualController?.also { controller ->
            controller.applyZoomAndFocusTag(currentZoom, bizType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init steps below, which all reach into it.
        binding = ActivityCameraWithTextureViewBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        // 获取业务类型
        bizType = intent.getStringExtra(bizTypeKey)
        // 启动拍照图片流回调的线程
        captureThread.start()

        // 初始化缩放处理器
        initScaleDetector()
        // 初始化预览画面
        initTextureView()
        // 初始化操作视图
        initOperateView()
        // 初始化角度监听者
        initOrientationListener()
    }

    override fun onDestroy() {
        // quitSafely lets image callbacks already queued on the capture thread finish before the
        // thread stops.
        super.onDestroy()
        // 解绑定角度监听者
        orientationListener?.disable()
        // 结束拍照图片流回调的线程
        captureThread.quitSafely()
    }

    /**
     * 操作视图创建完成后回调给子类的钩子方法。
     */
    protected open fun onOperateViewReady(view: OperateView) {
        AppLogger.info("DEV_TEST", "protected open fun onOperateViewReady(view: OperateView) {")
    }

    /**
     * 窗口分离时释放保存的 SurfaceTexture
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the texture kept after view destruction and nulls the field, so it is never
        // released twice.
        surfaceTexture?.also { surfaceTexture ->
            // 释放 SurfaceTexture 中的内部资源
            surfaceTexture.release()
        }
        surfaceTexture = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Only touches with two or more pointers reach the pinch detector; these are consumed,
        // while single touches go to the default handling.
        if (event.pointerCount > 1) {
            // 如果触摸点有两个，说明需要使用到缩放功能
            scaleGestureDetector?.onTouchEvent(event)
            // 在开始使用缩放功能的时候，需要将对焦 View 隐藏
            binding.focusTouchView.hide()
            // 不向子 View 继续派发事件
            return true
        }

        return super.onTouchEvent(event)
    }

    /**
     * 触摸预览画面时是否用于拍照，为 true 时不进行手动对焦
     */
    protected open fun touchForShot() = false

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor

            // NaN or infinite factors are ignored and reported as not handled.
            if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                return false
            }

            // Compared with the last accepted factor, which onScaleBegin resets to 1: 1.05 is
            // ignored, while 1.12 is accepted and becomes the new baseline, so the next step needs
            // 1.02 or less, or 1.22 or more.
            if (abs(lastScaleFactor - scaleFactor) < 0.1) {
                //前后两次缩放倍数的差值太小，就不进行缩放
                return false
            }

            lastScaleFactor = scaleFactor

            // Only the direction counts; each accepted step moves the zoom by exactly 1.
            if (scaleFactor < 1f) {
                currentZoom -= 1.0f
            } else {
                currentZoom += 1.0f
            }
            // 变焦倍率最小为 1
            if (currentZoom < 1.0f) {
                currentZoom = 1.0f
            }
            setZoom(currentZoom)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Each new pinch measures its steps from a factor of 1.
            lastScaleFactor = 1f
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }
}
