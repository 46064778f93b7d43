package unnamed;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster of map tasks: its tasks, center, summed price and task type (1 for local road tasks,
 * paid in 元宝; 0 otherwise).
 */
public class ClusterTaskCountModel implements ClusterPoint {
    private List<TaskMapSearchData> taskList = new ArrayList<>();
    private LatLng center;
    private double totalPrice;
    private int taskType;

    public List<TaskMapSearchData> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskMapSearchData> taskList) {
        this.taskList = taskList;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /** Summed price over the task count, e.g. 10.0 over 4 tasks gives 2.5. */
    public double averagePrice() {
        return taskList.isEmpty() ? 0 : totalPrice / taskList.size();
    }

    @Override
    public double getPrice() {
        return totalPrice;
    }

    @Override
    public int getMode() {
        return taskType;
    }

    @Override
    public LatLng getPosition() {
        return center;
    }
}
