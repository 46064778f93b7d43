/*
 * Callback contract a presenter uses to drive a community-pack submission screen. It shows the
 * item list and a status, and reports progress per pack, POI and photo. It then reports the
 * outcome: either a result carrying the failed entries, or a failure with its reasons.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public interface CommunitySubmitView {

    void showItems(List<SubmitItem> data);

    void showStatus(String tipMsg, @StatusUtil.CommunitySubmitStatus int displayStatus);

    void updateProgress(CommunityPack pack, SinglePoi singlePoi, Photo photo, double progress);

    void showSubmitResult(CommunityPack pack, Set<CommunityPackSubmitResultFailReason> failPoiAndImgs);

    void showSubmitFailure(CommunityPack pack, Set<CommunityPackSubmitResultFailReason> reasons);

    void dismissLoading();

    void showPack(CommunityPack communityPack);
}
