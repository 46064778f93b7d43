/*
 * Turns camera image-format codes and hardware support-level codes into readable names for logs.
 */
package com.autonavi.collection.camera.support.utils

import android.os.Build

/**
 * Codes not listed come back as their decimal string.
 */
fun formatCode2String(code: Int) = when (code) {
    0 -> "UNKNOWN"
    4 -> "RGB_565"
    16 -> "NV16"
    17 -> "NV21"
    20 -> "YUY2"
    32 -> "RAW_SENSOR"
    34 -> "PRIVATE"
    35 -> "YUV_420_888"
    36 -> "RAW_PRIVATE"
    37 -> "RAW10"
    38 -> "RAW12"
    39 -> "YUV_422_888"
    40 -> "YUV_444_888"
    41 -> "FLEX_RGB_888"
    42 -> "FLEX_RGBA_8888"
    256 -> "JPEG"
    257 -> "DEPTH_POINT_CLOUD"
    538982489 -> "Y8"
    842094169 -> "YV12"
    1144402265 -> "DEPTH16"
    1212500294 -> "HEIC"
    1768253795 -> "DEPTH_JPEG"
    else -> "$code"
}

fun supportLevelCode2String(code: Int?) = when (code) {
    0 -> "LIMITED"
    1 -> "FULL"
    2 -> "LEGACY"
    // Level 3 gets its name only on API 24 and later; below that it prints as "3".
    3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) "LEVEL-3" else "$code"
    else -> "$code"
}
