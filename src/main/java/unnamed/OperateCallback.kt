package unnamed

/**
 * 相机底部操作视图的回调。所有方法默认不做处理。
 */
interface OperateCallback {

    /** 点击结束采集 */
    fun onCloseCapture() {}

    /** 点击缩略图 */
    fun onLookBackClick() {}

    /** 单拍 */
    fun onCapture() {}

    /** 开始连拍 */
    fun onBurstStart() {}

    /** 停止连拍 */
    fun onBurstStop() {}

    /** 闪光灯设置变化 */
    fun onFlashChanged() {}

    /** 参考线设置变化 */
    fun onGuideLineChanged() {}

    /** 音量键设置变化 */
    fun onVolumeKeyChanged() {}

    /** 曝光补偿变化 */
    fun onExposureChanged(exposure: Int) {}

    /** 切换拍摄模式 */
    fun onCaptureModeSwitchClick() {}

    /** 选择预览尺寸 */
    fun onChoosePreviewSizeClick() {}

    /** 变焦倍率变化 */
    fun onZoomChanged(zoom: Float) {}
}
