/*
 * Carries one orientation reading: a rotation matrix, a three-value result, Y and Z degrees, a
 * degree queue string per axis, the device orientation, a low-accuracy exception and a light
 * level. Instances come from obtain, are filled through setters and go back to one shared
 * synchronized pool through recycle. Released instances keep their old values, so a caller should
 * set again every field it will read after obtain.
 */
package com.autonavi.gdorientationlib.model;

import androidx.core.util.Pools;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gdorientationlib.excep.AccuracyLowException;

public class GDOrientationResult {

    private float[] rotationMatrix = new float[9];
    private int[] result = new int[3];
    private int yDegree;
    private int zDegree;

    private String xDegreeQueue;
    private String yDegreeQueue;
    private String zDegreeQueue;

    private MidOrientationCalculator.DeviceOrientation orientation;
    private AccuracyLowException lowException;
    private double lux;

    /**
     * Keeps at most 10 released instances; releasing into a full pool just drops the object.
     */
    private static final Pools.SynchronizedPool<GDOrientationResult>
            pool = new Pools.SynchronizedPool<GDOrientationResult>(10);

    private GDOrientationResult() {
    }

    public static GDOrientationResult obtain() {
        GDOrientationResult instance = pool.acquire();
        // An empty pool returns null, so a new instance is built.
        return instance == null ? new GDOrientationResult() : instance;
    }

    public AccuracyLowException getLowException() {
        return lowException;
    }

    public double getLux() {
        return lux;
    }

    public MidOrientationCalculator.DeviceOrientation getOrientation() {
        return orientation;
    }

    public int[] getResult() {
        return result;
    }

    public float[] getRotationMatrix() {
        return rotationMatrix;
    }

    public String getxDegreeQueue() {
        return xDegreeQueue;
    }

    public int getyDegree() {
        return yDegree;
    }

    public String getyDegreeQueue() {
        return yDegreeQueue;
    }

    public int getzDegree() {
        return zDegree;
    }

    public String getzDegreeQueue() {
        return zDegreeQueue;
    }


    /**
     * Releasing an instance that is already in the pool throws IllegalStateException, so call this
     * once per obtain.
     */
    public void recycle() {
        pool.release(this);
    }


    public void setLowException(AccuracyLowException lowException) {
        this.lowException = lowException;
    }

    public void setLux(double lux) {
        this.lux = lux;
    }

    public void setOrientation(MidOrientationCalculator.DeviceOrientation orientation) {
        this.orientation = orientation;
    }

    public void setResult(int[] result) {
        // Copies into the fixed three-element array instead of keeping the argument, so the
        // argument needs at least three entries.
        System.arraycopy(result, 0, this.result, 0, this.result.length);

    }

    public void setRotationMatrix(float[] rotationMatrix) {
        // Keeps the caller's array itself, so later writes to that array show in this result.
        this.rotationMatrix = rotationMatrix;
    }

    public void setxDegreeQueue(String xDegreeQueue) {
        this.xDegreeQueue = xDegreeQueue;
    }

    public void setyDegree(int yDegree) {
        this.yDegree = yDegree;
    }

    public void setyDegreeQueue(String yDegreeQueue) {
        this.yDegreeQueue = yDegreeQueue;
    }

    public void setzDegree(int zDegree) {
        this.zDegree = zDegree;
    }

    public void setzDegreeQueue(String zDegreeQueue) {
        this.zDegreeQueue = zDegreeQueue;
    }


    @Override
    public String toString() {
        // Shows only the first result value, lux and the X degree queue.
        return "x:" + result[0] + " lux:" + lux + " xDegressQueue:" + getxDegreeQueue();
    }
}
