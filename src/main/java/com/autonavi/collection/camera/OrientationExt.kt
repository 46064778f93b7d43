package com.autonavi.collection.camera

/**
 * 是否为 [OrientationDef] 支持的角度：0、90、180、270
 */
fun Int.isValidOrientation() = this == 0 || this == 90 || this == 180 || this == 270
