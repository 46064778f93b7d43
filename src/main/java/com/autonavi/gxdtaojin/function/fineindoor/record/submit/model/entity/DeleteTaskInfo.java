/*
 * Holds the zhudian id and task id of one task package, both set by the constructor.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

/**
 * 提交失败的任务包
 */

public class DeleteTaskInfo {
    public String zhudianId;
    public String taskId;

    public DeleteTaskInfo(String zhudianId, String taskId) {
        this.zhudianId = zhudianId;
        this.taskId = taskId;
    }
}
