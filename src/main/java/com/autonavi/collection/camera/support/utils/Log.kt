/*
 * Sends messages to logcat under one shared tag, at debug level unless told otherwise.
 */
package com.autonavi.collection.camera.support.utils

import android.util.Log

private const val TAG = "CameraLib"

/**
 * 相机库日志，level 为 [Log] 的级别
 */
fun log(msg: String, level: Int = Log.DEBUG) {
    Log.println(level, TAG, msg)
}

/**
 * The String extension would compile to the same static log(String, int) signature as the function
 * above, so it needs a different JVM name.
 */
@JvmName("logText")
fun String.log(level: Int = Log.DEBUG) = log(this, level)
