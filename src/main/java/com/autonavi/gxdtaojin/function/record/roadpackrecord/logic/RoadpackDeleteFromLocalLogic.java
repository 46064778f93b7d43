/*
 * Deletes road packs from local storage. The values of the parameter map are treated as road-pack
 * IDs. For each pack, every road task under it has its photo detail records and its photo folder
 * removed. Then the pack record is deleted, and a cascading delete of the pack's related data
 * follows only when that deletion succeeds. An empty map ends the run early with a message string
 * as the result. Otherwise the result is null with code 4, whatever happened to individual packs.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Logic("道路包.删除本地数据库和相应文件操作")
public class RoadpackDeleteFromLocalLogic extends BaseAsynLogic {

    private static final String logTag = "道路包.任务.图片.删除操作";

    /**
     * The whole parameter map is kept; only its values, the road-pack IDs, are read.
     */
    private Map pendingRoadpacks;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        // 待删除的道路包数据
        pendingRoadpacks = params;
    }

    @Override
    public void run() {
        // An empty request still reports code 4, but with a message string instead of null.
        if (pendingRoadpacks.isEmpty()) {
            KXLog.d(logTag, "没有要删除的道路包");
            markResult(4, "map == null");
            return;
        }

        RoadpackTaskManager roadpackTaskManager = RoadpackTaskManager.getInstance();
        PoiRoadDetailManager poiRoadDetailManager = PoiRoadDetailManager.getInstance();
        PoiRoadTaskManager poiRoadTaskManager = PoiRoadTaskManager.getInstance();

        // Values are cast to `String`, so a non-string value in the parameter map fails here with
        // a `ClassCastException`.
        for (String currentRoadpackId : (Collection<String>) pendingRoadpacks.values()) {
            KXLog.d(logTag, "当前线程：" + Thread.currentThread().getName());

            // 先删除道路信息中的照片和融合进信息表中的子任务下的照片
            List<PoiRoadTaskInfo> poiRoadTaskInfoList = PoiRoadTaskManager.getInstance().getDataByRoadpackID(currentRoadpackId);
            for (PoiRoadTaskInfo roadpackTask : poiRoadTaskInfoList) {
                // Each task is looked up again by its own task ID, and a task that cannot be found
                // is skipped without touching any files.
                PoiRoadTaskInfo roadPoi = poiRoadTaskManager.getDataByTaskId(roadpackTask.getmTaskId());

                if (roadPoi == null) {
                    KXLog.d(logTag, "roadPoi: 本地文件为null");
                    continue;
                }

                String taskId = roadPoi.getmTaskId();
                KXLog.d(logTag, "删除道路表中mTaskId:" + taskId + " 道路下的照片");
                // Detail rows are deleted before the folder, and the folder deletion runs even if
                // this step removed nothing.
                poiRoadDetailManager.deleteDataByTaskId(taskId);

                //删除路径
                try {
                    // The path is the image root joined directly with the task ID plus a trailing
                    // separator. Any exception is caught, so one failed folder does not stop the
                    // remaining tasks or the pack deletion.
                    String roadPhotoPath = GlobalValue.getInstance().getPoiRoadRootPathImage()
                            + taskId + File.separator;

                    KXLog.d(logTag, "要删除的路径为" + roadPhotoPath);
                    FileUtil.delFolder(roadPhotoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Cascading cleanup runs only when the pack record itself was deleted.
            boolean isDeleteSuccess = roadpackTaskManager.deleteDataByRoadpackId(currentRoadpackId);
            if (isDeleteSuccess) {
                // 级联删除该道路包的关联数据
                roadpackTaskManager.cascadingDeleteDataByRoadpackId(currentRoadpackId);
            }
        }

        // Logged and reported unconditionally once the loop ends; per-pack failures are not
        // reflected in the result.
        KXLog.d(logTag, "删除道路中拍摄的照片成功");
        markResult(4, null);
    }
}
