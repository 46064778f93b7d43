/*
 * Callback contract for submitting fine indoor task packages: state changes keyed by entranceNo,
 * each photo that uploads successfully with a progress value, and the three endings of success,
 * failure or cancel, the last two carrying a set of failure reasons.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces;

import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResultFailReason;

import java.util.Set;

import lorvario.task.region.submit.util.StatusUtil;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

public interface ISubmitProcess {

    /**
     * 提交的包状态发生变化，如果包不在 map 内，则不执行 callback
     */
    void onPackageStateUpdate(String entranceNo, @StatusUtil.CommunitySubmitStatus int state);

    /// 数据包里，某个照片是否提交成功
    void onPhotoSubmitSuccess(FineIndoorTask t, FineIndoorPhoto photo, double progress);
    void onPackageDidSubmitSuccess(FineIndoorTask t);
    void onPackageDidSubmitFailed(FineIndoorTask t, Set<TaskSubmitResultFailReason> failReasons);
    void onPackageDidCancel(FineIndoorTask t, Set<TaskSubmitResultFailReason> failReasons);

}
