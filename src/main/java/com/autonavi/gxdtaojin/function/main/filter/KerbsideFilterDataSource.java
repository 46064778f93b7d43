/*
 * Singleton that builds the five kerbside main filter options. The road option gets a description
 * and three sub options only when road filter info parsed from JSON is available, and the area
 * option always has one fixed sub option. The chosen main type and subtype in selectResult set the
 * selected flags, and the items are rebuilt on each obtainDataSource. setOriginalInfo stores the
 * JSON, which Gson parses when the road item is built.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.road.RoadTaskFilterInfo;
import com.autonavi.mapcontroller.utils.Singleton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KerbsideFilterDataSource {
    public static final String FILTER_TYPE_NAME_ALL = "全部";
    public static final String FILTER_TYPE_NAME_ROAD = "道路";
    public static final String FILTER_TYPE_NAME_POI = "金矿";
    public static final String FILTER_TYPE_NAME_AOI = "区域";
    public static final String FILTER_TYPE_NAME_CHARGE_STATION = "充电桩";

    /**
     * -1 means "all". reset also starts subType at -1, so the road "all" sub option is selected by
     * default.
     */
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ALL = -1;
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ROAD = 1;
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE = 2;
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_ALL = -1;
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_PACKAGE = 1;
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_POT = 2;

    private static Singleton<KerbsideFilterDataSource, Object> singleton =
            new Singleton<KerbsideFilterDataSource, Object>() {
                @Override
                public KerbsideFilterDataSource create(Object params) {
                    return new KerbsideFilterDataSource();
                }
            };

    private List<GTFilterItem> filterItems = new ArrayList<>();
    private KerbsideFilterSelectResult selectResult;

    /**
     * Raw JSON from setOriginalInfo; it is never set back to empty once given.
     */
    private String originalInfo;
    private RoadTaskFilterInfo roadTaskFilterInfo;
    /**
     * Set by setOriginalInfo so getRoadTaskFilterInfo re-parses instead of returning the cached
     * object.
     */
    private boolean originalInfoChanged = false;

    /**
     * Runs reset so selectResult exists before any item is built.
     */
    private KerbsideFilterDataSource() {
        reset();
    }

    public static KerbsideFilterDataSource getInstance() {
        return singleton.get();
    }

    private GTFilterItem createAllItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_all);
        item.setItemName(FILTER_TYPE_NAME_ALL);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ALL));
        return item;
    }

    private void addAllItem() {
        GTFilterItem item = createAllItem();
        filterItems.add(item);
    }

    private void addRoadItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_road);
        item.setItemName(FILTER_TYPE_NAME_ROAD);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ROAD));
        // 有道路筛选信息时添加描述信息和子筛选项
        RoadTaskFilterInfo roadTaskFilterInfo = getRoadTaskFilterInfo();
        // Without parsed info the road item gets neither a description nor sub options.
        if (roadTaskFilterInfo != null) {
            String roadTips = roadTaskFilterInfo.roadTips;
            if (!TextUtils.isEmpty(roadTips)) {
                item.addDescInfo(new GTFilterItem.DescribeInfo()
                        .setDescribeInfo(roadTips)
                        .setIcon(R.drawable.icon_task_road_filter_dec_award));
            }

            // The subtype only applies when road is the main type. Example: main "金矿" with subType
            // 2 stored gives -1 here, so the road "all" sub option is selected.
            int subItemType = -1;
            if (TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ROAD)) {
                subItemType = selectResult.getSubType();
            }

            // List order is all, road, road package. The index (0, 1, 2) becomes the radio id in
            // GTFilterWindow, while the type values are -1, 1 and 2.
            item.addSubItem(new GTFilterItem.SubItem().setName("全部").setSelected(subItemType == ROAD_TASK_FILTER_SEARCH_TYPE_ALL).setType(ROAD_TASK_FILTER_SEARCH_TYPE_ALL));
            item.addSubItem(new GTFilterItem.SubItem().setName("道路").setSelected(subItemType == ROAD_TASK_FILTER_SEARCH_TYPE_ROAD).setType(ROAD_TASK_FILTER_SEARCH_TYPE_ROAD));
            item.addSubItem(new GTFilterItem.SubItem().setName("道路包").setSelected(subItemType == ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE).setType(ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE));
        }
        filterItems.add(item);
    }

    private void addPoiItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_poi);
        item.setItemName(FILTER_TYPE_NAME_POI);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_POI));
        filterItems.add(item);
    }

    private void addAoiItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.main_filter_item_aoi_icon);
        item.setItemName(FILTER_TYPE_NAME_AOI);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_AOI));
        // 目前只有区域包
        item.addSubItem(new GTFilterItem.SubItem().setName("区域包").setSelected(true).setType(ROAD_TASK_FILTER_SEARCH_TYPE_ROAD));
        filterItems.add(item);
    }

    private void addChargeStationItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_charge_station);
        item.setItemName(FILTER_TYPE_NAME_CHARGE_STATION);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_CHARGE_STATION));

        filterItems.add(item);
    }

    /**
     * Parses originalInfo when nothing is cached or originalInfoChanged is set; otherwise it
     * returns the cached object, which is null before any info is given.
     */
    private RoadTaskFilterInfo getRoadTaskFilterInfo() {
        if (TextUtils.isEmpty(originalInfo)) {
            return roadTaskFilterInfo;
        } else {
            if (roadTaskFilterInfo == null || originalInfoChanged) {
                roadTaskFilterInfo = new Gson().fromJson(originalInfo, RoadTaskFilterInfo.class);
            }
            return roadTaskFilterInfo;
        }
    }

    public KerbsideFilterSelectResult getCurrentSelectedResult() {
        return selectResult;
    }

    /**
     * Searches the list from the last obtainDataSource by exact name and returns null when nothing
     * matches or the list is empty.
     */
    public GTFilterItem getSelectedGTFilterItem(String mainFilterName) {
        if (filterItems != null && !filterItems.isEmpty()) {
            for (GTFilterItem filterItem : filterItems) {
                if (filterItem.getItemName().equals(mainFilterName)) {
                    return filterItem;
                }
            }
        }
        return null;
    }

    public String getOriginalInfo() {
        return originalInfo;
    }

    /**
     * 获取数据源
     */
    public List<GTFilterItem> obtainDataSource() {
        // The five items are rebuilt in a fixed order, so positions stay the same between calls.
        filterItems.clear();
        addAllItem();
        addRoadItem();
        addPoiItem();
        addAoiItem();
        addChargeStationItem();

        return filterItems;
    }

    /**
     * Only the selection and items are reset; originalInfo and the parsed road info are kept.
     */
    public void reset() {
        selectResult = new KerbsideFilterSelectResult(FILTER_TYPE_NAME_ALL, -1);
        filterItems.clear();
    }

    /**
     * Null or empty input is ignored, so earlier info stays in use.
     */
    public void setOriginalInfo(String originalInfo) {
        if (TextUtils.isEmpty(originalInfo)) {
            return;
        }
        this.originalInfo = originalInfo;
        originalInfoChanged = true;
    }

    /**
     * Only the first vararg is used. Example: updateCurrentResult("道路", 2) sets both values, while
     * updateCurrentResult("道路") leaves the subtype unchanged.
     */
    public void updateCurrentResult(final String mainType, int... subType) {
        if (!TextUtils.isEmpty(mainType)) {
            selectResult.setMainType(mainType);
        }

        if (subType != null && subType.length > 0) {
            selectResult.setSubType(subType[0]);
        }
    }
}
