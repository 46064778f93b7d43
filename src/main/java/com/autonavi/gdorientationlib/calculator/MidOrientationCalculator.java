/*
 * Turns one gravity and one geomagnetic reading into a median-filtered heading, pitch and roll in
 * whole degrees, plus a coarse device pose. Each call checks the gravity magnitude and a window of
 * accuracy values, builds a rotation matrix, filters pitch and roll, picks a pose and remaps axes
 * for upright or sideways poses, then filters the heading. The queues, the shared sort buffer and
 * the last heading persist between calls, so one instance must get readings in time order. Quality
 * problems either throw or are recorded on the result, depending on the config.
 */
package com.autonavi.gdorientationlib.calculator;

import android.hardware.SensorManager;

import com.autonavi.gdorientationlib.excep.AccuracyLowException;
import com.autonavi.gdorientationlib.model.GDOrientationData;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.RangeBounds;

public class MidOrientationCalculator extends BaseOrientationCalculator {
    public static final String TAG = "NewCalculator";

    /**
     * Supplies the magnitude range, the median window length (getStart), the accuracy window
     * length (getEnd), the low-accuracy fraction (getValue) and whether failures throw (isActive).
     */
    public RangeBounds config;

    public int[] angles = new int[3];
    //队列
    public LinkedList<Integer> yQueue = new LinkedList<>();

    public LinkedList<Integer> zQueue = new LinkedList<>();

    public LinkedList<Integer> accuracyQueue = new LinkedList<>();

    public LinkedList<Integer> xQueue = new LinkedList<>();

    /**
     * Scratch list shared by all three median filters; each use clears and refills it before
     * sorting.
     */
    public List<Integer> sortBuffer = new ArrayList<>();

    /**
     * Starts at -1, which no heading in 0..359 can equal, so the first filtered heading is always
     * reported.
     */
    public int lastMidX = -1;

    public MidOrientationCalculator(RangeBounds config){
        this.config = config;
    }

