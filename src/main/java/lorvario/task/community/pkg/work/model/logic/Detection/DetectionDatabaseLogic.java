/*
 * Applies a point-check reply to local storage on the serial dispatcher queue. It maps the reply's
 * overall status onto the stored point's status, then maps each listed picture's validity onto the
 * matching photo, saving each row as it goes. It ends with code 4 once the photo pass finishes. It
 * ends with code 5 if the reply, its data block, the point or the picture list is missing.
 */
package lorvario.task.community.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 *  点数据库更新
 */
@Logic("院内任务.院内包.作业.数据库.院内点检测数据库更新")
public class DetectionDatabaseLogic extends BaseAsynLogic {

    private DetectionNetworkResponse networkResponse;

    private String taskId;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
        // Expects the already parsed DetectionNetworkResponse object that the check request
        // produced, stored under "response".
        networkResponse = (DetectionNetworkResponse) params.get("response");
    }

    @Override
    public void run() {
        ThreadDispatcher.serialQueue( () -> {
                    applyDetectionResult();
                }
        );
    }

    private void applyDetectionResult() {
        if (networkResponse != null && networkResponse.data != null) {
            SinglePoi singlePoi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
            if (singlePoi == null) {
                markResult(5, networkResponse);
                return;
            }
            int poiStatus =  singlePoi.getStatus();
            // Reply status 0 gives point status 1, and 1 or 2 both give 4; any other value keeps
            // the stored status, which is still written back.
            switch(networkResponse.data.status) {
                case 0:
                    poiStatus = 1;
                    break;
                case 1:
                    poiStatus = 4;
                    break;

                case 2:
                    poiStatus = 4;
                    break;

            }
            singlePoi.setStatus(poiStatus);
            CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(singlePoi);


            List<DetectionNetworkResponse.Data.PicStatus> picStatusList = networkResponse.data.pic_list;
            // The point has already been saved at this stage, so a missing list reports 5 only
            // after the status change is persisted.
            if (picStatusList == null) {
                markResult(5, networkResponse);
                return;
            }
            PhotoDao photoDao = CommunityDatabase.getInstance().getPhotoDao();
            for (int i=0; i<picStatusList.size(); i++) {
                DetectionNetworkResponse.Data.PicStatus picStatus = picStatusList.get(i);
                String picID = picStatus.pic_id;
                // Entries without a picture id, or whose id matches no stored photo, are skipped.
                if (picID == null) {
                    continue;
                }
                Photo photo = photoDao.selectedPhotoWithPicID(picID);
                if (photo != null) {
                    int valid = picStatus.valid;
                    // For example {pic_id:"a", valid:1} sets photo "a" to status 2, while valid 0
                    // sets status 1.
                    if (valid == 0) {
                        photo.setPhotoStatus(1);
                    }
                    if (valid == 1) {
                        photo.setPhotoStatus(2);
                    }
                    photoDao.update(photo);
                }
            }
            markResult(4, networkResponse);
        } else {
            markResult(5, networkResponse);
        }
    }

}
