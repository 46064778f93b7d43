package com.autonavi.collection.imu.logger;

import android.hardware.TriggerEvent;

import androidx.annotation.NonNull;

import unnamed.ImuRecordEntity;
import unnamed.GpsRecord;
import unnamed.ImuAttitudeEntity;
import unnamed.ImuAccelEntity;
import unnamed.LinearAccEntity;
import unnamed.ImuLocationEntity;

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
    void loggerLinearAac(@NonNull LinearAccEntity linearAccBean);

    /**
     * 打印 重力加速度
     *
     * @param gravityBean 重力加速度数据
     */
    void loggerGravity(@NonNull ImuAccelEntity gravityBean);

    /**
     * 打印 加速度 （含g，即重力加速度）
     *
     * @param accBean 加速度数据
     */
    void loggerAac(@NonNull ImuRecordEntity accBean);

    /**
     * 打印 角速度
     *
     * @param gyrBean 角速度数据
     */
    void loggerGyr(@NonNull ImuAttitudeEntity gyrBean);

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
    void loggerGps(@NonNull GpsRecord gpsBean);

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
    void loggerMagnetic(@NonNull ImuLocationEntity magnetic);
}
