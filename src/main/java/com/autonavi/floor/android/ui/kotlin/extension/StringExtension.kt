/*
 * Treats null and zero-length strings alike as empty; whitespace still counts as content.
 */
package com.autonavi.floor.android.ui.kotlin.extension

fun String?.isNullOrEmpty(): Boolean {
    return this == null || length == 0
}
