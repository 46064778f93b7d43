/*
 * Combines a locally stored task and its network record into one list item, with each accessor
 * choosing which source wins. Name, address and type prefer the database. Main point ID, expire
 * time and price prefer the network, and the task ID comes only from the network. Either source
 * may be null.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.entity

import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask

/**
 * desc: 主页列表的列表
 */
class WaitSubmitModel(
        /**
         * 数据库的实体数据
         */
        var database: FineIndoorTask?,
        /**
         * 网络请求的实体数据
         */
        var network: RecordListResponse.TaskInfo?,
        /**
         * 已完成数量
         */
        var finishCount: Int = 0,
        /**
         * 总的任务数量
         */
        var totalCount: Int = 0,
        /**
         * 任务的预计收益
         */
        var predictTaskIncome: Double = 0.0,
        /**
         * 任务是否已完成标记
         */
        var isCompletedTask: Boolean = false) {

    /**
     * 任务的ID
     */
    fun taskID(): String? {
        return network?.taskId
    }

    /**
     * 任务的地址
     */
    fun address(): String? {
        return database?.taskAddress ?: network?.taskAddress
    }

    /**
     * 任务的主点ID
     */
    fun zhudianID(): String? {
        return network?.zhudianId ?: database?.zhudianId
    }

    /**
     * 时间文本
     */
    fun timeTips(): String {
        // Uses the network expire time, else the database seconds; the !! throws if both are null.
        // The suffix is 已过期 only when the network status is -1.
        return TimeUtil.formatUnixTime2(
                (network?.expireTime
                        ?: database?.expireTimeSeconds)!!) + " " + if (network?.auditStatus != null && network?.auditStatus == -1) "已过期" else "过期"
    }

    /**
     * 任务的价格
     */
    fun price(): Double? {
        // Task type 2 falls back to the database guide price; any other type, including null or no
        // network record, falls back to predicted income.
        return if (network?.taskType != 2) {
            network?.expectMoney ?: database?.predictTaskIncome
        } else {
            network?.expectMoney ?: database?.guidePrice
        }
    }

    /**
     * 是否过期
     */
    fun isExpired(): Boolean {
        return network?.auditStatus != null && network?.auditStatus == -1
    }

    /**
     * 任务名称
     */
    fun taskName(): String? {
        return database?.taskName ?: network?.taskName
    }

    /**
     * 任务的类型
     */
    fun taskType(): Int? {
        val task = database
        // A non-null database task decides the type even when its localTaskType is null; the
        // network type is used only without one.
        return if (task != null) task.localTaskType else network?.taskType
    }
}
