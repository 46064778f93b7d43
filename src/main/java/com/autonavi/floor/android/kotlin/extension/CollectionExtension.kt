/*
 * Null-tolerant collection helpers: a null receiver gives null for the first non-null element and
 * 0 for the size.
 */
package com.autonavi.floor.android.kotlin.extension

/**
 * 获取集合中第一个不为空的元素
 */
inline fun <T> Iterable<T>?.firstNotnullElement(): T? {
    if (this == null) {
        return null
    }
    return firstOrNull { it != null }
}

inline fun <T> Collection<T>?.sizeOrZero(): Int = this?.size ?: 0
