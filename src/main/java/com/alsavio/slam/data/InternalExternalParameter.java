/*
 * Groups camera calibration values as public mutable fields with no methods: fx, fy, cx, cy, image
 * size, a time offset, x, y, z with pitch, roll and yaw, the k and p coefficients and a model
 * string.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;

@Keep
public class InternalExternalParameter {
    /**
     * 相机x方向焦距
     */
    public float fx;
    public float fy;
    public float cx;
    public float cy;
    /**
     * 宽
     */
    public int image_width;
    /**
     * 高
     */
    public int image_height;

    /**
     * 时间偏移
     */
    public float timeshift;
    public float x;
    public float y;
    public float z;
    public float pitch;
    public float roll;
    public float yaw;

    /**
     * 畸变系数
     */
    public float k1;
    /**
     * 畸变系数
     */
    public float k2;
    public float p1;
    public float p2;
    public String model;
}
