/*
 * Runtime checks that throw RuntimeException when they fail.
 */
package com.autonavi.collection.camera.support.utils

import android.os.Looper

/**
 * Throws when predicate is true; msg is evaluated only in that case.
 */
internal fun assertIf(predicate: Boolean, msg: () -> String) {
    if (predicate) {
        throw RuntimeException(msg())
    }
}

internal fun assertMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw RuntimeException("在子线程执行了必须在主线程执行的函数！")
    }
}
