/*
 * Deletes a region task package, with its POIs and their photos, for a taskID parameter. execute
 * queues deleteRegionPack on ThreadDispatcher2.runSerial. That method looks up the pack record and
 * the POI list for the task, removes each photo's local file and row, then the POI rows, then the
 * pack record. Every outcome is reported through notifyResult with code 4: with a message on an
 * early exit, and with null after deletion.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 *    description ：区域包--数据库操作
 */
@Logic("区域包任务.记录.删除任务包数据库操作")
public class RegionPackDeleteTask extends BaseTask2 {

    public String taskId;

    @Override
    public void parseParams(@NonNull Map params) {
        super.parseParams(params);
        taskId = getParam(params, "taskID");
    }

    @Override
    public void execute() {
        ThreadDispatcher2.runSerial(this::deleteRegionPack);
    }

    private void deleteRegionPack() {

        // Each early exit happens before anything is deleted.
        if (taskId == null) {
            notifyResult(4, "mTaskID == null");
            return;
        }

        RegionPack communityPack = RegionDatabase.getInstance().getSinglePoiDao().queryByTaskId(taskId);
        if (communityPack == null) {
            notifyResult(4, "communityPack == null");
            return;
        }

        // Photos are removed first because they are found through each POI's id. An empty POI list
        // skips the loop, and the deletions below still run.
        List<RegionSinglePoi> singlePois = RegionDatabase.getInstance().getPackDao().queryByTaskId(taskId);
        if (singlePois == null) {
            notifyResult(4, "singlePois == null");
            return;
        }

        for (int i = 0; i < singlePois.size(); i++) {

            RegionSinglePoi singlePoi = singlePois.get(i);

            List<PhotoEntity> photos = RegionDatabase.getInstance().getPhotoDao().queryByPoiId(singlePoi.getPoiId());
            if (photos != null) {

                for (int j = 0; j < photos.size(); j++) {
                    PhotoEntity photoEntity = photos.get(j);
                    File localFile = new File(photoEntity.getLocalPath());
                    // Only an existing regular file is deleted. The photo row is deleted whether
                    // or not the file was there.
                    if (localFile.isFile()) {
                        localFile.delete();
                    }

                    RegionDatabase.getInstance().getPhotoDao().deleteById(photoEntity.getId());
                }

            }

        }

        // 删除任务包中的POI
        RegionDatabase.getInstance().getPackDao().deleteByTaskId(taskId);

        // 删除任务包信息
        RegionDatabase.getInstance().getSinglePoiDao().delete(communityPack);

        notifyResult(4, null);
    }

}
