/*
 * Static registry of the main screen's task tabs. A map holds exactly one TabItem per key, each
 * tied to its fragment class. An ordered list holds the tabs currently shown, starting as road,
 * area, shop, indoor. Removing or adding a tab changes that list and posts a TabChangeEvent on the
 * app bus. The list is public, mutable and shared across the whole process.
 */
package com.autonavi.gxdtaojin.function.main;

import android.support.v4.app.Fragment;

import com.autonavi.gxdtaojin.function.main.tasks.CPAreaDistributionFragment;
import com.autonavi.gxdtaojin.function.main.tasks.CPIndoorDistributionFragment;
import com.autonavi.gxdtaojin.function.main.tasks.road.CPRoadTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.shop.CPShopTaskFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppEventBus;
import unnamed.TabChangeEvent;
import unnamed.TabItem;

public class MainTabConst {
    /**
     * 任务源变化事件
     */
    public static final String dataSourceChangeEvent = "event_tab_data_source_change";

    /**
     * 任务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface TabType {
    }

    /**
     * Each key serves both as the map key and as the first TabItem argument.
     */
    public static final String roadTabKey = "道路";
    public static final String shopTabKey = "金矿";
    public static final String areaTabKey = "区域";
    public static final String indoorTabKey = "室内";

    /**
     * 当前tab列表，有序
     */
    public static ArrayList<TabItem<Fragment>> tabs = new ArrayList<>();

    /**
     * 标签内容
     */
    private static HashMap<String, TabItem<Fragment>> tabMap = new HashMap<>();

    static {
        tabMap.put(roadTabKey, new TabItem<Fragment>(roadTabKey, CPRoadTaskFragment.class));
        tabMap.put(shopTabKey, new TabItem<Fragment>(shopTabKey, CPShopTaskFragment.class));
        tabMap.put(areaTabKey, new TabItem<Fragment>(areaTabKey, CPAreaDistributionFragment.class));
        tabMap.put(indoorTabKey, new TabItem<Fragment>(indoorTabKey, CPIndoorDistributionFragment.class));

        // The list order comes from these adds, not from the map inserts above, so area comes
        // second.
        tabs.add(tabMap.get(roadTabKey));
        tabs.add(tabMap.get(areaTabKey));
        tabs.add(tabMap.get(shopTabKey));
        tabs.add(tabMap.get(indoorTabKey));
    }

    public static int getTabIndex(String key) {
        // Returns -1 when the key is unknown or its tab has been removed. For example, after
        // removeTab(areaTabKey) and then addTab(areaTabKey), the order is road, shop, indoor,
        // area, and this returns 3 for the area key.
        return tabs.indexOf(tabMap.get(key));
    }

    public static void removeTab(String key) {
        // The change event is posted even when the tab was not in the list.
        tabs.remove(tabMap.get(key));
        AppEventBus.getInstance().post(new TabChangeEvent(dataSourceChangeEvent));
    }

    public static void addTab(String key) {
        final TabItem<Fragment> fragmentTabItem = tabMap.get(key);
        // The contains check keeps a key from being added twice. A re-added tab goes to the end
        // rather than back to its first place.
        if (!tabs.contains(fragmentTabItem)) {
            tabs.add(fragmentTabItem);
            AppEventBus.getInstance().post(new TabChangeEvent(dataSourceChangeEvent));
        }
    }

    public static void refreshTabs() {
        // Only tabs currently in the list are refreshed; removed tabs are skipped.
        for (TabItem<Fragment> tab : tabs) {
            tab.refresh();
        }
    }
}
