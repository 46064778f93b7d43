/*
 * Callback contract for submit progress: an implementation receives per-photo success with a
 * completion percentage, per-package success, failure or cancel with the set of fail reasons,
 * status changes keyed by package name, a notice that work is suspended for a mobile network, and
 * a final call carrying the list of package results.
 */
package lorvario.task.aoi.pkg.submit.interfaces;

import java.util.List;
import java.util.Set;

import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public interface ICommunityPackSubmitProcess {
    void onAllPackageDidSubmit(List<CommunityPackSubmitResult> result);
    void onTaskSuspendedForMobileNetwork();
    void onPackageDidCancel(CommunityPack pkg, Set<CommunityPackSubmitResultFailReason> reasons);
    void onPackageDidSubmitSuccess(CommunityPack pkg);
    void onPackageDidSubmitFailed(CommunityPack pkg, Set<CommunityPackSubmitResultFailReason> reasons);
    void onPackageStateUpdate(String pkgName, @StatusUtil.CommunitySubmitStatus int status);
    void onPhotoSubmitSuccess(CommunityPack pkg, SinglePoi poi, Photo photo, double percentFinish);
}
