/*
 * Decides whether a photo may be taken now and supplies the position, heading, GPS data and
 * rotation matrix saved with it. enable starts the app's location client check, the GPS listener
 * and the rotation-vector sensor. disable stops the listener and the sensor that enable
 * registered. onSensorChanged keeps orientation and rotateMatrix current for the getters.
 * canToShot reads the best fix from LocationSourceManager and the speed from the GPS listener.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsLocationListener;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;

/**
 * 拍照前的检测：定位、定位精度、连拍时的速度与拍摄时段。
 * 启用期间监听 GPS 和旋转矢量传感器，保存照片时从这里取当前位置、拍摄方向、GPS 信息和旋转矩阵。
 */
public class CPCameraInfoCheckManager implements SensorEventListener {
    private final int accuracyLimit;
    private final float rideMaxSpeed;
    private final long sunRiseTime;
    private final long sunSetTime;
    private final CPCameraErrorTransfer errorTransfer;
    private final SensorManager sensorManager;
    private final GpsLocationListener gpsListener;
    @Nullable
    private float[] rotateMatrix;
    private int orientation;
    private int shotGap;

    /**
     * @param accuracyLimit 允许拍摄的最大定位精度（米）
     * @param rideMaxSpeed  连拍允许的最大速度（km/h），小于等于 0 时不检测
     * @param sunRiseTime   今天的日出时间，小于等于 0 时不检测时段
     * @param sunSetTime    今天的日落时间
     */
    public CPCameraInfoCheckManager(Activity activity, int accuracyLimit, float rideMaxSpeed, long sunRiseTime, long sunSetTime, CPCameraErrorTransfer errorTransfer) {
        this.accuracyLimit = accuracyLimit;
        this.rideMaxSpeed = rideMaxSpeed;
        this.sunRiseTime = sunRiseTime;
        this.sunSetTime = sunSetTime;
        this.errorTransfer = errorTransfer;
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        this.gpsListener = new GpsLocationListener(activity) {
            @Override
            public void onGpsError(int errorCode, String errorMessage) {
                // Only the GPS-disabled error is forwarded; other error codes are dropped.
                if (errorCode == GPS_ERROR_DISABLED) {
                    errorTransfer.postError(CPCameraErrorTransfer.GPS_DISABLED, errorMessage);
                }
            }

            @Override
            public void onGpsInfoChanged(GpsInfo gpsInfo) {
            }
        };
    }

    public void enable() {
        // the checks read the fix of the app's location client, which starts here when it hasn't yet
        LocationSourceManager.getInstance().checkLocation();
        gpsListener.startLocating();
        // Without a SensorManager or rotation-vector sensor no heading arrives, so orientation
        // stays 0 and rotateMatrix stays null.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void disable() {
        gpsListener.stopLocating();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * 连拍间隔（秒）
     */
    public void setShotGap(int shotGap) {
        this.shotGap = shotGap;
    }

    /**
     * 检测当前是否可以拍摄，不能拍摄时按 showError 通过 errorTransfer 提示原因。
     *
     * @param shotMode 1 连拍，2 单拍
     */
    public boolean canToShot(int shotMode, boolean showError) {
        PersonLocation location = getCurLocation();
        int error = CPCameraErrorTransfer.NO_ERROR;
        String hint = null;
        // Checks run in order and the first failure wins: no fix, then accuracy, then speed and
        // time window. The speed and time checks apply only in burst mode (1).
        if (location == null) {
            error = CPCameraErrorTransfer.LOCATION_FAILED;
            hint = "定位失败，请稍后再拍";
        } else if (location.mAcr > accuracyLimit) {
            error = CPCameraErrorTransfer.LOW_PRECISION_NO_SHOT;
            hint = "当前定位精度较差，请稍后再拍";
        } else if (shotMode == 1 && rideMaxSpeed > 0 && gpsListener.getGpsInfo().getSpeed() * 3.6f > rideMaxSpeed) {
            error = CPCameraErrorTransfer.OVER_SPEED;
            hint = "当前速度过快，请减速后再拍";
        } else if (shotMode == 1 && isOutOfDaylight(System.currentTimeMillis())) {
            error = CPCameraErrorTransfer.OVER_TIME;
            hint = "当前不在可拍摄时段";
        }
        if (error == CPCameraErrorTransfer.NO_ERROR) {
            return true;
        }
        if (showError) {
            errorTransfer.postError(error, hint);
        }
        return false;
    }

    private boolean isOutOfDaylight(long now) {
        // Both times must be positive for the window to apply. They are compared with
        // System.currentTimeMillis, so they are epoch milliseconds, and a time exactly at sunrise
        // or sunset counts as inside.
        return sunRiseTime > 0 && sunSetTime > 0 && (now < sunRiseTime || now > sunSetTime);
    }

    @Nullable
    public PersonLocation getCurLocation() {
        return LocationSourceManager.getInstance().getBestLocation();
    }

    /**
     * 拍摄方向：手机背面朝向的方位角（0-359 度）
     */
    public int getCurOrientation() {
        return orientation;
    }

    public GpsInfo getCurGpsInfo() {
        return gpsListener.getGpsInfo().copy();
    }

    @Nullable
    public float[] getCurRotateMatrix() {
        // onSensorChanged builds a new array on each event, so an array returned here is not
        // changed later by this class.
        return rotateMatrix;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] matrix = new float[9];
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        float[] remapped = new float[9];
        // Remapping X to X and Z to Y treats the phone as held upright. The azimuth then follows
        // the direction the back camera faces.
        SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
        float[] values = new float[3];
        SensorManager.getOrientation(remapped, values);
        // getOrientation gives the azimuth in radians from -π to π. Adding 360 before the modulo
        // maps it to 0-359, so -90° becomes 270.
        orientation = ((int) Math.round(Math.toDegrees(values[0])) + 360) % 360;
        // The matrix kept for getCurRotateMatrix is the one before remapping; only orientation
        // uses the remapped one.
        rotateMatrix = matrix;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
