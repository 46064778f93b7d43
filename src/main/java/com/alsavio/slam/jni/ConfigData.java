/*
 * Carries the settings handed to the native VinsJNI.init and initYH calls: a root path, a
 * system-open time, an indoor flag, circle and part indices, a start capture mode and two image
 * strings. It is built with all values through the constructor, and most fields can be changed
 * afterwards by setters.
 */
package com.alsavio.slam.jni;

import androidx.annotation.Keep;

@Keep
public class ConfigData {

    private String rootPath;

    private long systemOpenTime;

    private boolean indoor;

    private int circleIndex;

    private int partIndex;

    private int startCaptureMode;

    /**
     * lapImage has no getter or setter; its value comes only from the constructor.
     */
    private String lapImage;

    private String multiInitImages;

    /**
     * Stores each argument as given, with no checks; null strings stay null.
     */
    public ConfigData(String rootPath, long systemOpenTime, boolean indoor,
                      int circleIndex, int partIndex, int startCaptureMode,
                      String lapImage, String multiInitImages) {
        this.rootPath = rootPath;
        this.systemOpenTime = systemOpenTime;
        this.indoor = indoor;
        this.circleIndex = circleIndex;
        this.partIndex = partIndex;
        this.startCaptureMode = startCaptureMode;
        this.lapImage = lapImage;
        this.multiInitImages = multiInitImages;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public int getStartCaptureMode() {
        return startCaptureMode;
    }

    public long getSystemOpenTime() {
        return systemOpenTime;
    }

    public String getMultiInitImages() {
        return multiInitImages;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public void setStartCaptureMode(int startCaptureMode) {
        this.startCaptureMode = startCaptureMode;
    }

    public void setSystemOpenTime(long systemOpenTime) {
        this.systemOpenTime = systemOpenTime;
    }

    public void setMultiInitImages(String multiInitImages) {
        this.multiInitImages = multiInitImages;
    }
}
