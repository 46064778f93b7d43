/*
 * Loads data for one road package from the local task managers through the inherited worker
 * manager and returns it through callbacks. setRoadPackageId must run before either load, because
 * both queries use roadPackageId as it stands. The package record is read in the work queued by
 * handle and then delivered through runOnMainThread under the same worker id. The received tasks
 * fill the inherited mReceivedTasks map, which both the callback and getReceivedTasks hand out.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

import android.content.Context;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

import java.util.List;
import java.util.Map;

/**
 * Description : 道路包的数据操作层
 */
public class RWDataRepositoryRoadPackage extends RWDataRepositoryImpl {

    // 异步操作Id
    private static final String WORKER_ID_READ_ROAD_PACKAGE_INFO = "worker_id_read_road_package_info";				// 读取道路包信息
    private static final String WORKER_ID_READ_RECEIVED_TASKS = "worker_id_read_all_received_task_by_road_package_id";  // 读取等待执行的任务

    private String roadPackageId;

    public RWDataRepositoryRoadPackage(Context context) {
        super(context);
    }

    public String getRoadPackageId() {
        return roadPackageId;
    }

    public void setRoadPackageId(String roadPackageId) {
        this.roadPackageId = roadPackageId;
    }

    /* ============================= 异步方法 =========================== */
    // 异步加载 道路包信息
    public interface OnLoadCallback<T> {
        void onCall(T data);
    }
    /**
     * Reads the record where it is called, inside the queued work, and posts only the callback to
     * the main thread.
     */
    private void loadRoadPackageInfo(final OnLoadCallback<RoadpackTaskInfo> callback) {
        final RoadpackTaskInfo roadPackageInfo = RoadpackTaskManager.getInstance().getDataByTaskId(roadPackageId);
        getWorkerManager().runOnMainThread(WORKER_ID_READ_ROAD_PACKAGE_INFO, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                callback.onCall(roadPackageInfo);
            }
        });
    }
    public void asyncLoadRoadPackageInfo(final OnLoadCallback<RoadpackTaskInfo> callback) {
        // A null callback queues nothing, since the result would have no receiver.
        if (callback == null)
            return;

        getWorkerManager().handle(WORKER_ID_READ_ROAD_PACKAGE_INFO, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                loadRoadPackageInfo(callback);
            }
        });
    }

    // 异步加载 待作业的任务
    private void loadReceivedTasks(final OnAsyncRequestCallback callback) {
        List<PoiRoadTaskInfo> reportedTasks = PoiRoadTaskManager.getInstance().getDataByRoadpackID(roadPackageId);
        for (PoiRoadTaskInfo road : reportedTasks) {
            // Thread.interrupted also clears the flag; stopping here still calls back, with only
            // the tasks read so far.
            if (Thread.interrupted()) {
                break;
            }
            road.computePrice();
            // Entries are keyed by task id, so a repeated id keeps the later entry.
            mReceivedTasks.put(road.getmTaskId(), road);
        }

        if (callback != null){
            callback.onSuccess(mReceivedTasks);
        }
    }
    @Override
    public void asyncLoadReceivedRoadTask(final OnAsyncRequestCallback<Map<String, PoiRoadTaskInfo>> callback) {
        // The map is cleared before the work is queued, so the reload does not keep tasks from an
        // earlier load.
        if (mReceivedTasks != null) {
            mReceivedTasks.clear();
        }
        getWorkerManager().handle(WORKER_ID_READ_RECEIVED_TASKS, () -> loadReceivedTasks(callback));
    }

    public Map<String, PoiRoadTaskInfo> getReceivedTasks(){
        return mReceivedTasks;
    }


    @Override
    public boolean isRoadPackage() {
        return true;
    }
}
