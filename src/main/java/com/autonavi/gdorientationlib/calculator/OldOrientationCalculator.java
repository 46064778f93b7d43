/*
 * Turns compass readings and orientation-sensor readings into a yaw, pitch and roll triple in
 * whole degrees. It first corrects the yaw for how the phone is held, then smooths it over
 * fixed-size windows. Each stream collects samples until its window is full. The next call
 * averages the window, keeps only samples near the mean or with at least average accuracy, stores
 * the result in dirDirection or gyroDirection, and starts a new window. getDirectionDegree merges
 * the two stored triples; calculateGyroSensorValue writes that merged value into the result, while
 * calculateDirSensorValue only updates state.
 */
package com.autonavi.gdorientationlib.calculator;

import android.content.Context;
import android.hardware.SensorManager;

import com.autonavi.gdorientationlib.model.GDOrientationData;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

import java.util.ArrayList;

/**
 * 传感器值融合处理
 */
public class OldOrientationCalculator extends BaseOrientationCalculator {
    private static final int WINDOW_SIZE = 10;
    private static final int GYRO_WINDOW_SIZE = 5;
    /**
     * In the compass average, samples whose yaw differs from the window mean by this many degrees
     * or more are discarded.
     */
    private static final int ANGLE_THRESHOLD = 45;
    private ArrayList<Integer> dirDegrees = new ArrayList<Integer>();
    private ArrayList<Integer> gyroDegrees = new ArrayList<Integer>();
    private ArrayList<Integer> dirAccuracies = new ArrayList<Integer>();
    private ArrayList<Integer> gyroAccuracies = new ArrayList<Integer>();

    /**
     * -1 means no base yet; the first sample of each window becomes the base. Later samples lying
     * more than 330 degrees from it are shifted by 360, so a window spanning north averages
     * correctly. Example: base 355 and sample 5 give 350 > 330, so the sample is stored as 365;
     * the mean of 355 and 365 is 360, which normalises to 0.
     */
    private int gyroBaseDegree = -1;
    private int dirBaseDegree = -1;

    private float[] orientationAngles = new float[3];
    /**
     * -1 in element 0 means the stream has produced no smoothed value yet, and getDirectionDegree
     * then picks the other stream.
     */
    private int[] gyroDirection = new int[3];
    private int[] dirDirection = new int[3];

    /**
     * These default to 0 and false; initCompensate, called from the constructor, is where they can
     * be set.
     */
    private int leftThreshold;
    private boolean leftCompensateEnabled;
    private int rightThreshold;
    private boolean rightCompensateEnabled;

    public OldOrientationCalculator(Context context) {
        initCompensate(context);
        for (int i = 0; i < gyroDirection.length; i++) {
            gyroDirection[i] = -1;
            dirDirection[i] = -1;
        }
    }

    public void initCompensate(Context context) {
    }

