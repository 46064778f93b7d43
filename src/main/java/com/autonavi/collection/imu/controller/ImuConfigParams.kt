package com.autonavi.collection.imu.controller

/**
 * Every field is nullable, so whoever reads these params must supply defaults.
 */
data class ImuConfigParams(
        // 用户ID
        val uid: String?,
        // taskId
        val taskId: String?,
        /** 传感器更新的频率 */
        val frequency: Int?,
        /** 当前Task 对应的 Imu数据的最大大小 */
        val maxDiskSizePerTask: Long?,
        val canUpload: Boolean?
)
