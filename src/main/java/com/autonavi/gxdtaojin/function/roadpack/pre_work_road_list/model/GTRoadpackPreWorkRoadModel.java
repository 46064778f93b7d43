/*
 * Data holder for one road of a road package as the server reports it: parseRoadModels fills the
 * public fields directly, and the presenter reads them through the getters when building list
 * items and status text.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.model;

/**
 * 道路包中的道路信息（服务器返回）
 */
public class GTRoadpackPreWorkRoadModel {

    public String taskId;            // 拍摄任务的 ID
    public String roadId;            // 道路编号

    public double finishRate;        // 道路完成率
    public double reportRate;        // 上报率
    public double totalPrice;
    public int totalLength;          // 道路总长度
    public int status;               // 状态：2 表示已提交，-1 表示已过期
    public int collectType;          // 采集类型
    public int taskType;         // 任务类型

    // ---------------------- API ---------------------- //

    public int getTotalLength() {
        return totalLength;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getRoadID() {
        return roadId;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public double getReportRate() {
        return reportRate;
    }

    public int getStatus() {
        return status;
    }

    public int getCollectType() {
        return collectType;
    }

    public String getTaskID() {
        return taskId;
    }

    public boolean isGateTask() {
        // Tests only the lowest bit of collectType and ignores the other bits: 1 and 3 give true,
        // while 0 and 2 give false.
        return ((collectType & 1) == 1);
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * 是否已提交
     */
    public boolean isSubmitted() {
        return (status == 2);
    }
}