    @Override
    public boolean calculateDirSensorValue(GDOrientationData magneticData, GDOrientationData accelerometerData, GDOrientationResult result) {
        // If getRotationMatrix fails, R stays all zeros, getOrientation then yields zero yaw,
        // pitch and roll, and the all-zero check below rejects the sample.
        float[] R = new float[9];
        SensorManager.getRotationMatrix(R, null, accelerometerData.mValues, magneticData.mValues);
        SensorManager.getOrientation(R, orientationAngles);
        // getOrientation returns radians with yaw and roll in -180..180 degrees and pitch in
        // -90..90, so adding 720 always leaves a positive operand for Java's %, which can
        // otherwise return negatives.
        int degreeYaw = (int) Math.toDegrees(orientationAngles[0]);
        int degreePitch = (int) Math.toDegrees(orientationAngles[1]);
        int degreeRoll = (int) Math.toDegrees(orientationAngles[2]);
        if (degreeYaw == 0 && degreePitch == 0 && degreeRoll == 0) {
            return false;
        }
        int degree = -1;
        // Upright phone: half the pitch magnitude is added to yaw, plus 180 when the roll
        // magnitude exceeds 135. Example: yaw 10, pitch -60, roll 0 gives (10 + 30 + 720) % 360 =
        // 40.
        if (degreePitch > -135 && degreePitch < -45) {
            if (Math.abs(degreeRoll) > 135) {
                degree = (degreeYaw + Math.abs(degreePitch) / 2 + 180 + 720) % 360;
            } else {
                degree = (degreeYaw + Math.abs(degreePitch) / 2 + 720) % 360;
            }
        } else if (degreeRoll > 0 && degreeRoll < 90) {
            // Example: yaw 20, roll 60 gives (20 - 90 + 30 + 720) % 360 = 320.
            degree = (degreeYaw - 90 + degreeRoll / 2 + 720) % 360;
        } else if (degreeRoll > 90 && degreeRoll < 180) {
            degree = (degreeYaw - 90 + degreeRoll / 2 + 720)
                    % 360;
        } else if (degreeRoll < 0 && degreeRoll > -90) {
            // Negative roll adds a flat 90 with no roll term; a roll of exactly 0, 90, -90 or 180
            // falls through to plain yaw.
            degree = (degreeYaw + 90 + 720) % 360;
        } else if (degreeRoll < -90 && degreeRoll > -180) {
            degree = (degreeYaw + 90 + 720) % 360;
        } else {
            degree = (degreeYaw + 720) % 360;
        }
        // The window is still filling, so the sample is unwrapped against the base and stored.
        if (dirDegrees.size() < WINDOW_SIZE) {
            if (dirBaseDegree == -1) {
                dirBaseDegree = degree;
            }
            if (dirBaseDegree - degree > 330) {
                degree += 360;
            } else if (dirBaseDegree - degree < -330) {
                degree -= 360;
            }
            dirDegrees.add(degree);
            dirAccuracies.add(magneticData.accuracy);
        } else {
            // The call that closes a full window does not store its own yaw; only its pitch and
            // roll are used below.
            int totalDegree = 0;
            int totalAccuracy = 0;
            //数据滤波处理
            int avaDegree = 0;
            int count = 0;
            float avaAccuracy = 0;
            //累加窗口求均值,偏差较大的值抛弃
            for (int i = 0; i < WINDOW_SIZE; i++) {
                totalDegree += dirDegrees.get(i);
                totalAccuracy += dirAccuracies.get(i);
            }
            // Integer division truncates the yaw mean. The accuracy mean is a float: eight
            // accuracies of 3 and two of 2 give 2.8, so the two samples at 2 are dropped.
            avaDegree = totalDegree / WINDOW_SIZE;
            avaAccuracy = totalAccuracy / (float) WINDOW_SIZE;
            totalDegree = 0;
            for (int i = 0; i < WINDOW_SIZE; i++) {
                if (Math.abs(dirDegrees.get(i) - avaDegree) < ANGLE_THRESHOLD && avaAccuracy <= dirAccuracies.get(i)) {
                    totalDegree += dirDegrees.get(i);
                    count++;
                }
            }
            dirBaseDegree = -1;
            dirDegrees.clear();
            dirAccuracies.clear();
            // With no surviving sample, the previous yaw (or -1) is kept, while pitch and roll are
            // still updated.
            if (count > 0) {
                dirDirection[0] = totalDegree / count;
                dirDirection[0] = (dirDirection[0] + 720) % 360;
            }
            dirDirection[1] = (degreePitch + 720) % 360;
            dirDirection[2] = (degreeRoll + 720) % 360;
        }
        return true;
    }

