/*
 * Holds the filter shared by the road-task map through getInstance: the current filter type and
 * three filter choices (all, unfinished, finished). The constructor builds the choices into a map
 * by key. transformDataSource copies them into an ordered list on first use and turns them into
 * grid items, marking as selected the one whose type matches the current type. setCurFilterType
 * takes an index into that list, so it only has an effect after transformDataSource has run once.
 * CPPoiRoadLaneMarkerMapDrawer.draw reads the type to decide which tasks to show.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.shop.DialogGridItemModel;
import com.autonavi.mapcontroller.utils.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CPPoiRoadRecFilterDataSource {

    // 筛选条件对应的item
    public class FilterItem {
        private int drawableId;
        private String name;
        private int type;

        public int getDrawableId() {
            return drawableId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public FilterItem setDrawableId(int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public FilterItem setName(String name) {
            this.name = name;
            return this;
        }

        public FilterItem setType(int type) {
            this.type = type;
            return this;
        }
    }

    // 筛选条件的key
    public static final String ROAD_TASK_FILTER_ITEM_FIRST = "first";
    public static final String ROAD_TASK_FILTER_ITEM_SECOND = "second";
    public static final String ROAD_TASK_FILTER_ITEM_THIRD = "third";

    // 搜索的类型
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_FIRST = -1;
    /**
     * The second type keeps only tasks not checked as passed, and the third only those that
     * passed, as applied in CPPoiRoadLaneMarkerMapDrawer.draw.
     */
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_SECOND = 2;
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_THIRD = 3;

    /**
     * Starts as the "all" type -1 and returns to it on reset.
     */
    private int currentFilterType;
    private ArrayList<FilterItem> filterItems;
    private HashMap<String, FilterItem> filterItemMap;

    /**
     * Provides the shared instance; create builds a fresh data source with the "all" filter
     * selected.
     */
    private static Singleton<CPPoiRoadRecFilterDataSource, Object> instanceSingleton =
            new Singleton<CPPoiRoadRecFilterDataSource, Object>() {
                @Override
                public CPPoiRoadRecFilterDataSource create(Object param) {
                    return new CPPoiRoadRecFilterDataSource();
                }
            };


    public static CPPoiRoadRecFilterDataSource getInstance() {
        return instanceSingleton.get();
    }


    public CPPoiRoadRecFilterDataSource() {
        currentFilterType = ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;
        filterItems = new ArrayList<>();
        filterItemMap = new HashMap<>();
        initFilterItems();
    }

    private void initFilterItems() {
        filterItemMap.put(ROAD_TASK_FILTER_ITEM_FIRST,
                new FilterItem().setDrawableId(R.drawable.icon_bg_task_road_filter_common)
                        .setName("全部").setType(ROAD_TASK_FILTER_SEARCH_TYPE_FIRST)
        );

        filterItemMap.put(ROAD_TASK_FILTER_ITEM_SECOND,
                new FilterItem().setDrawableId(R.drawable.icon_bg_poi_road_rec_filter_unfinish)
                        .setName("未完成").setType(ROAD_TASK_FILTER_SEARCH_TYPE_SECOND)
        );

        filterItemMap.put(ROAD_TASK_FILTER_ITEM_THIRD,
                new FilterItem().setDrawableId(R.drawable.icon_bg_poi_road_rec_filter_finish)
                        .setName("完成").setType(ROAD_TASK_FILTER_SEARCH_TYPE_THIRD)
        );


    }

    /**
     * Fills the ordered list once, in the order first, second, third; later calls return at once
     * because the list is no longer empty.
     */
    private void ensureFilterItems() {
        if (filterItems.size() > 0) {
            return;
        }

        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_FIRST));
        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_SECOND));
        filterItems.add(filterItemMap.get(ROAD_TASK_FILTER_ITEM_THIRD));
    }

    public List<DialogGridItemModel> transformDataSource() {
        ensureFilterItems();

        List<DialogGridItemModel> items = new ArrayList<>();

        for (FilterItem item : filterItems) {
            // Each grid item is selected exactly when its type equals the current filter type. The
            // three types differ, so exactly one item is marked.
            items.add(new DialogGridItemModel(item.getDrawableId(), item.getName(), item.getType() == currentFilterType));
        }

        return items;
    }

    public boolean isFilterAll() {
        return currentFilterType == ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;
    }

    public int getCurrentFilterType() {
        return currentFilterType;
    }

    public void setCurFilterType(int index) {
        // The index is a position in filterItems, not a type: index 1 selects type 2. Out-of-range
        // indexes, including any index before the list is filled, leave the type unchanged.
        if (index < 0 || index >= filterItems.size()) {
            return;
        }
        currentFilterType = filterItems.get(index).getType();
    }

    public void reset(){
        currentFilterType = ROAD_TASK_FILTER_SEARCH_TYPE_FIRST;
    }


}
