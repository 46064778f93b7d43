/*
 * Receiver for a sensor-event stream: trigger events, status codes, GPS records and several IMU
 * readings (acceleration, location, linear acceleration, attitude, raw records), each delivered
 * through its own callback.
 */
package unnamed;

import android.hardware.TriggerEvent;

import androidx.annotation.NonNull;

public interface MessageEventListener {
    void onTrigger(@androidx.annotation.NonNull TriggerEvent event);
    void onImuAccel(@NonNull ImuAccelEntity event);
    void onStatus(int status);
    void onGpsRecord(@NonNull GpsRecord event);
    void onImuLocation(@NonNull ImuLocationEntity event);
    void onLinearAcc(@NonNull LinearAccEntity event);
    void onImuAttitude(@NonNull ImuAttitudeEntity event);
    void onImuRecord(@NonNull ImuRecordEntity event);
}
