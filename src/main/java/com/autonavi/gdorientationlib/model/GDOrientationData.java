/*
 * Mutable holder; mValues starts as three zeros, one per axis.
 */
package com.autonavi.gdorientationlib.model;

/**
 * 一次传感器读数：精度、时间戳和三个轴的值
 */
public class GDOrientationData {
    public int accuracy;
    public long mTime;
    public float[] mValues = new float[3];
}
