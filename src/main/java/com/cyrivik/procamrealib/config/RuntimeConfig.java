/*
 * Holds camera values that change while shooting: the latest preview frame settings, the cost of
 * the last snapshot, and an ISOManager fed from photo EXIF data. putPreviewResult copies sensor,
 * lens and control values from each camera2 capture result. putSnapshotResult parses a JPEG's
 * metadata, reports dynamic ISO, photo ISO and exposure time, then passes the photo values on to
 * the ISOManager. init must run before any method that uses the manager, which stays null until
 * then.
 */
package com.cyrivik.procamrealib.config;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureResult;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.cyrivik.procamrealib.util.CLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

/**
 * 动态变化中的配置参数
 */
public class RuntimeConfig {

    private float aperture;
    // 管理前后2次快照的快门和ISO信息
    private ISOManager manager;
    // 快照代价
    private long snapCost;
    /**
     * In nanoseconds, as camera2 reports SENSOR_EXPOSURE_TIME, unlike the exposure times kept by
     * the ISOManager, which come from EXIF in seconds.
     */
    private long exposureTime;
    private int sensitivity;
    private int exposureCom;
    private int sceneMode;

    private float focusDistance;

    private static final String TAG = "RuntimeConfig";

    public Float getCaptureAperture() {
        return aperture;
    }

    public Long getCaptureExposureTime() {
        return exposureTime;
    }

    public int getCaptureSensitivity() {
        return sensitivity;
    }

    public int getDynamicIso() {
        return manager.getCurDynamicIso();
    }

    public int getExposureCom() {
        return exposureCom;
    }

    public float getFocusDistance() {
        return focusDistance;
    }

    /**
     * Builds an underscore-joined label from the snapshot cost and the newest ISO and exposure
     * sample, for example snapshottime_120_ISO_200_ShutterTime_0.02_FOCUS_DISTANCE1.5_; there is
     * no underscore between the focus label and its value.
     */
    public String getPreSnapshotDescreption() {
        final long tempCost = this.snapCost;
        final String tempISO = "ISO_" + manager.getLastISO();
        final String tempShutterTime = "ShutterTime_" + manager.getLastExposureTime();
        final String tempFocusDistance = "FOCUS_DISTANCE" + getFocusDistance();
        return "snapshottime_" + tempCost + "_" + tempISO + "_" + tempShutterTime + "_" + tempFocusDistance + "_";
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public void init() {
        manager = new ISOManager();
    }

    public boolean isSetComposureCompensation() {
        return manager.isSetComposureCompensation();
    }



    @TargetApi(24)
    public void putPreviewResult(CaptureResult result) {
        // A missing result or a missing exposure time leaves every stored value from the previous
        // frame untouched.
        if (result == null) {
            return;
        }
        Long exposureTimeTem = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposureTimeTem == null) {
            return;
        }
        exposureTime = exposureTimeTem;
        sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
        // Optional keys absent from this result keep their earlier values rather than being reset.
        Integer tempInt = result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
        if (tempInt != null) {
            exposureCom = tempInt;
        }
        tempInt = result.get(CaptureResult.CONTROL_SCENE_MODE);
        if (tempInt != null) {
            sceneMode = tempInt;
        }
        Float temFloat = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
        if (temFloat != null) {
            focusDistance = temFloat;
        }
        temFloat = result.get(CaptureResult.LENS_APERTURE);
        if (temFloat != null) {
            aperture = temFloat;
        }
    }

    /**
     * 解析照片的exif信息，返回由动态ISO、照片ISO和曝光时间组成的逗号分隔字符串
     */
    public String putSnapshotResult(byte[] file) {
        // Output has the form dynamicISO,photoISO,exposureSeconds, for example 400,200,0.03.
        StringBuilder stringBuilder = new StringBuilder();
        // ISO
        int dynamicISO = getDynamicIso();
        stringBuilder.append(dynamicISO).append(",");

        // ShutterTime
        CLog.v(TAG, "putSnapshotResult:" + System.currentTimeMillis() + "=====================");

        ByteArrayInputStream is = new ByteArrayInputStream(file);
        double exposureTime = 0;
        int isoValue = 0;

        // If reading the metadata throws, the result stays as the dynamic ISO and a trailing
        // comma, and the manager receives no sample.
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(is);
            CLog.v(TAG, "putSnapshotResult read exif end:" + System.currentTimeMillis());
            boolean initExposureTime = false;
            for (Directory directory : metadata.getDirectories()) {
                Iterator<Tag> tags = directory.getTags().iterator();
                while (tags.hasNext()) {
                    Tag tag = tags.next();
                    int tagType = tag.getTagType();
                    // exif ExposureTime
                    if (tagType == 33434) {
                        try {
                            // A description such as "1/30 sec" is cut at the first space and split
                            // on the slash, giving 1 / 30 ≈ 0.0333 seconds; a description without
                            // a slash is parsed as a plain decimal.
                            String[] shutterTimeArray = tag.getDescription().split(" ")[0].split("/");
                            if (shutterTimeArray.length == 2) {
                                int up = Integer.parseInt(shutterTimeArray[0]);
                                int down = Integer.parseInt(shutterTimeArray[1]);
                                CLog.v(TAG, "ExposureTime:" + tag.getDescription() + " up:" + up + " down:" + down);
                                exposureTime = ((double) up / down);
                            } else {
                                exposureTime = Double.parseDouble(shutterTimeArray[0]);
                                CLog.v(TAG, "ExposureTime:" + exposureTime);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set even when parsing failed, so a later ShutterSpeedValue tag cannot
                        // fill in; a ShutterSpeedValue met earlier in the iteration is overwritten
                        // by this tag.
                        initExposureTime = true;
                    // exif ISO
                    } else if (tagType == 34855) {
                        try {
                            // A non-numeric description leaves isoValue at 0, which makes the
                            // manager skip this photo.
                            isoValue = Integer.parseInt(tag.getDescription());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    // exif ShutterSpeedValue，仅在没有ExposureTime时使用
                    } else if (tagType == 37377) {
                        if (!initExposureTime) {
                            try {
                                String description = tag.getDescription();
                                // Only descriptions with a "sec" unit are used; others leave
                                // exposureTime unchanged.
                                if (description.contains("sec")) {
                                    String[] shutterTimeArray = description.split(" ")[0].split("/");
                                    int up = Integer.parseInt(shutterTimeArray[0]);
                                    int down = Integer.parseInt(shutterTimeArray[1]);
                                    CLog.v(TAG, "shutter speed:" + tag.getDescription() + " up:" + up + " down:" + down);
                                    exposureTime = ((double) up / down);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // print out all errors associated with this directory
                if (directory.hasErrors()) {
                    for (String error : directory.getErrors()) {
                        System.err.format("ERROR: %s", error);
                    }
                }
            }

            stringBuilder.append(isoValue).append(",");
            // Two decimals, so 1/30 s prints as 0.03.
            stringBuilder.append(String.format(Locale.CHINA, "%.2f", exposureTime));

            // The manager ignores a zero ISO or a zero exposure time, so photos missing either tag
            // do not affect the next dynamic ISO.
            manager.handleISOExposureTime(isoValue, exposureTime);

        } catch (ImageProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        CLog.v(TAG, "putSnapshotResult finish " + System.currentTimeMillis());
        return stringBuilder.toString();
    }

    public void setSnapCost(long snapCost) {
        this.snapCost = snapCost;
    }
}
