package com.autonavi.collection.imu.logger;

import android.hardware.TriggerEvent;

import androidx.annotation.NonNull;

import com.autonavi.collection.imu.database.entity.ACC;
import com.autonavi.collection.imu.database.entity.GPS;
import com.autonavi.collection.imu.database.entity.GYR;
import com.autonavi.collection.imu.database.entity.Gravity;
import com.autonavi.collection.imu.database.entity.LinearAcc;
import com.autonavi.collection.imu.database.entity.Magnetic;

/**
 * Imu打印 入库
 * <p>
 * linearAccBean 译为线加速度
 * gravityBean   译为重力加速度
 * accBean       译为加速度（含g，即重力加速度）
 * gyrBean       译为角速度
 * stepBean      译为步数
 * gpsBean       译为gps
 * rpyBean       译为手机姿态角
 */
public interface IImuPrinter {
    /**
     * 打印 线加速度
     *
     * @param linearAccBean 线加速度数据
     */
    void loggerLinearAac(@NonNull LinearAcc linearAccBean);

    /**
     * 打印 重力加速度
     *
     * @param gravityBean 重力加速度数据
     */
    void loggerGravity(@NonNull Gravity gravityBean);

    /**
     * 打印 加速度 （含g，即重力加速度）
     *
     * @param accBean 加速度数据
     */
    void loggerAac(@NonNull ACC accBean);

    /**
     * 打印 角速度
     *
     * @param gyrBean 角速度数据
     */
    void loggerGyr(@NonNull GYR gyrBean);

    /**
     * 打印 步数
     *
     * @param step 步数
     */
    void loggerStepCounter(int step);

    /**
     * 打印 gps
     *
     * @param gpsBean gpsBean
     */
    void loggerGps(@NonNull GPS gpsBean);

    /**
     * 打印 rpy（手机姿态角）
     *
     * @param rpyBean 手机姿态角数据
     */
    void loggerRpy(@NonNull TriggerEvent rpyBean);

    /**
     * 打印 磁强计
     *
     * @param magnetic 磁强计
     */
    void loggerMagnetic(@NonNull Magnetic magnetic);
}
