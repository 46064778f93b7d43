/*
 * Contract for an IMU recorder: start, check and stop recording per user and task ID, build a
 * relative path, and delete stored data.
 */
package com.autonavi.collection.imu.controller

interface IPrinefenImuController {

    fun tryRecordWithUserID(uid: String, taskID: String): Boolean
    /** 采集是否正在进行 */
    fun isRecording(): Boolean
    /** 停止采集 */
    fun stopRecord(): Boolean
    fun createRelativePathWithUserID(uid: String, taskID: String): String
     fun deleteAllImuData()
    /**
     * 删除对应用户ID 和 taskID 的Imu 数据
     * */
    fun deleteAllImuDataWithUserID(uid: String, taskID: String)


}
