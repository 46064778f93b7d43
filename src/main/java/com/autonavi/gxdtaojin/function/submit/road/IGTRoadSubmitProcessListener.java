package com.autonavi.gxdtaojin.function.submit.road;

import androidx.annotation.WorkerThread;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;

import java.util.List;
import java.util.Set;

/**
 * 提交过程的监听器
 * 提供提交的相关消息
 * 整个过程中，同一时间只有一个道路在提交
 */
@WorkerThread
public interface IGTRoadSubmitProcessListener {

    /**
     * 通知所有排队的道路已经全部被提交完（无论成功还是失败）
     * @param results 包含所有上传的道路结果
     */
    void onAllRoadsDidSubmit(List<GTRoadSubmitResult> results);

    /**
     * 单个点株提交成功
     */
    void onPhotoSubmitSuccess(PoiRoadTaskInfo taskInfo,
                              PoiRoadDetailInfo poiRoadDetailInfo,
                              double totalProgress);

    /**
     * 某条道路被取消提交
     * 在提交之前可能因网络问题、删道路等问题被取消
     * 包含不支持位置提出也算取消
     * 如果被取消，那么后面将不会上传
     * 会继续上传队列中的下一条道路
     */
    void onRoadDidCancel(PoiRoadTaskInfo taskInfo, Set<GTRoadSubmitFailedResult> failureReasons);

    /**
     * 某条道路提交失败的回调
     * 表示某条道路没有全部上传成功
     * 一条道路全部上传成功后，才会回调到submit success
     */
    void onRoadDidSubmitFailed(PoiRoadTaskInfo taskInfo, Set<GTRoadSubmitFailedResult> failureReasons);

    /**
     * 某条道路全部提交成功（失败的点株数目为0）
     */
    void onRoadDidSubmitSuccess(PoiRoadTaskInfo taskInfo);

    /**
     * 当前的状态更新情况
     */
    void onStateUpdate(String taskID, GTRoadpackSubmitStatus newState);

    /**
     * 任务暂停，因为使用了移动数据网络
     * 终端，如果恢复任务，那么继续使用当前的网络使用策略
     * 恢复提交接口：resumeSubmitEvenUseMobileNetwork()
     */
    void onTaskSuspendedForMobileNetwork();

}
