/*
 * Null-tolerant collection helpers that treat a null receiver as empty.
 */
package com.autonavi.floor.android.ui.kotlin.extension

/**
 * 获取 [Collection] 中第一个非空元素
 */
inline fun <T> Iterable<T?>?.firstNotnullElement(): T? {
    // A null receiver or an all-null iterable yields null.
    return this?.firstOrNull {
        it != null
    }
}

inline fun <T> Collection<T>?.sizeOrZero(): Int = this?.size ?: 0
