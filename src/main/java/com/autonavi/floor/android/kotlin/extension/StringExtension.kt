/*
 * Null-safe emptiness check: true for null or a zero-length string.
 */
package com.autonavi.floor.android.kotlin.extension

inline fun String?.isNullOrEmpty(): Boolean = this == null || length == 0
