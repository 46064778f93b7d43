package unnamed;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.road.RoadTaskFilterInfo;
import com.autonavi.gxdtaojin.function.main.tasks.shop.DialogGridItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The road tab's task-type filter: the types and the award note that TaskLoader fetched
 * (RoadTaskFilterInfo), and the one chosen. The first type is the default.
 */
public class TaskFilter {

    private static final TaskFilter INSTANCE = new TaskFilter();

    private RoadTaskFilterInfo filterInfo;
    private int selectedIndex = 0;

    public static TaskFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void setFilterInfo(RoadTaskFilterInfo info) {
        filterInfo = info;
        if (selectedIndex >= typeCount()) {
            selectedIndex = 0;
        }
    }

    private int typeCount() {
        return filterInfo == null || filterInfo.taskTypeList == null ? 0 : filterInfo.taskTypeList.size();
    }

    public synchronized String getAwardDescription() {
        return filterInfo == null ? null : filterInfo.roadTips;
    }

    /**
     * One grid item a type, in the server's order; the chosen one is selected.
     */
    public synchronized List<DialogGridItemModel> getFilterItems() {
        List<DialogGridItemModel> items = new ArrayList<>();
        for (int i = 0; i < typeCount(); i++) {
            RoadTaskFilterInfo.TaskTypeListInfo type = filterInfo.taskTypeList.get(i);
            int icon = i == 0 ? R.drawable.icon_bg_task_road_filter_all : R.drawable.icon_bg_task_road_filter_common;
            items.add(new DialogGridItemModel(icon, type.name, i == selectedIndex));
        }
        return items;
    }

    /**
     * position is a place in getFilterItems; one outside it is ignored.
     */
    public synchronized void setSelectedIndex(int position) {
        if (position >= 0 && position < typeCount()) {
            selectedIndex = position;
        }
    }

    public synchronized boolean isDefault() {
        return selectedIndex == 0;
    }

    /**
     * The chosen type's index as the server numbers it (RoadTaskFilterInfo.CONF_TASK_TYPE_*);
     * CONF_TASK_TYPE_SECOND before the types are known.
     */
    public synchronized int getFilterType() {
        if (selectedIndex < typeCount()) {
            return filterInfo.taskTypeList.get(selectedIndex).index;
        }
        return RoadTaskFilterInfo.CONF_TASK_TYPE_SECOND;
    }
}
