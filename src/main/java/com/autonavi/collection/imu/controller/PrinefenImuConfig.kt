/*
 * Internal constants shared by the controller package: a log tag and a per-database record limit.
 */
package com.autonavi.collection.imu.controller

/** 日志标签 */
internal const val TAG = "PrinefenImuController"

internal const val MAX_RECORD_COUNT_PER_DB = 10_000
