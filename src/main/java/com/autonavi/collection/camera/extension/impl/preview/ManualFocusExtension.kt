/*
 * Drives region-based autofocus on a Camera2 preview owned by the attached activity, with zoom
 * cropping and exposure compensation. Public entry points store metering regions, zoom, focus tag
 * or compensation in fields and then call triggerFocus. triggerFocus pauses the preview, starts a
 * repeating AF_MODE_AUTO request, sends one AF_TRIGGER_START capture and, after triggerDelay,
 * pauses and resumes the preview. Every request builder starts from buildPreviewRequest, which
 * reads those fields, so they must be set before triggering. Failures surface as nonzero codes
 * through errorListener and in Code2Data results, and triggerFocus checks that it runs on the main
 * thread.
 */
package com.autonavi.collection.camera.extension.impl.preview

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle

import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.extension.AbsCameraExtension
import com.autonavi.collection.camera.support.utils.getScaleCropRegionWithZoom
import unnamed.Logger6
import unnamed.CameraLog
import unnamed.checkMainThread

/**
 * 功能：手动对焦
 */
open class ManualFocusExtension : AbsCameraExtension() {
    /**
     * Focus rectangles used as AF regions and, enlarged, as AE regions; null or empty means
     * neither region key is set.
     */
    var meteringRegions: Array<MeteringRectangle>? = null
    /**
     * Receives each nonzero error code; dispatchError drops code 0.
     */
    var errorListener: ((Int) -> Unit)? = null
    /**
     * Compared with the companion's manual tag in buildFocusRequest; onCreatePreviewRequest
     * overwrites it with its userCase.
     */
    var focusTag: String? = null
    /**
     * Written into CONTROL_AE_EXPOSURE_COMPENSATION on every request that buildPreviewRequest
     * builds.
     */
    var exposureCompensation = 0
    /**
     * Delay handed to runOnMainThreadDelayed before the preview is restarted after a trigger.
     */
    var triggerDelay: Long = 1000
    /**
     * 1f means no crop region is set; any other value is turned into SCALER_CROP_REGION by
     * applyZoomCrop.
     */
    var zoomRatio = 1f

    @MainThread
    fun reset() {
        checkMainThread()
        // Clearing the regions first means requests built after this carry no AF or AE region.
        meteringRegions = null
        activity?.pausePreview()
        activity?.resumePreview()
    }

