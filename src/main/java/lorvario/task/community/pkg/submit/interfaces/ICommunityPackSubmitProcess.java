/*
 * Declares the callbacks a submit-progress listener receives: package state changes typed by the
 * CommunitySubmitStatus annotation, one call per uploaded photo with its pack, poi and fractional
 * progress, per-package success, failure or cancel with a set of failure reasons, a suspension for
 * mobile network, and a final call with a list of package results.
 */
package lorvario.task.community.pkg.submit.interfaces;

import java.util.List;
import java.util.Set;

import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * <p>Description: 数字化包提交监听;</p>
 */
public interface ICommunityPackSubmitProcess {

    void onPackageStateUpdate(String packageName, @StatusUtil.CommunitySubmitStatus int state);
    /** 图片提交成功 逐条提交 */
    void onPhotoSubmitSuccess(CommunityPack pack, SinglePoi poi,
                              Photo photo, double submitProgress);
    /** 提交全部结束 */
    void onAllPackageDidSubmit(List<CommunityPackSubmitResult> results);

    void onTaskSuspendedForMobileNetwork();

    void onPackageDidSubmitSuccess(CommunityPack pack);
    void onPackageDidSubmitFailed(CommunityPack pack, Set<CommunityPackSubmitResultFailReason> reason);

    /** 直接取消 */
    void onPackageDidCancel(CommunityPack pack, Set<CommunityPackSubmitResultFailReason> reason);
}
