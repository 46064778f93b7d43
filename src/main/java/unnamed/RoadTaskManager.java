package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaCheckModelManager;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * Checks the roads shot for claimed area tasks, one task at a time: a task's stored capture tracks
 * are sent to the area check (type 8053), and the outcome of each check is logged by task id.
 */
public class RoadTaskManager {
    private static final RoadTaskManager INSTANCE = new RoadTaskManager();

    public static RoadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the check of the task's stored tracks; the answer comes to handler as type 8053.
     * Returns the engine's request id, or -1 when the task is not among the claimed ones.
     */
    public int requestRoadTask(String taskId, int taskType, Handler handler, int consumerId) {
        AreaGetTaskInfo task = AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(taskId);
        if (task == null) {
            LogUtils.debug("RoadTaskManager", "no claimed area task " + taskId + " (type " + taskType + ")");
            return -1;
        }
        CPAreaCheckModelManager model = (CPAreaCheckModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL);
        model.mInput.put(task.getmAreaId(), taskId,
                UserCaptureTrackManager.getInstance().getUserCaptureData(taskId), false);
        model.resetData();
        return RequestDataEngine.getInstance().RequestData(
                new CPAreaCheckModelManager.AreaCheckReqInfoTask(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL, 1, 20, -1L, handler, consumerId));
    }

    /** The task's check came back; forced tells whether it was a forced check. */
    public synchronized void markLoaded(AreaPointInfo point, boolean forced) {
        LogUtils.save(point.getTaskId(), "area_check", forced ? "checked (forced)" : "checked");
    }

    /** The task's check failed; forced as for markLoaded. */
    public synchronized void markFailed(AreaPointInfo point, boolean forced) {
        LogUtils.save(point.getTaskId(), "area_check", forced ? "failed (forced)" : "failed");
    }
}