    /**
     * 触发对焦
     */
    fun triggerFocus(): Code2Data<Boolean> {
        checkMainThread()
        assertActivityAttached()
        // Local copy, so the delayed block below keeps working on this same activity.
        val activity = this.activity
        if (activity == null) {
            CameraLog.log("手动对焦时，activity == null!", 3)
            return Code2Data(0, false)
        }
        // A failure inside the builder is already dispatched there; code 15 is reported on top of
        // it.
        val continuousFocusSnapshot =
            buildContinuousFocusRequest()?.build()
        if (continuousFocusSnapshot == null) {
            CameraLog.log("无法创建初次对焦请求！", 3)
            // Code 15 is reported to the listener and returned to the caller with false.
            dispatchError(15)
            return Code2Data(15, false)
        }
        // 1. 重置状态
        activity.pausePreview()
        // 2. 仅开启预览
        activity.startRepeatingRequest(continuousFocusSnapshot, null, null)
        // 3. 触发对焦
        val triggerSnapshot = buildTriggerStartRequest()?.build()
        // Code 28 is returned but not sent to errorListener; only the builder's own failure code
        // was dispatched.
        if (triggerSnapshot == null) {
            CameraLog.debug("无法创建 TRIGGER_START 对焦请求！")
            return Code2Data(28, false)
        }
        // The one-shot capture carries AF_TRIGGER_START, so the AUTO-mode repeating request
        // started above begins one focus scan.
        activity.capture(triggerSnapshot, null, null)
        // 4. 延时 triggerDelay 后重启预览
        activity.runOnMainThreadDelayed(delay = triggerDelay) {
            // The restart is skipped if the activity has dropped below STARTED by the time the
            // delay ends.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // 冻结画面
                activity.pausePreview()
                // 恢复预览
                activity.resumePreview()
            }
        }
        // Success means the requests were sent, not that focus locked, since no capture callback
        // is passed.
        return Code2Data(0, true)
    }

    /**
     * Stores the compensation and refocuses so the new value goes into the next requests;
     * triggerFocus's result is discarded.
     */
    fun applyExposureCompensation(compensation: Int) {
        exposureCompensation = compensation
        triggerFocus()
    }

    /**
     * 该方法适用于实景建模曝光
     *
     * @param zoom    预览缩放
     * @param regions 对焦区域 要求对焦区域范围是基于 zoom=1 的视图
     */
    fun focusWithRegions(zoom: Float, vararg regions: FocusRegion): Int {
        // Each FocusRegion becomes one MeteringRectangle with its rect and weight, replacing any
        // previous regions.
        meteringRegions = regions.map {
            MeteringRectangle(it.rect, it.weight)
        }.toTypedArray()
        // Stored before triggering because applyZoomCrop reads zoomRatio while the requests are
        // built.
        zoomRatio = zoom
        // Only the code is returned: 0 on success, or 15 or 28 when a request could not be built.
        return triggerFocus().code
    }

    /**
     * 功能：设置缩放属性和focusTag
     *
     * @param zoom         缩放属性
     * @param focusTypeTag 对焦标签
     */
    fun applyZoomAndFocusTag(zoom: Float, focusTypeTag: String?) {
        zoomRatio = zoom
        focusTag = focusTypeTag
        // The result is dropped, so failures show only as the codes dispatched to errorListener.
        triggerFocus()
    }

    /**
     * 按 [focusTag] 构建对焦预览请求
     */
    override fun onCreatePreviewRequest(userCase: String?): Code2Data<CaptureRequest> {
        // The use case becomes the focus tag, so passing getManualFocusTag() here yields a
        // fixed-focus preview request.
        this.focusTag = userCase
        val request = buildFocusRequest()
            ?: return Code2Data(12)
        return Code2Data(0, request.build())
    }

    /**
     * 本扩展支持的 action
     */
    override fun getSupportActions(): List<Int> = listOf(16711681)

    private fun applyMeteringRegions(builder: CaptureRequest.Builder): Int {
        val regions = meteringRegions
        // Null or empty leaves the request's AF and AE regions at their template defaults.
        if (regions.isNullOrEmpty()) {
            return 0
        }
        // 测光区域宽高放大为对焦区域的 3 倍
        val aeRegions = regions.map {
            // The top-left corner stays fixed, so the AE area grows right and down: x=100, y=200,
            // 50x40 becomes x=100, y=200, 150x120.
            MeteringRectangle(it.x, it.y, it.width * 3, it.height * 3, it.meteringWeight)
        }.toTypedArray()
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, regions)
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions)
        return 0
    }

    protected fun applyZoomCrop(
        builder: CaptureRequest.Builder,
    ): Int {
        if (zoomRatio == 1f) {
            // zoom == 1 时，无需设置裁剪区域
            return 0
        }
        val activity = this.activity
        // Code 14 when there are no camera characteristics to compute the crop from.
        val characteristics = activity?.cameraCharacteristics ?: return 14
        val cropResult = getScaleCropRegionWithZoom(zoomRatio, characteristics)
        // A failed crop computation passes its own code back; buildPreviewRequest dispatches it
        // but still builds the request.
        if (cropResult.code != 0) {
            return cropResult.code
        }
        val scaleCropRegion = cropResult.data
        CameraLog.debug("zoom = $zoomRatio => scaleCropRegion = $scaleCropRegion")
        builder[CaptureRequest.SCALER_CROP_REGION] = scaleCropRegion
        return 0
    }

    /**
     * Base for every request: TEMPLATE_PREVIEW on the preview surface plus regions, crop, auto
     * control mode and compensation; codes 23, 24 and 25 mean no activity, no surface and no
     * camera device.
     */
    private fun buildPreviewRequest(): Code2Data<CaptureRequest.Builder> {
        val activity = this.activity
            ?: return Code2Data(23)
        val surface = activity.previewSurface
            ?: return Code2Data(24)
        val cameraDevice = activity.cameraDevice
        if (cameraDevice == null) {
            Logger6.log("camtag", "camera is null")
            return Code2Data(25)
        }
        val builder =
            cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(surface)
        // Region and crop errors are dispatched but do not stop the build, so a request can go out
        // without them.
        dispatchError(applyMeteringRegions(builder))
        dispatchError(applyZoomCrop(builder))
        // CONTROL_MODE_AUTO makes the AF and AE modes set later by the callers take effect.
        builder[CaptureRequest.CONTROL_MODE] = CameraMetadata.CONTROL_MODE_AUTO
        builder.set(
            CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
            exposureCompensation
        )
        return Code2Data(0, builder)
    }

    /**
     * Builds the steady preview request; unlike the two trigger-path builders, its AF mode depends
     * on focusTag.
     */
    private fun buildFocusRequest(): CaptureRequest.Builder? {
        val preview = buildPreviewRequest().let {
            if (it.code != 0) {
                dispatchError(it.code)
                return null
            }
            it.data
        }
        // A null focusTag never matches, so it gets continuous-video AF.
        if (manualFocusTag == focusTag) {
            preview?.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF
            )
            // 对焦环 0 代表无穷远，对焦环越大，代表对焦物距离镜头越近
            preview?.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0f)
        } else {
            preview?.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )
        }
        return preview
    }

    /**
     * 未触发对焦的对焦请求
     */
    fun buildContinuousFocusSnapshot(): CaptureRequest? {
        return buildContinuousFocusRequest()?.build()
    }

    /**
     * 未触发对焦的对焦请求
     */
    private fun buildContinuousFocusRequest(): CaptureRequest.Builder? {
        val preview = buildPreviewRequest().let {
            if (it.code != 0) {
                dispatchError(it.code)
                return null
            }
            it.data
        }
        // In AF_MODE_AUTO no scan starts until a trigger arrives, so this request alone only shows
        // a plain preview.
        preview?.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_AUTO
        )
        return preview
    }

    /**
     * 组件内部使用的对焦请求
     */
    private fun buildTriggerStartRequest(): CaptureRequest.Builder? {
        val preview = buildPreviewRequest().let {
            if (it.code != 0) {
                dispatchError(it.code)
                return null
            }
            it.data
        }
        preview?.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_AUTO
        )
        // Sent once through capture in triggerFocus, not as the repeating request.
        preview?.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_START
        )
        return preview
    }

    /**
     * 功能：多区域对焦
     *
     * @param regions 移动对焦框数据
     * @return 对焦结果
     */
    @MainThread
    fun focusWithMultiRegions(
        vararg regions: FocusRegion,
    ): Code2Data<Boolean> {
        CameraLog.debug("focusWithMultiRegions")
        val metering = regions.map { area ->
            MeteringRectangle(area.rect, area.weight)
        }
        // Replaces earlier regions; a call with no regions clears them, leaving requests without
        // region keys.
        this.meteringRegions = metering.toTypedArray()
        return triggerFocus()
    }

    /**
     * 功能：单区域对焦
     * @param region 移动对焦框区域数据
     */
    @MainThread
    fun focusWithRegion(
        region: FocusRegion, focusTypeTag: String?,
    ): Code2Data<Boolean> {
        // The tag is stored before focusing, but only buildFocusRequest reads it, not the requests
        // triggerFocus sends.
        focusTag = focusTypeTag
        return focusWithMultiRegions(region)
    }

    protected fun dispatchError(code: Int) {
        // Returning silently on code 0 lets callers pass every result straight in.
        if (code == 0) {
            return
        }
        errorListener?.invoke(code)
    }

    companion object {
        /**
         * Exposed through getManualFocusTag so callers can select fixed focus without repeating
         * the value.
         */
        private val manualFocusTag = "V13"

        /*AR 实景建模的 preview focus mode 是不自动对焦*/
        fun getManualFocusTag(): String {
            return manualFocusTag
        }
    }
}