    @Override
    public boolean calculateGyroSensorValue(GDOrientationData orientationData, GDOrientationResult result) {
        // Orientation-sensor values are already in degrees: yaw 0..360, pitch -180..180 and roll
        // -90..90.
        int degreeYaw = (int) orientationData.mValues[0];
        int degreePitch = (int) orientationData.mValues[1];
        int degreeRoll = (int) orientationData.mValues[2];
        if (degreeYaw == 0 && degreePitch == 0 && degreeRoll == 0) {
            return false;
        }
        int degree = degreeYaw;
        // Upright and near level uses yaw alone; a roll beyond 45 either way rotates it by 90; any
        // other attitude keeps raw yaw. Example: yaw 350, roll 60, compensation off gives (350 +
        // 90 + 720) % 360 = 80.
        if (degreePitch > -135 && degreePitch < -45 && degreeRoll > -45 && degreeRoll < 45) {
            degree = (degreeYaw + 720) % 360;
        } else if (degreeRoll > 45 && degreeRoll < 90) {
            if (!rightCompensateEnabled || Math.abs(degreePitch) <= rightThreshold) {
                degree = (degreeYaw + 90 + 720) % 360;
            } else {
                degree = (degreeYaw + Math.abs(degreePitch) + 90 + 720) % 360;
            }
        } else if (degreeRoll < -45 && degreeRoll > -90) {
            if (!leftCompensateEnabled || Math.abs(degreePitch) <= leftThreshold) {
                degree = (degreeYaw - 90 + 720) % 360;
            } else {
                degree = (degreeYaw + Math.abs(degreePitch) - 90 + 720) % 360;
            }
        }
        if (gyroDegrees.size() < GYRO_WINDOW_SIZE) {
            if (gyroBaseDegree == -1) {
                gyroBaseDegree = degree;
            }
            if (gyroBaseDegree - degree > 330) {
                degree += 360;
            } else if (gyroBaseDegree - degree < -330) {
                degree -= 360;
            }
            gyroDegrees.add(degree);
            gyroAccuracies.add(orientationData.accuracy);
        } else {
            // Filters only by accuracy; there is no deviation check here, unlike the compass
            // window.
            int totalAccuracy = 0;
            //数据滤波处理
            float avaAccuracy;
            //累加窗口求精度均值,精度低于均值的值抛弃
            for (int i = 0; i < GYRO_WINDOW_SIZE; i++) {
                totalAccuracy += gyroAccuracies.get(i);
            }
            avaAccuracy = totalAccuracy / (float) GYRO_WINDOW_SIZE;
            int totalDegree = 0;
            int count = 0;
            for (int i = 0; i < GYRO_WINDOW_SIZE; i++) {
                if (avaAccuracy <= gyroAccuracies.get(i)) {
                    count++;
                    totalDegree += gyroDegrees.get(i);
                }
            }
            // The most accurate sample is never below the mean, so count is at least 1 here.
            if (count > 0) {
                gyroDirection[0] = totalDegree / count;
                gyroDirection[0] = (gyroDirection[0] + 720) % 360;
            }
            gyroBaseDegree = -1;
            gyroDegrees.clear();
            gyroAccuracies.clear();
            gyroDirection[1] = (degreePitch + 720) % 360;
            gyroDirection[2] = (degreeRoll + 720) % 360;
        }
        // Set on every accepted call, even while the window is filling, so the result carries the
        // last smoothed triple, or -1 values before any window has completed.
        result.setResult(getDirectionDegree());
        return true;
    }

    /**
     * The first three cases return the stored array itself, so a caller that writes into it
     * changes this calculator's state. Example: gyro 100 and compass 120 differ by 20, giving 110.
     * Gyro 10 and compass 350 differ by 340, which exceeds 40, so gyro is returned and no average
     * is taken across north.
     */
    public int[] getDirectionDegree() {
        if (gyroDirection[0] == -1) {
            return dirDirection;
        }
        if (dirDirection[0] == -1) {
            return gyroDirection;
        }
        if (Math.abs(gyroDirection[0] - dirDirection[0]) > 40) {
            return gyroDirection;
        } else {
            int[] direction = new int[3];
            direction[0] = (gyroDirection[0] + dirDirection[0]) / 2;
            direction[1] = (gyroDirection[1] + dirDirection[1]) / 2;
            direction[2] = (gyroDirection[2] + dirDirection[2]) / 2;
            return direction;
        }
    }
}
