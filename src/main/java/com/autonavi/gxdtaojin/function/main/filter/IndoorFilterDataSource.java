/*
 * Process-wide singleton that holds the indoor filter's three fixed main options and the chosen
 * main type. obtainDataSource rebuilds the items on each call and marks as selected only the one
 * whose name equals selectResult's main type. Call updateCurrentResult first if the list should
 * reflect a new choice. reset goes back to "all".
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

public class IndoorFilterDataSource {
    public static final String FILTER_TYPE_NAME_ALL = "全部";
    public static final String FILTER_TYPE_NAME_INDOOR_FINE = "室内验店";
    public static final String FILTER_TYPE_NAME_INDOOR_OLD = "商厦连拍";


    /**
     * getInstance returns what this Singleton's get yields; create builds an instance whose
     * constructor runs reset.
     */
    private static Singleton<IndoorFilterDataSource, Object> singleton = new Singleton<IndoorFilterDataSource, Object>() {
        @Override
        public IndoorFilterDataSource create(Object params) {
            return new IndoorFilterDataSource();
        }
    };

    private List<GTFilterItem> filterItems = new ArrayList<>();

    private IndoorFilterSelectResult selectResult;

    /**
     * reset must run first because every add method reads selectResult.
     */
    private IndoorFilterDataSource() {
        reset();
    }

    private void addAllItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_all);
        item.setItemName(FILTER_TYPE_NAME_ALL);
        // The comparison is by exact name, so an unknown main type leaves all three items
        // unselected.
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_ALL));
        filterItems.add(item);
    }

    private void addFineIndoorItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_fine_indoor);
        item.setItemName(FILTER_TYPE_NAME_INDOOR_FINE);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_INDOOR_FINE));

        filterItems.add(item);
    }

    private void addIndoorOldItem() {
        GTFilterItem item = new GTFilterItem();
        item.setItemIcon(R.drawable.bg_main_filter_item_indoor);
        item.setItemName(FILTER_TYPE_NAME_INDOOR_OLD);
        item.setSelected(TextUtils.equals(selectResult.getMainType(), FILTER_TYPE_NAME_INDOOR_OLD));

        filterItems.add(item);
    }

    /**
     * 获取数据源
     */
    public List<GTFilterItem> obtainDataSource() {
        // The list is always cleared, so the size check always passes and the three items are
        // rebuilt in the same order each time. The same list object is returned, so references
        // from earlier calls see the new items.
        filterItems.clear();
        if (filterItems.size() == 0) {
            addAllItem();
            addFineIndoorItem();
            addIndoorOldItem();
        }

        return filterItems;
    }

    /**
     * 获取当前的选择项数据
     *
     * @return 返回选择项
     */
    public IndoorFilterSelectResult getCurrentSelectedResult() {
        return selectResult;
    }


    public static IndoorFilterDataSource getInstance() {
        return singleton.get();
    }

    /**
     * A new result object is created, so objects obtained earlier from getCurrentSelectedResult
     * keep their old value.
     */
    public void reset() {
        selectResult = new IndoorFilterSelectResult(FILTER_TYPE_NAME_ALL);
        filterItems.clear();
    }

    /**
     * Null or empty is ignored. Any other string is stored without checking it against the three
     * names.
     */
    public void updateCurrentResult(String mainType) {
        if (!TextUtils.isEmpty(mainType)) {
            selectResult.setMainType(mainType);
        }
    }
}
