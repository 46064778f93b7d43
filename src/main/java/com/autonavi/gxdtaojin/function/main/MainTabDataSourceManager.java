/*
 * Keeps the ordered list of main-screen task tabs, which the UI reads by index or by name. The
 * static block creates one TabItem per tab name and starts the list with the region and kerbside
 * tabs. updateTabConfig then inserts or removes the exclusive and indoor tabs based on config
 * flags, each time reusing the same TabItem objects from the map. All of this state is static and
 * shared.
 */
package com.autonavi.gxdtaojin.function.main;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.main.tasks.CPIndoorDistributionFragment;
import com.autonavi.gxdtaojin.function.main.tasks.GTMainTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.exclusive.ExclusiveTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.CPRegionTaskFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;

public class MainTabDataSourceManager {
    public static ArrayList<TabItem<? extends Fragment>> sTargetTabDataSource = new ArrayList<>();
    private static HashMap<String, TabItem<? extends Fragment>> tabItemMap = new HashMap<>();

    public static final String EVENT_TAB_DATA_SOURCE_CHANGE = "event_tab_data_source_change";
    public static final String EVENT_TAB_DATA_VIEW_CHANGE = "event_tab_data_view_change";

    public static final String TAB_NAME_KERBSIDE = "附近";
    public static final String TAB_NAME_INDOOR = "室内";
    public static final String TAB_NAME_EXCLUSIVE = "专属";
    public static final String TAB_NAME_REGION = "绕楼";

    /**
     * Has source retention only, so it marks parameters for tools and has no effect at run time.
     */
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType{

    }

    static {
        tabItemMap.put(TAB_NAME_KERBSIDE, new TabItem<>(TAB_NAME_KERBSIDE, GTMainTaskFragment.class));
        tabItemMap.put(TAB_NAME_INDOOR, new TabItem<>(TAB_NAME_INDOOR, CPIndoorDistributionFragment.class));
        tabItemMap.put(TAB_NAME_EXCLUSIVE, new TabItem<>(TAB_NAME_EXCLUSIVE, ExclusiveTaskFragment.class));
        tabItemMap.put(TAB_NAME_REGION, new TabItem<>(TAB_NAME_REGION, CPRegionTaskFragment.class));

        // 从左至右顺序
        sTargetTabDataSource.add(tabItemMap.get(TAB_NAME_REGION));
        sTargetTabDataSource.add(tabItemMap.get(TAB_NAME_KERBSIDE));
    }

    private static boolean addTab(@TabType String tabName){
        return insertTab(-1, tabName);
    }

    /**
     * Inserts at index, or appends when index is -1. An index at or past the list size returns
     * false, even on an empty list. A tab already in the list is not added twice and also returns
     * false.
     */
    private static boolean insertTab(int index, @TabType String tabName){
        if (index >= sTargetTabDataSource.size())
            return false;

        boolean result = false;
        TabItem item = tabItemMap.get(tabName);
        if (!sTargetTabDataSource.contains(item)){
            if (index > -1)
                sTargetTabDataSource.add(index,item);
            else
                sTargetTabDataSource.add(item);
            result = true;
        }
        return result;
    }

    /**
     * Releases the item before taking it out of the list; when the tab is not listed, nothing is
     * released and the result is false.
     */
    private static boolean removeTab(@TabType String tabName){
        TabItem item = tabItemMap.get(tabName);
        boolean result = false;
        if (sTargetTabDataSource.contains(item)){
            item.release();
            result = sTargetTabDataSource.remove(item);
        }
        return result;
    }

    public static int getTabCount(){
        return sTargetTabDataSource.size();
    }

    public static int getTabIndexByName(@TabType String tabName){
        return sTargetTabDataSource.indexOf(tabItemMap.get(tabName));
    }

    /**
     * Out-of-range indexes fall back to the kerbside name instead of throwing; index 5 with two
     * tabs gives TAB_NAME_KERBSIDE.
     */
    public static String getTabNameByIndex(int index){
        if (index < 0 || index >= sTargetTabDataSource.size())
            return TAB_NAME_KERBSIDE;
        return sTargetTabDataSource.get(index).getTitle();
    }

    /**
     * Releases every listed item but leaves the items in the list.
     */
    public static void release(){
        for (TabItem item : sTargetTabDataSource){
            item.release();
        }
    }

    /**
     * The exclusive tab is inserted at 0 before the indoor tab is appended. With the starting list
     * [region, kerbside] and both flags on, the result is [exclusive, region, kerbside, indoor].
     * Repeating the call changes nothing, because tabs already present are skipped.
     */
    public static void updateTabConfig(){
        // 先判断专属
        // 专属放在最左侧，所以如果存在需要插入到index为0的位置
        if (!ConfigDataManager.sIsExclusiveAvailable){
            removeTab(TAB_NAME_EXCLUSIVE);
        }else{
            insertTab(0, TAB_NAME_EXCLUSIVE);
        }

        // 然后判断室内
        // 如果存在，直接在队尾添加
        if (!ConfigDataManager.mIndoorStatus){
            removeTab(TAB_NAME_INDOOR);
        }else{
            addTab(TAB_NAME_INDOOR);
        }
    }
}
