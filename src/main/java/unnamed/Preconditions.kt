/*
 * Throws RuntimeException when the given condition is true, or when called off the Android main
 * thread.
 */
package unnamed

import android.os.Looper

inline fun checkCondition(cond: Boolean, msg: () -> String) {
    if (cond) {
        throw RuntimeException(msg())
    }
}

fun checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw RuntimeException("在子线程执行了必须在主线程执行的函数！")
    }
}
