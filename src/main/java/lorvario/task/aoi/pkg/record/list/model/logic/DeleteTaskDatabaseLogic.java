/*
 * Removes one task package from local storage. setParams reads the package order id from the
 * "taskID" key, and run hands the work to ThreadDispatcher's serial queue. The work deletes each
 * POI's photo files and photo rows, then every POI row of the package, then the pack row. Every
 * outcome, including the early exits, is marked with code 4, and only the second argument tells
 * them apart: null after a full delete, otherwise a message naming the missing value.
 */
package lorvario.task.aoi.pkg.record.list.model.logic;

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

@Logic("区域任务.区域包.记录.网络请求.删除任务包数据库操作")
public class DeleteTaskDatabaseLogic extends BaseAsynLogic
{
    /**
     * Null until setParams runs, or when the key is absent; deleteLocalPackData checks for that
     * before touching the database.
     */
    public String taskId;

    @Override
    public void setParams (@NonNull Map params)
    {
        super.setParams(params);

        taskId = stringOf(params, "taskID");
    }

    @Override
    public void run ()
    {
        ThreadDispatcher.serialQueue(this::deleteLocalPackData);
    }

    private void deleteLocalPackData ()
    {
        // 检测参数
        if (taskId == null)
        {
            markResult(4, "mTaskID == null");
            return;
        }

        // 查询社区包
        CommunityPack communityPack = CommunityDatabase.getInstance().getCommunityDao().queryCommunityPackWithOrderID(taskId);

        if (communityPack == null)
        {
            markResult(4, "communityPack == null");
            return;
        }

        // POIs are found by the package order id, the same id used for the pack lookup above.
        List<SinglePoi> singlePois = CommunityDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(taskId);

        if (singlePois == null)
        {
            markResult(4, "singlePois == null");
            return;
        }

        for (int i = 0; i < singlePois.size(); i++)
        {
            SinglePoi poi = singlePois.get(i);

            // Photos are found through each POI's own order id, not the package id.
            List<Photo> photos = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(poi.getOrderID());


            // A null result skips only this POI; the other POIs and the final deletes still go
            // ahead.
            if (photos == null) continue;

            for (int j = 0; j < photos.size(); j++)
            {
                Photo photo = photos.get(j);

                File file = new File(photo.getFilePath());

                // The file is deleted only if it is a regular file, and the boolean result is
                // ignored, so the row below is removed even if the file stays.
                if (file.isFile()) file.delete();

                CommunityDatabase.getInstance().getPhotoDao().deleteWithPicID(photo.getPicID());
            }
        }
        // Children are removed before the pack row, so photos and POIs no longer point at a
        // deleted pack.
        CommunityDatabase.getInstance().getSinglePoiDao().deletePackageID(taskId);

        CommunityDatabase.getInstance().getCommunityDao().delete(communityPack);

        markResult(4, null);
    }
}
