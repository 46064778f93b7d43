package com.cyrivik.procamrealib.camera.camera1;

import android.hardware.Camera;

public interface IClassicCameraParameters 
{
    /**
     * The object the other methods modify; changes take effect only once it is applied to the
     * camera.
     */
    Camera.Parameters curParameters();

    boolean isFlashOpen();

    boolean isPicQualityOpen();
    /**
     * 尝试设置场景模式
     * @param sceneMode     场景模式
     * @return 是否设置成功
     */
    boolean trySetSceneMode(String sceneMode);

    /**
     * 设置聚焦模式
     *
     * @param focusMode       聚焦模式
     * @return 是否设置成功
     */
    boolean setFocusMode(String focusMode);

    /**
     * 是否支持相机的自动对焦模式
     *
     * @return 结果
     */
    boolean doseSupportAutoFocusMode();

    /**
     * 是否支持相机的连续自动对焦模式 （4.0+）
     *
     * @return 结果
     */
    boolean doseSupportContinuousAutoFocusMode();

    /**
     * 是否支持相机的缩放功能
     * @return 是否支持
     */
    boolean isZoomSupported();

    /**
     * 允许支持的最大缩放值
     * @return 缩放值
     */
    int maxZoomValue();

    /**
     * 缩放 （在0-最大值之间）
     * @param value 0-最大值
     */
    void setZoom(int value);

    /**
     * 切换闪光灯状态
     * @param flashOpen 是否开启闪光灯
     */
    void changeFlashState(boolean flashOpen);

    /**
     * 切换照片质量的等级
     * @param highQuality 是否是高质量的
     */
    void changePicQuality(boolean highQuality);

    /**
     * Adjusts the ISO setting on the held parameters; implementations may replace the held object.
     */
    public void setISO();

    /**
     * Adjusts exposure compensation; the held object may be replaced as with setISO.
     */
    public void setCompensation();
}
