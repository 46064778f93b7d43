package com.autonavi.floor.android.kotlin.extension

/**
 * 判断 Boolean 元素是否是 true
 */
fun Boolean?.isTrue(): Boolean {
    if (this == null) {
        return false
    }
    return this
}

/**
 * 判断 Boolean 元素是否是  false
 */
fun Boolean?.isFalse(): Boolean {
    // null is neither true nor false here: isTrue() and isFalse() both return false for it.
    if (this == null) {
        return false
    }
    return !this
}

/**
 * 判断 Boolean 元素是否是 null 或 true
 */
inline fun Boolean?.isNullOrTrue(): Boolean = this == null || this == true

/**
 * 判断 Boolean 元素是否是 null 或 false
 */
inline fun Boolean?.isNullOrFalse(): Boolean = this == null || this == false

/**
 * 将一个 Float 元素转为相同元素，且长度为 size 的数组
 */
inline fun Float.toArrayWithSize(size: Int): FloatArray {
    // e.g. 1.5f.toArrayWithSize(3) gives [1.5, 1.5, 1.5]; a negative size throws.
    return FloatArray(size) {
        return@FloatArray this
    }
}
