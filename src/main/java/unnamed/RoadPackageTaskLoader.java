/*
 * Loads data for the road package whose id is set through setRoadPackageId, running the work
 * through getWorkerManager under two fixed worker ids. loadTasks empties the shared tasks map and
 * starts a job that reads every received task of the package, computes each price, stores it by
 * task id and passes that same map to the callback. requestRoadPackageInfo starts a database query
 * for the package and posts the result back through RoadPackageInfoCallback. The id is read when a
 * job runs, so it must be set before either request.
 */
package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;

import java.util.List;
import java.util.Map;

public class RoadPackageTaskLoader extends BaseTaskLoader {
    public static final String ALL_RECEIVED_TASKS_WORKER_ID = "worker_id_read_all_received_task_by_road_package_id";
    public static final String ROAD_PACKAGE_INFO_WORKER_ID = "worker_id_read_road_package_info";

    public String mroadpackageId;

    public RoadPackageTaskLoader(Context ctx) {
        super(ctx);
    }

    @Override
    public void loadTasks(DataLoader.LoadCallback<Map<String, PoiRoadTaskInfo>> callback) {
        if (tasks != null) {
            tasks.clear();
        }

        // The job fills the same map that getReceivedTasks returns, so clearing it first drops the
        // results of an earlier load.
        getWorkerManager().execute(ALL_RECEIVED_TASKS_WORKER_ID, () -> loadAllReceivedTasks(callback));
    }

    private void loadAllReceivedTasks(DataLoader.LoadCallback<Map<String, PoiRoadTaskInfo>> callback) {
        List<PoiRoadTaskInfo> allReceivedTasks = PoiRoadTaskManager.getInstance().getDataByRoadpackID(mroadpackageId);

        for (PoiRoadTaskInfo task : allReceivedTasks) {
            // Thread.interrupted also clears the interrupt flag. An interrupt stops the loop, but
            // the callback still gets the partly filled map.
            if (Thread.interrupted()) {
                break;
            }
            task.computePrice();
            // If two tasks share an id, the later one is kept.
            tasks.put(task.getmTaskId(),task);
        }

        if (callback != null) {
            callback.onSuccess(tasks);
        }
    }

    public interface Callback2<T> {
        void onResult(T t);
    }

    private void loadRoadPackageInfo(Callback2<RoadpackTaskInfo> callback) {
        RoadpackTaskInfo roadpackTaskInfo = RoadpackDbHelper.getInstance().queryRoadPackage(mroadpackageId);
        // The query runs on the worker, and its result is posted under the same worker id instead
        // of being passed to the callback directly.
        getWorkerManager().postResult(ROAD_PACKAGE_INFO_WORKER_ID, new RoadPackageInfoCallback(this, callback, roadpackTaskInfo));
    }

    public void requestRoadPackageInfo(RoadPackageTaskLoader.Callback2<RoadpackTaskInfo> callback) {
        // With a null callback, no query is started.
        if (callback == null) {
            return;
        }
        getWorkerManager().execute(ROAD_PACKAGE_INFO_WORKER_ID, () -> loadRoadPackageInfo(callback));
    }

    public Map<String, PoiRoadTaskInfo> getReceivedTasks() {
        return tasks;
    }
    public String getRoadPackageId() {
        return mroadpackageId;
    }

    public void setRoadPackageId(String roadpackageId) {
        mroadpackageId = roadpackageId;
    }

    @Override
    public boolean isRoadPackageLoader() {
        return true;
    }
}
