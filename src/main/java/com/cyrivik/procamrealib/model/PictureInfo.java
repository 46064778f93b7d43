/*
 * Holds what a capture reports: focus success, horizontal and vertical view angles, and
 * orientation, shoot interval and size fields that callers set directly.
 */
package com.cyrivik.procamrealib.model;

import java.util.Locale;

/**
 * 拍照获取图片信息
 */
public class PictureInfo {

    /**
     * Both angles stay -1 when the single-argument constructor is used.
     */
    public float horizontalViewAngle = -1;
    public float verticalViewAngle = -1;
    public String orientationCache = "";
    public long actualShootInterval = 0;
    public int width = 0;
    public int height = 0;

    public boolean isFocusSuccess;

    public PictureInfo(boolean isSuccess) {
        this.isFocusSuccess = isSuccess;
    }

    public PictureInfo(boolean isFoucsSuccess, float horizontalViewAngle, float verticalViewAngle) {
        this.isFocusSuccess = isFoucsSuccess;
        this.horizontalViewAngle = horizontalViewAngle;
        this.verticalViewAngle = verticalViewAngle;
    }

    @Override
    public String toString() {
        // Prints only the focus state and the two angles; %f gives six decimals, so -1 shows as
        // -1.000000.
        return String.format(Locale.CHINA, "isFoucsSuccess:%b, horizontalViewAngle:%f, verticalViewAngle:%f",
                isFocusSuccess, horizontalViewAngle, verticalViewAngle);
    }
}
