package com.autonavi.collection.camera

/**
 * 错误码到数据
 */
data class Code2Data<out T>(
    val code: Int,
    val data: T? = null
)
