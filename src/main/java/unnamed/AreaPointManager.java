package unnamed;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;

import java.util.ArrayList;

/**
 * The area tasks the user has claimed, as points for a map: read from the claimed-area table of
 * the current user, one point per task, at the area's centre with its prices.
 */
public class AreaPointManager {
    private static final AreaPointManager INSTANCE = new AreaPointManager();

    public static AreaPointManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<AreaPointInfo> getAreaPoints() {
        ArrayList<AreaPointInfo> points = new ArrayList<>();
        ArrayList<AreaGetTaskInfo> tasks = AreaGetTaskDataManager.getInstance().getAreaGetTaskData();
        if (tasks == null) {
            return points;
        }
        for (AreaGetTaskInfo task : tasks) {
            AreaPointInfo point = new AreaPointInfo();
            point.id = task.getmAreaId();
            point.taskId = task.getmTaskId();
            point.taskType = task.getTaskTypeExt();
            point.latitude = task.getmLat();
            point.longitude = task.getmLng();
            point.poiPrice = task.getmPoiPrice();
            point.milePrice = task.getmMilePrice();
            point.totalPrice = task.getmTotalPrice();
            points.add(point);
        }
        return points;
    }
}
