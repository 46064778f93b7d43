/*
 * DeleteTaskDatabaseLogic removes one package from the local database, identified by the "taskID"
 * parameter. It loads the package and its points, then deletes each point's photo files and photo
 * rows. After that it deletes the point rows and finally the package row. run only queues
 * deleteLocalData on the serial queue. Every exit reports through markResult with code 4: failure
 * paths pass a message string, and success passes null.
 */
package lorvario.task.community.pkg.record.list.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 功能说明:删除任务数据库逻辑
 */
@Logic("院内任务.院内包.记录.网络请求.删除任务包数据库操作")
public class DeleteTaskDatabaseLogic extends BaseAsynLogic {

    public String taskId;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // This reads the same "taskID" key as DeleteTaskNetworkLogic, so one parameter map can
        // drive both logics.
        taskId = stringOf(params, "taskID");
    }

    /**
     * 删除本地的数据包信息
     */
    private void deleteLocalData() {
        if (taskId == null) {
            markResult(4, "mTaskID == null");
            return;
        }
        // If no package matches taskId, the method returns before anything is deleted.
        CommunityPack communityPack = CommunityDatabase.getInstance().getCommunityDao().queryCommunityPackWithOrderID(taskId);

        if (communityPack == null) {
            markResult(4, "communityPack == null");
            return;
        }

        // Points are looked up by the package's order id. A null list stops the method before any
        // deletion, but an empty list falls through and still removes the package row.
        List<SinglePoi> singlePois = CommunityDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(taskId);
        if (singlePois == null) {
            markResult(4, "singlePois == null");
            return;
        }

        //删除两种数据的所有相关联行
        for (int i = 0; i < singlePois.size(); i++) {
            SinglePoi singlePoi = singlePois.get(i);
            List<Photo> list = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(singlePoi.getOrderID());
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    Photo photo = list.get(j);
                    // The file on disk is deleted only when the path is a regular file. The photo
                    // row is removed either way.
                    File file = new File(photo.getFilePath());
                    if (file.isFile()) {
                        file.delete();
                    }
                    CommunityDatabase.getInstance().getPhotoDao().deleteWithPicID(photo.getPicID());
                }
            }

        }


        // Child rows are removed before the package row, so a failure partway through never leaves
        // points whose package is already gone.
        CommunityDatabase.getInstance().getSinglePoiDao().deletePackageID(taskId);
        CommunityDatabase.getInstance().getCommunityDao().delete(communityPack);
        markResult(4, null);
    }

    @Override
    public void run() {
        // Deletion runs on the serial queue. Delete requests therefore execute one at a time, in
        // the order they were queued.
        ThreadDispatcher.serialQueue(() -> deleteLocalData());
    }
}