    @Override
    public boolean calculateDirSensorValue(GDOrientationData geomagnetic, GDOrientationData gravity, GDOrientationResult result) throws AccuracyLowException {
       //判断亮度
        float[] mgravity = gravity.mValues;
        float[] mgeomagnetic = geomagnetic.mValues;
        // Length of the gravity vector; a zero vector skips the range check, and when not active
        // an out-of-range value is only recorded and the call continues.
        double lux = Math.sqrt(mgravity[0] * mgravity[0] + mgravity[1] * mgravity[1] + mgravity[2] * mgravity[2]);
        if ((lux > 0) && (!config.contains(lux))){
            if (config.isActive()) {
                throw new AccuracyLowException("Lux = " + lux);
            } else {
                result.setLowException(new AccuracyLowException("Lux = " + lux));
            }
        }
        //判断连续精度不足得次数
        int gAccuracy = gravity.accuracy;
        LogUtil.debug(TAG, "current accuracy:" + gAccuracy);
        int lowNum = 0;
        // Low readings are counted only once the window is full, so lowNum stays 0 until then;
        // afterwards each call drops the oldest entry and the size stays at getEnd().
        if (accuracyQueue.size() >= config.getEnd()) {
            accuracyQueue.removeFirst();
            accuracyQueue.addLast(gAccuracy);
            Iterator<Integer> it = accuracyQueue.iterator();
            while (it.hasNext()){
                if (it.next() < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                    lowNum++;
                }
            }
        } else {
            accuracyQueue.addLast(gAccuracy);
        }

        LogUtil.debug(TAG, "low accuracy count:" + lowNum);
        // Fires when the low count exceeds the fraction of the window but not when every entry is
        // low; e.g. end 10 and value 0.5 flag 6 to 9 low readings, not 5 or 10.
        if ((lowNum > (config.getEnd() * config.getValue())) && lowNum != config.getEnd()) {
            if (config.isActive()) {
                throw new AccuracyLowException("low data count = " +lowNum);
            } else {
                result.setLowException(new AccuracyLowException("low data count = " + lowNum));
            }
        }

        float[] R = new float[9];
        if (!SensorManager.getRotationMatrix(R, null, mgeomagnetic, mgravity)) {
            return false;
        }
        result.setRotationMatrix(R);
        float[] orientationAngleValue = new float[3];
        SensorManager.getOrientation(R, orientationAngleValue);

        // Adding 360 keeps the value positive, so the int cast floors it and the modulo yields
        // 0..359; e.g. -30.7 degrees gives 329.3, then 329.
        int x = (int)(Math.toDegrees(orientationAngleValue[0]) + 360) % 360;
        int y = (int)(Math.toDegrees(orientationAngleValue[1]) + 360) % 360;
        int z = (int)(Math.toDegrees(orientationAngleValue[2]) + 360) % 360;
        //对Y 与 Z中值滤波
        y = smoothY( y);
        z = smoothZ(z);
        // Only y can be negative here: smoothY returns -1 until its window fills, while z is
        // already in 0..359.
        if (y < 0 || z < 0) {
            LogUtil.debug(TAG, "yQueue size:"+yQueue.size()+" return!!");
            LogUtil.debug(TAG, "zQueue size:"+zQueue.size()+" return!!");
            return false;
        }
        result.setLux(lux);
        result.setyDegree(y);
        result.setzDegree(z);
        result.setyDegreeQueue(joinList(yQueue));
        result.setzDegreeQueue(joinList(zQueue));

        DeviceOrientation orientation;
        // Pitch spans -90..90, so y here lies in 270..299, a pitch within 30 degrees of -90; pitch
        // is tested first, so this wins over the roll cases.
        if(y < 300 && y > 240) {
            orientation = DeviceOrientation.VERTICAL;
            float[] outR = new float[9];
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, outR);
            SensorManager.getOrientation(outR, orientationAngleValue);
            x = (int)(Math.toDegrees(orientationAngleValue[0]) + 360) % 360;
            y = (int)(Math.toDegrees(orientationAngleValue[1]) + 360) % 360;
            z = (int)(Math.toDegrees(orientationAngleValue[2]) + 360) % 360;
        } else if (z > 60 && z < 120) {
            orientation = DeviceOrientation.RIGHT;
            float[] outR = new float[9];
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_Z, SensorManager.AXIS_Y, outR);
            SensorManager.getOrientation(outR, orientationAngleValue);
            x = (int)(Math.toDegrees(orientationAngleValue[0]) + 360 - 90) % 360;
            y = (int)(Math.toDegrees(orientationAngleValue[1]) + 360) % 360;
            z = (int)(Math.toDegrees(orientationAngleValue[2]) + 360 + 180) % 360;
        } else if (z > 240 && z < 300) {
            orientation = DeviceOrientation.LEFT;
            float[] outR = new float[9];
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_Z, SensorManager.AXIS_Y, outR);
            SensorManager.getOrientation(outR, orientationAngleValue);
            x = (int)(Math.toDegrees(orientationAngleValue[0]) + 360 + 90) % 360;
            y = (int)(Math.toDegrees(orientationAngleValue[1]) + 360) % 360;
            z = (int)(Math.toDegrees(orientationAngleValue[2]) + 360) % 360;
        } else {
            orientation = DeviceOrientation.HORIZATION;
        }
        result.setOrientation(orientation);

        angles[0] = x;
        angles[1] = y;
        angles[2] = z;

        //对 x 取中值
        if (xQueue.size() >= config.getStart()) {
            xQueue.removeFirst();
            xQueue.addLast(angles[0]);
            sortBuffer.clear();
            sortBuffer.addAll(xQueue);
            Collections.sort(sortBuffer);
            angles[0] = sortBuffer.get(config.getStart() / 2);
            LogUtil.debug(TAG, "Mid x:"+ angles[0]);
        } else {
            xQueue.addLast(angles[0]);
            LogUtil.debug(TAG, "new x:"+ angles[0]);
        }

        //如果数据无变化，直接返回
        if (lastMidX == angles[0]) {
            return false;
        } else {
            lastMidX = angles[0];
        }

        result.setxDegreeQueue(joinList(xQueue));
        result.setResult(angles);
        return true;
    }

    @Override
    public boolean calculateGyroSensorValue(GDOrientationData originOritentation, GDOrientationResult result) {
        // Ignores gyroscope data and reports success.
        return true;
    }


    // 队列未满时返回 -1
    public final int smoothY(int y) {
        // When full, drops the oldest value, appends y and returns the window median; returns -1
        // while filling, which makes the caller return false.
        if (yQueue.size() >= config.getStart()) {
            yQueue.removeFirst();
            yQueue.addLast(y);
            sortBuffer.clear();
            sortBuffer.addAll(yQueue);
            Collections.sort(sortBuffer);
            y = sortBuffer.get(config.getStart()/2);
        } else {
            yQueue.add(y);
            return -1;
        }
        return y;
    }

    // 队列未满时返回原值
    public final int smoothZ(int z) {
        // Same median window as smoothY, but returns the raw value while filling.
        if (zQueue.size() >= config.getStart()) {
            zQueue.removeFirst();
            zQueue.addLast(z);
            sortBuffer.clear();
            sortBuffer.addAll(zQueue);
            Collections.sort(sortBuffer);
            z = sortBuffer.get(config.getStart()/2);
        } else {
            zQueue.add(z);
        }
        return z;
    }


    /**
     * Puts a comma after every item, e.g. [3, 5] becomes "3,5,"; an empty list gives "".
     */
    public final String joinList(List list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        return sb.toString();
    }

    public enum DeviceOrientation {
        VERTICAL,
        HORIZATION,
        LEFT,
        RIGHT
    }
}
