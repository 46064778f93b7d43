/*
 * Callbacks that follow a region package submission: each photo's success with a progress value, a
 * pause while the user decides whether to allow mobile data, a package's final success, failure or
 * cancel with its failure reasons, status changes keyed by package order id, and one call when
 * every package is done.
 */
package lorvario.task.region.submit.interfaces;

import java.util.List;
import java.util.Set;

import lorvario.task.region.submit.model.entity.RegionPackSubmitResult;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;
import lorvario.task.region.submit.util.StatusUtil;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public interface IRegionPackSubmitProcess {

    // 单张图片提交完成
    void onPhotoSubmitSuccess(RegionPack taskInfo, RegionSinglePoi buildingInfo, RegionPhoto photoInfo, double progress);

    // 因移动网络暂停提交，等待用户网络状态选择
    void onTaskSuspendedForMobileNetwork();

    // 任务提交成功
    void onPackageDidSubmitSuccess(RegionPack newTaskInfo);

    // 任务提交失败
    void onPackageDidSubmitFailed(RegionPack newTaskInfo, Set<RegionPackSubmitResultFailReason> failureReasons);

    // 任务被取消
    void onPackageDidCancel(RegionPack newTaskInfo, Set<RegionPackSubmitResultFailReason> failureReasons);

    // 任务包状态更新
    void onPackageStateUpdate(String pkgOrderId, @StatusUtil.CommunitySubmitStatus int status);

    /**
     * Receives one RegionPackSubmitResult per package once the whole batch has ended.
     */
    void onAllPackageDidSubmit(List<RegionPackSubmitResult> submitResults);
}
