/*
 * Holds the shared filter state for the main task list and rebuilds the filter menu model from it.
 * Callers supply road filter JSON through setOriginalInfo and the user's choice through
 * updateCurrentResult. obtainDataSource then clears and refills one shared list with four
 * top-level items: all, road, POI and yard package. Each item is marked selected by comparing its
 * label with the stored main type. The road item's description and sub-options depend on the
 * parsed JSON, which parseRoadTaskFilterInfo caches in roadTaskFilterInfo, and all of this state
 * lives in the one instance returned by getInstance.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.function.main.tasks.road.RoadTaskFilterInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import com.autonavi.mapcontroller.utils.Singleton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GTFilterDataSourceMainTask {

    // 任务列表过滤项：全部
    public static final String FILTER_TYPE_NAME_ALL = "全部";
    // 任务列表过滤项：区域
    public static final String FILTER_TYPE_NAME_AOI = "区域";
    // 任务列表过滤项：金矿
    public static final String FILTER_TYPE_NAME_POI = "金矿";
    // 任务列表过滤项：道路
    public static final String FILTER_TYPE_NAME_ROAD = "道路";
    // 任务列表过滤项：区域包
    public static final String FILTER_TYPE_NAME_YARD = "区域包";


    // 道路任务二级过滤条件：所有
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ALL = -1;
    // 道路任务二级过滤条件：道路
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ROAD = 1;
    // 道路任务二级过滤条件：道路包
    public static final int ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE = 2;

    // 区域包任务二级过滤条件：所有
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_ALL = -1;
    // 区域包任务二级过滤条件：包
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_PACKAGE = 1;
    // 区域包任务二级过滤条件：院内单点
    public static final int YARD_TASK_FILTER_SEARCH_TYPE_POT = 2;


    /**
     * Current user choice; its main type is matched by name against each item's label, and its sub
     * type is applied only to the road item.
     */
    private GTFilterSelectResult selectResult;
    /**
     * Returned directly by obtainDataSource, so callers hold the same list object that the next
     * call clears and refills.
     */
    private List<GTFilterItem> dataSource = new ArrayList<>();
    private String originalInfo;// 道路信息 原json
    /**
     * Parsed form of originalInfo; stays null until non-empty JSON has been set and parsed.
     */
    private RoadTaskFilterInfo roadTaskFilterInfo;
    private boolean originalInfoChanged = false;//原始数据是否有变

    /**
     * Holder whose create builds the instance handed out by getInstance; create ignores its
     * parameter.
     */
    private static Singleton<GTFilterDataSourceMainTask, Object> instance = new Singleton<GTFilterDataSourceMainTask, Object>() {
        @Override
        public GTFilterDataSourceMainTask create(Object param) {
            return new GTFilterDataSourceMainTask();
        }
    };

    /**
     * Private so instances come only from the holder; reset sets the starting state of main type
     * 全部 with sub type -1.
     */
    private GTFilterDataSourceMainTask() {
        reset();
    }

    public static GTFilterDataSourceMainTask getInstance() {
        return instance.get();
    }

    public void reset() {
        // ROAD_TASK_FILTER_SEARCH_TYPE_ALL is -1, the same value as
        // YARD_TASK_FILTER_SEARCH_TYPE_ALL, so the default sub type means "all" for either kind.
        selectResult = new GTFilterSelectResult(FILTER_TYPE_NAME_ALL, ROAD_TASK_FILTER_SEARCH_TYPE_ALL);
        dataSource.clear();
    }

    public void setOriginalInfo(String info) {
        // Null or empty input is ignored, keeping the previous JSON and its parsed result.
        if (TextUtils.isEmpty(info)) return;

        originalInfo = info;
        // Makes parseRoadTaskFilterInfo parse the text instead of returning the cached object.
        originalInfoChanged = true;
    }

    public String getOriginalInfo() {
        return originalInfo;
    }

    /**
     * An empty mainType keeps the current main type, only subTypes[0] is used, and calling with no
     * sub types keeps the old sub type. For example updateCurrentResult("道路", 2) selects road
     * packages; a later updateCurrentResult("金矿") leaves sub type 2 stored, which addRoadItem then
     * ignores because the main type is no longer road.
     */
    public void updateCurrentResult(String mainType, int... subTypes) {
        if (!TextUtils.isEmpty(mainType)) {
            selectResult.setMainType(mainType);
        }

        if (subTypes != null) {
            if (subTypes.length > 0) {
                selectResult.setSubType(subTypes[0]);
            }
        }
    }

    // 获取当前选中项
    public GTFilterSelectResult getCurrentSelectedResult() {
        return selectResult;
    }

    public List<GTFilterItem> obtainDataSource() {
        // Clearing first drops items built from an older selection or older JSON, so the selected
        // flags match selectResult as it is now.
        dataSource.clear();//每次这里都重新取数据
        if (dataSource.size() == 0) {
            // The add order fixes the menu order: all, road, POI, yard package.
            addAllItem();
            addRoadItem();
            addPoiItem();
            addYardItem();
        }

        return dataSource;
    }

    // 是否为默认的过滤条件
    public boolean isDefautFilter() {
        // Looks only at the main type; a stored sub type does not make the filter non-default.
        return TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ALL);
    }

    private GTFilterItem buildAllItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_all);
        item.setItemName(FILTER_TYPE_NAME_ALL);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ALL));

        return item;
    }

    private void addAllItem() {
        GTFilterItem allItem = buildAllItem();
        dataSource.add(allItem);
    }

    private void addPoiItem() {
        GTFilterItem poiItem = new GTFilterItem();
        poiItem.setItemIcon(R.drawable.bg_main_filter_item_poi);
        poiItem.setItemName(FILTER_TYPE_NAME_POI);
        poiItem.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_POI));

        // Sub items come from CategoryUtils: their selected flags are taken from each category's
        // own isSelected rather than from selectResult, and their type is the category code.
        List<DataCategoryInfo> categorys = CategoryUtils.getInstance().getDataCategoryData();
        for (DataCategoryInfo categoryInfo : categorys) {
            poiItem.addSubItem(new GTFilterItem.SubItem()
                    .setName(categoryInfo.name)
                    .setSelected(categoryInfo.isSelected)
                    .setType(categoryInfo.category));
        }

        dataSource.add(poiItem);
    }

    private void addRoadItem() {
        GTFilterItem roadItem = new GTFilterItem();
        roadItem.setItemIcon(R.drawable.bg_main_filter_item_road);
        roadItem.setItemName(FILTER_TYPE_NAME_ROAD);
        roadItem.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ROAD));

        // Before any JSON has been set this is null, and the road item is added with no
        // description and no sub items.
        RoadTaskFilterInfo info = parseRoadTaskFilterInfo();
        if (info != null) {
            String des = info.roadTips;

            if (!TextUtils.isEmpty(des)) {
                roadItem.addDescInfo(new GTFilterItem.DescribeInfo()
                        .setDescribeInfo(des)
                        .setIcon(R.drawable.icon_task_road_filter_dec_award));
            }


            // A sub type left over from another main type is not applied: the road options fall
            // back to -1 (all) unless road is the current main type. For example, main 道路 with sub
            // 2 marks only 道路包, while main 金矿 with sub 2 marks only 全部.
            int subType = TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ROAD) ?
                    selectResult.getSubType() :
                    ROAD_TASK_FILTER_SEARCH_TYPE_ALL;


            // 二级筛选项
            roadItem.addSubItem(new GTFilterItem.SubItem()
                    .setName("全部")
                    .setSelected(subType == ROAD_TASK_FILTER_SEARCH_TYPE_ALL)
                    .setType(ROAD_TASK_FILTER_SEARCH_TYPE_ALL));

            roadItem.addSubItem(new GTFilterItem.SubItem()
                    .setName("道路")
                    .setSelected(subType == ROAD_TASK_FILTER_SEARCH_TYPE_ROAD)
                    .setType(ROAD_TASK_FILTER_SEARCH_TYPE_ROAD));

            roadItem.addSubItem(new GTFilterItem.SubItem()
                    .setName("道路包")
                    .setSelected(subType == ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE)
                    .setType(ROAD_TASK_FILTER_SEARCH_TYPE_ROADPACKGE));
        }

        dataSource.add(roadItem);
    }

    private void addYardItem() {
        // Unlike the road item, the yard item ignores selectResult's sub type: it always carries
        // the single sub item 院内单点 of type YARD_TASK_FILTER_SEARCH_TYPE_POT, marked selected.
        GTFilterItem filterItem = new GTFilterItem();
        filterItem.setItemIcon(R.drawable.main_filter_item_yard_icon);
        filterItem.setItemName(FILTER_TYPE_NAME_YARD);
        filterItem.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_YARD));

        // 二级筛选项
        filterItem.addSubItem(new GTFilterItem.SubItem()
                .setName("院内单点")
                .setSelected(true)
                .setType(YARD_TASK_FILTER_SEARCH_TYPE_POT));


        dataSource.add(filterItem);
    }

    private RoadTaskFilterInfo parseRoadTaskFilterInfo() {
        // With no JSON set, returns whatever is cached, which is null before the first parse.
        if (TextUtils.isEmpty(originalInfo)) return roadTaskFilterInfo;

        // Malformed JSON makes Gson throw; the exception is not caught here and propagates through
        // addRoadItem and obtainDataSource.
        if (roadTaskFilterInfo == null || originalInfoChanged) {
            // 原始数据有变化时重新解析
            roadTaskFilterInfo = new Gson().fromJson(originalInfo, RoadTaskFilterInfo.class);
        }

        return roadTaskFilterInfo;
    }
}
