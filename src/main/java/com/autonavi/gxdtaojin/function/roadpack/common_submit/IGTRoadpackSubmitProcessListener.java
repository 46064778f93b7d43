/*
 * Progress and outcome callbacks for road-package submission, registered through
 * IGTRoadpackSubmitManager. They report a pause for mobile data, per-package status, each photo's
 * success with its price, and each package's success, failure or cancellation with reasons. A
 * final call carries every package's result.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import androidx.annotation.WorkerThread;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;

import java.util.List;
import java.util.Set;

/**
 * WorkerThread marks these callbacks as called off the main thread, so work that touches views has
 * to be moved to the UI thread.
 */
@WorkerThread
public interface IGTRoadpackSubmitProcessListener {
    /**
     * 由于手机流量，提交暂停
     */
    void onTaskSuspendedForMobileNetwork();

    /**
     * 所有包提交完成的回调
     * @param results 所有包的提交结果
     */
    void onAllPackageDidSubmit(List<GTRoadpackSubmitResult> results);

    /**
     * 某个包的提交状态更新
     */
    void onPackageStateUpdate(String pkgID, GTRoadpackSubmitStatus status);

    /**
     * 图片提交成功的回调
     */
    void onPhotoSubmitSuccess(RoadpackTaskInfo pkgInfo, PoiRoadTaskInfo taskInfo, PoiRoadDetailInfo detailInfo, double price);
    /**
     * 某个包道路提交成功的回调
     */
    void onPackageDidSubmitSuccess(RoadpackTaskInfo pkgInfo);

    /**
     * 某个包提交失败的回调
     */
    void onPackageDidSubmitFailed(RoadpackTaskInfo pkgInfo, Set<GTRoadpackSubmitFailedResult> failedReasons);

    /**
     * 某个包提交取消的回调
     */
    void onPackageDidCancel(RoadpackTaskInfo pkgInfo, Set<GTRoadpackSubmitFailedResult> failedReasons);
}
