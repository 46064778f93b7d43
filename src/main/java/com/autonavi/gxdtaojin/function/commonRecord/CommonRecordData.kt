/*
 * Holds one task record as plain mutable fields: identity and text, money, validity, and
 * submission counts. Every field has a default, so an instance can be used before any value is
 * set.
 */
package com.autonavi.gxdtaojin.function.commonRecord

open class CommonRecordData {

    // 任务id
    var taskId: String? = null
    // 任务名称
    var taskName: String? = null
    // 任务地址
    var taskAddress: String? = null

    var unitPrice: String? = null
    var rewardMoney: String? = null
    /**
     * Both money amounts are non-null Floats starting at 0, while unitPrice and rewardMoney stay
     * nullable strings.
     */
    var actualMoney: Float = 0f
    var expectMoney: Float = 0f

    var taskValid: Boolean? = null
    // 提交超时时间
    var expireTime: Long? = null
    // 提交数据错误信息
    var inValidReason: String? = null

    var submitTime: Long? = null
    /**
     * submitNum defaults to 0, unlike the other counts, which stay null until they are set.
     */
    var submitNum: Int = 0
    var submitPhotoCount: Int? = null
    var submitFloorCount: Int? = null
    // 以下提交详情参数
    var passNum: Int? = null
    var failNum: Int? = null
    var validFloor: Int? = null
    var validShop: Int? = null

}
