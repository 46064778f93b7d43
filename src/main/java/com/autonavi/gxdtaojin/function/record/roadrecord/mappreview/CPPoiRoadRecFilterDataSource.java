/*
 * Holds the single shared road-task filter state for the map preview: which of three filters (all,
 * unfinished, completed) is active, plus the items shown in the filter dialog. The constructor
 * fills only a key-to-option map. The ordered list that setCurFilterType indexes into is filled
 * lazily by transformDataSource. The drawer reads getCurrentFilterType to decide which tasks to
 * skip.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.shop.DialogGridItemModel;
import com.autonavi.mapcontroller.utils.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CPPoiRoadRecFilterDataSource {
    /**
     * Type values used by the drawer; 2 and 3 are the same numbers QueryRoadMapOptionsLogic uses
     * for its unfinished and finished filters, and -1 matches neither.
     */
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_FIRST = -1; // 全部
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_SECOND = 2; // 未完成
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_THIRD = 3; // 完成

    public static final String ROAD_TASK_FILTER_ITEM_FIRST = "first"; // 全部
    public static final String ROAD_TASK_FILTER_ITEM_SECOND = "second"; // 未完成
    public static final String ROAD_TASK_FILTER_ITEM_THIRD = "third"; // 完成

    /**
     * Lazily created single instance, shared by the dialog and the drawer.
     */
    private static Singleton<CPPoiRoadRecFilterDataSource, Object> instanceHolder = new Singleton<CPPoiRoadRecFilterDataSource, Object>() {
        @Override
        public CPPoiRoadRecFilterDataSource create(Object param) {
            return new CPPoiRoadRecFilterDataSource();
        }
    };

    /**
     * Starts on "all", and reset returns it there.
     */
    private int currentFilterType = ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;

    /**
     * Dialog order; it stays empty until transformDataSource first runs.
     */
    private ArrayList<FilterOption> filterItems = new ArrayList<>();
    /**
     * Filled by the constructor, keyed by the item strings above.
     */
    private HashMap<String, FilterOption> filterItemMap = new HashMap<>();

    public CPPoiRoadRecFilterDataSource() {
        initFilterItems();
    }

    public static CPPoiRoadRecFilterDataSource getInstance() {
        return instanceHolder.get();
    }

    private void ensureFilterItems() {
        // The list is filled only once, so repeated calls do not add duplicate entries.
        if (filterItems.size() > 0) {
            return;
        }
        // The order is fixed as all, unfinished, completed, and dialog positions map to that
        // order.
        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_FIRST));
        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_SECOND));
        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_THIRD));
    }

    private void initFilterItems() {
        filterItemMap.put(ROAD_TASK_FILTER_ITEM_FIRST, new FilterOption()
                .withDrawableId(R.drawable.icon_bg_task_road_filter_common)
                .withName("全部")
                .withType(ROAD_TASK_FILTER_SEARCH_TYPE_FIRST));

        filterItemMap.put(ROAD_TASK_FILTER_ITEM_SECOND, new FilterOption()
                .withDrawableId(R.drawable.icon_bg_poi_road_rec_filter_unfinish)
                .withName("未完成")
                .withType(ROAD_TASK_FILTER_SEARCH_TYPE_SECOND));

        filterItemMap.put(ROAD_TASK_FILTER_ITEM_THIRD, new FilterOption()
                .withDrawableId(R.drawable.icon_bg_poi_road_rec_filter_finish)
                .withName("完成")
                .withType(ROAD_TASK_FILTER_SEARCH_TYPE_THIRD));
    }

    public int getCurrentFilterType() {
        return currentFilterType;
    }

    public boolean isFilterAll() {
        return currentFilterType == ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;
    }

    public void reset() {
        currentFilterType = ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;
    }

    public void setCurFilterType(int index) {
        // index is a dialog position, not a type: 1 selects "未完成" and sets type 2. If
        // transformDataSource has not run yet, the list is empty and every index is ignored.
        if (index < 0 || index >= filterItems.size()) {
            return;
        }
        FilterOption micDataModel = filterItems.get(index);
        currentFilterType = micDataModel.getType();
    }

    public List<DialogGridItemModel> transformDataSource() {
        ensureFilterItems();
        List<DialogGridItemModel> items = new ArrayList<>();
        for (FilterOption option : filterItems) {
            // Marks as selected the item whose type equals the current filter.
            items.add(new DialogGridItemModel(option.getDrawableId(), option.getName(), option.getType() == currentFilterType));
        }
        return items;
    }

    public class FilterOption {
        private int drawableId;
        private String name;
        private int type;

        public int getDrawableId() {
            return drawableId;
        }

        public FilterOption withDrawableId(int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public String getName() {
            return name;
        }

        public FilterOption withName(String name) {
            this.name = name;
            return this;
        }

        public int getType() {
            return type;
        }

        public FilterOption withType(int type) {
            this.type = type;
            return this;
        }
    }
}
