/*
 * Deletes a region task package and everything stored under it. For each of the package's POIs it
 * deletes each photo file on disk and its photo row, then the package's POI rows, and last the
 * package row. run only queues this work through ThreadDispatcher.serialQueue, so the result
 * arrives later through markResult with code 4. That result carries a message when the task ID,
 * package or POI list is missing, and null on success.
 */
package lorvario.task.region.work.model.logic.Database;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Logic("区域包任务.记录.删除任务包数据库操作")
public class DeleteRegionPackTaskDatabaseLogic extends BaseAsynLogic{
    /**任务ID*/
    public String taskID;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // taskID is read from the "taskID" key, and deleteRegionPackData checks it for null before
        // running any query.
        taskID = stringOf(params, "taskID");
    }

    @Override
    public void run() {
        // run marks no result itself; markResult is called later from the queued task.
        ThreadDispatcher.serialQueue(() -> {
            deleteRegionPackData();
        });
    }

    private void deleteRegionPackData() {
        if(taskID == null){
            markResult(4, "mTaskID == null");
            return;
        }

        RegionPack communityPack = RegionDatabase.getInstance().getRegionDao().queryCommunityPackWithOrderID(taskID);
        if (communityPack == null) {
            markResult(4, "communityPack == null");
            return;
        }
        List<RegionSinglePoi> singlePois = RegionDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(taskID);
        if (singlePois == null) {
            markResult(4, "singlePois == null");
            return;
        }
        for (int i = 0;i<singlePois.size();i++) {
            RegionSinglePoi singlePoi = singlePois.get(i);
            List<RegionPhoto> photos = RegionDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(singlePoi.getOrderID());

            // A POI whose photo query returns null is skipped here, but its POI row is still
            // removed by deletePackageID below.
            if (photos == null)
                continue;
            for (int j = 0; j < photos.size(); ++j) {
                RegionPhoto photo = photos.get(j);
                File file = new File(photo.getFilePath());
                // Only an existing regular file is deleted; a missing file does not stop the photo
                // row from being deleted, and the boolean from delete is not checked.
                if (file.isFile()) {
                    file.delete();
                }
                RegionDatabase.getInstance().getPhotoDao().deleteWithPicID(photo.getPicID());
            }
        }
        // POI rows and then the pack row are removed only after the photo pass, so the pack row is
        // the last thing deleted.
        RegionDatabase.getInstance().getSinglePoiDao().deletePackageID(taskID);
        RegionDatabase.getInstance().getRegionDao().delete(communityPack);
        // Success also uses code 4, with a null message in place of the error text used above.
        markResult(4, null);
    }
}
