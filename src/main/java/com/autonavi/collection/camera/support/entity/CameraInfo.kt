package com.autonavi.collection.camera.support.entity

import android.hardware.camera2.CameraCharacteristics

/**
 * 后置相机信息
 */
data class CameraInfo(val id: String,
                      val characteristics: CameraCharacteristics)
