/*
 * Null-aware Boolean checks where each function decides on its own whether null counts as a match.
 */
package com.autonavi.floor.android.ui.kotlin.extension

/**
 * [Boolean] 是否为 `true`
 */
inline fun Boolean?.isTrue(): Boolean = this ?: false

/**
 * [Boolean] 是否为 `false`
 */
inline fun Boolean?.isFalse(): Boolean = this?.not() ?: false

/**
 * Null counts as true here, unlike isTrue, where null gives false.
 */
inline fun Boolean?.isNullOrTrue(): Boolean = this == null || this == true

inline fun Boolean?.isNullOrFalse(): Boolean = this == null || !this
