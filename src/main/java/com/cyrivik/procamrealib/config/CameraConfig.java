/*
 * Single process-wide entry point that forwards every query and update to two holders: a
 * DeviceConfig for fixed device facts and a RuntimeConfig for values that change per frame and per
 * shot. The static instance exists from class load, but both holders stay null until init runs, so
 * init must come before any getter or put call.
 */
package com.cyrivik.procamrealib.config;

import android.hardware.camera2.CaptureResult;

/**
 * 封装各个对参数的定制
 */
public class CameraConfig {

    private RuntimeConfig runtimeConfig;
    private DeviceConfig deviceConfig;

    /**
     * Created when the class loads; the private constructor leaves no other way to obtain an
     * instance.
     */
    private static CameraConfig instance = new CameraConfig();

    public static CameraConfig getInstance() {
        return instance;
    }

    private CameraConfig() {
    }

    /**
     * Calling this again replaces both holders, so the runtime side loses its stored preview
     * values and the ISO history of earlier snapshots.
     */
    public void init() {
        // 初始化静态信息
        deviceConfig = new DeviceConfig();
        // 初始化动态信息
        runtimeConfig = new RuntimeConfig();
        runtimeConfig.init();
    }

    public String getBrand() {
        return deviceConfig.getBrand();
    }

    public Float getCaptureAperture() {
        return runtimeConfig.getCaptureAperture();
    }

    public Long getCaptureExposureTime() {
        return runtimeConfig.getCaptureExposureTime();
    }

    public int getCaptureSensitivity() {
        return runtimeConfig.getCaptureSensitivity();
    }

    public int getDynamicIso() {
        return runtimeConfig.getDynamicIso();
    }

    public int getExposureCom() {
        return runtimeConfig.getExposureCom();
    }

    public float getFocusDistance() {
        return runtimeConfig.getFocusDistance();
    }

    public String getManufacturer() {
        return deviceConfig.getManufacturer();
    }

    public String getModel() {
        return deviceConfig.getModel();
    }

    public String getPreSnapshotDescreption() {
        return runtimeConfig.getPreSnapshotDescreption();
    }

    public String getProduct() {
        return deviceConfig.getProduct();
    }

    public int getSceneMode() {
        return runtimeConfig.getSceneMode();
    }

    public int getSdkInt() {
        return deviceConfig.getSdkInt();
    }

    public boolean isSetComposureCompensation() {
        return runtimeConfig.isSetComposureCompensation();
    }

    public void putPreviewResult(CaptureResult result) {
        runtimeConfig.putPreviewResult(result);
    }

    /**
     * 解析照片的exif信息，返回由动态ISO、照片ISO和曝光时间组成的逗号分隔字符串
     */
    public String putSnapshotResult(byte[] file) {
        // The dynamic ISO in the returned string is read before this photo's values are fed in, so
        // it reflects earlier snapshots only.
        return runtimeConfig.putSnapshotResult(file);
    }

    public void setSnapCost(long snapCost) {
        runtimeConfig.setSnapCost(snapCost);
    }
}
