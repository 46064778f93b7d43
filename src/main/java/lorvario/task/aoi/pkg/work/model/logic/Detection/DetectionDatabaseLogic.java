/*
 * Writes a detection reply into the local database: the reply's overall status becomes the point's
 * task status, and each per-photo verdict becomes that photo's status. setParams must supply the
 * order ID and the parsed DetectionNetworkResponse under "response". run queues the work on
 * ThreadDispatcher's serial queue, and the outcome goes out through markResult along with the same
 * response object.
 */
package lorvario.task.aoi.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

@Logic("区域任务.区域包.作业.数据库.区域点检测数据库更新")
public class DetectionDatabaseLogic extends BaseAsynLogic {

    private String taskId;
    private DetectionNetworkResponse networkResponse;

    /**
     * Reports 5 and stops when the reply, its data, the point or the photo list is missing;
     * otherwise it ends with 4.
     */
    private void updateLocalRecords() {
        if (null == networkResponse || null == networkResponse.data) {
            markResult(5, networkResponse);
            return;
        }
        SinglePoi singlePoi = CommunityDatabase
                .getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
        if (null == singlePoi) {
            markResult(5, networkResponse);
            return;
        }
        /*
        * 根据检测的返回结果更新任务状态，其他返回值时状态保持不变；
        * */
        int status = singlePoi.getStatus();
        // Example: a reply status of 0 sets the point to 1, and 1 or 2 set it to 4. Any other
        // value, such as 3, writes back the unchanged status.
        if (networkResponse.data.status == 0) {
            status = 1;
        } else if ((networkResponse.data.status == 1) || (networkResponse.data.status == 2)) {
            status = 4;
        }
        singlePoi.setStatus(status);
        CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(singlePoi);

        List<DetectionNetworkResponse.Data.PicStatus> picStatusList
                = networkResponse.data.pic_list;
        // The point's new status is already saved here, so a reply without pic_list still changes
        // the point even though 5 is reported.
        if (null == picStatusList) {
            markResult(5, networkResponse);
            return;
        }
        PhotoDao photoDao = CommunityDatabase.getInstance().getPhotoDao();
        for (int i = 0; i < picStatusList.size(); i++) {
            DetectionNetworkResponse.Data.PicStatus picStatus = picStatusList.get(i);
            if (null == picStatus.pic_id) {
                continue;
            }
            Photo photo = photoDao.selectedPhotoWithPicID(picStatus.pic_id);
            if (null == photo) {
                continue;
            }
            // A valid of 0 gives photo status 1 and a valid of 1 gives 2; other values keep the
            // status but still write the photo back. Entries with no pic_id, or with no local
            // photo, are skipped.
            if (picStatus.valid == 0) {
                photo.setPhotoStatus(1);
            }
            if (picStatus.valid == 1) {
                photo.setPhotoStatus(2);
            }
            photoDao.update(photo);
        }
        markResult(4, networkResponse);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
        networkResponse = (DetectionNetworkResponse) params.get("response");
    }

    @Override
    public void run() {
        ThreadDispatcher.serialQueue(this::updateLocalRecords);
    }
}
