/*
 * Maps specific UI moments on the home page, the discover-new list, the add-new-poi form and the
 * task form buttons to UtManager calls with fixed page names, event names and spm values. Show
 * events go through sendCustomEvent with an "spm" property. Clicks go through control hits,
 * carrying "spm-url" either as the third argument of sendButtonClickEvent or inside the properties
 * map of sendButtonPropertiesClickEvent. Every method delegates to UtManager, so nothing is sent
 * before its initialization.
 */
package com.autonavi.gxdtaojin.ut;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class UtUtils {
    private static final String PAGE_HOME = "Home";
    private static final String PAGE_DISCOVER_NEW_LIST = "DiscoverNewList";
    private static final String PAGE_ADD_NEW_POI = "AddNewPoi";

    /**
     * These event names are private, so each is reported only by the single method below that uses
     * it.
     */
    private static final String NEW_HOME_SIGNAL_TASK_SHOW = "首页_任务广场_信号任务展示";
    private static final String NEW_HOME_SIGNAL_TASK_CLICK = "首页_任务广场_信号任务点击";
    private static final String NEW_HOME_SIGNAL_TASK_WORK_CLICK = "首页_任务广场_做任务点击";
    private static final String DISCOVER_NEW_LIST_ADD_OTHER_CLICK = "发现新店_新增其他地点点击";
    private static final String DISCOVER_NEW_LIST_ITEM_CLICK = "发现新店_任务列表_任务点击";
    private static final String DISCOVER_NEW_LIST_WORK_CLICK = "发现新店_任务列表_去拍摄点击";
    private static final String ADD_NEW_POI_SHOW = "发现新店_表单页展示";
    private static final String DISCOVER_NEW_LIST_ITEM_SHOW = "发现新店_任务列表_任务展示";

    /**
     * These two names are public, so other code can refer to them; here they serve as the home
     * show event and the prefix of each entry click name.
     */
    public static final String UT_NAME_NEW_HOME_SHOW = "新首页展示次数";
    public static final String UT_NAME_NEW_HOME_FAST_ENTRY_CLICK = "新首页_顶部固定入口点击";

    public static void uploadUtAddNewPoiOperationClick(String operationName) {
        // The operation name becomes the control name, so each operation is reported as a separate
        // control under the same page and spm-url.
        UtManager.sendButtonClickEvent(PAGE_ADD_NEW_POI, operationName, "amap.b57233770.0.D012");
    }

    public static void uploadUtAddNewPoiShow(String from) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm", "amap.b57233770.0.D011");
        properties.put("from", from);
        UtManager.sendCustomEvent(ADD_NEW_POI_SHOW, PAGE_ADD_NEW_POI, properties);
    }

    public static void uploadUtButtonGroupClick(@Nullable String value) {
        // A null value sends nothing and returns before any map is built.
        if (value == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        // Only these two exact values send an event, each echoing the matched value as "spm". Any
        // other value leaves the map empty and sends nothing.
        if (value.equals("amap.b57233770.0.D013")) {
            properties.put("spm", "amap.b57233770.0.D013");
            UtManager.sendCustomEvent("非精_任务表单页_保存并提交", "TaskContainerActivity", properties);
        } else if (value.equals("amap.b57233770.0.D014")) {
            properties.put("spm", "amap.b57233770.0.D014");
            UtManager.sendCustomEvent("非精_任务表单页_保存", "TaskContainerActivity", properties);
        }
    }

    public static void uploadUtDiscoverNewListAddOtherClick() {
        UtManager.sendButtonClickEvent(PAGE_DISCOVER_NEW_LIST, DISCOVER_NEW_LIST_ADD_OTHER_CLICK, "amap.b57233770.0.D008");
    }

    public static void uploadUtDiscoverNewListItemClick(String taskInfo) {
        // The caller's taskInfo is stored under the task_id key, and the spm-url travels inside
        // the map because sendButtonPropertiesClickEvent takes no separate spm argument.
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-url", "amap.b57233770.0.D009");
        properties.put("task_id", taskInfo);
        UtManager.sendButtonPropertiesClickEvent(PAGE_DISCOVER_NEW_LIST, DISCOVER_NEW_LIST_ITEM_CLICK, properties);
    }

    public static void uploadUtDiscoverNewListItemShow(String resultSource, String taskId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm", "amap.b57233770.0.D007");
        properties.put("task_id", taskId);
        properties.put("source", resultSource);
        UtManager.sendCustomEvent(DISCOVER_NEW_LIST_ITEM_SHOW, PAGE_DISCOVER_NEW_LIST, properties);
    }

    public static void uploadUtDiscoverNewListWorkClick(String taskInfo) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-url", "amap.b57233770.0.D010");
        properties.put("task_id", taskInfo);
        UtManager.sendButtonPropertiesClickEvent(PAGE_DISCOVER_NEW_LIST, DISCOVER_NEW_LIST_WORK_CLICK, properties);
    }

    public static void uploadUtDoorTaskListSubmit() {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm", "amap.b57233770.0.D020");
        UtManager.sendCustomEvent("非精_任务列表_提交", "UnSubmitFragment", properties);
    }

    public static void uploadUtHomeFastEntryClick(String entryName) {
        // The entry name is appended with no separator, so an entry named "Map" is reported as the
        // fixed prefix followed directly by "Map", one control per entry.
        UtManager.sendButtonClickEvent(PAGE_HOME, UT_NAME_NEW_HOME_FAST_ENTRY_CLICK+entryName, "amap.P01763.0.D002");
    }

    public static void uploadUtNewHomeShowCount() {
        // Uses the key and value overload; both are non-empty literals, so the "spm" property is
        // attached on every call.
        UtManager.sendCustomEvent(UT_NAME_NEW_HOME_SHOW, PAGE_HOME, "spm", "amap.P01763.0.D001");
    }

    public static void uploadUtNewHomeSignalTaskItemClick(String requestId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-url", "amap.b57233770.0.D005");
        properties.put("task_id", requestId);
        UtManager.sendButtonPropertiesClickEvent(PAGE_HOME, NEW_HOME_SIGNAL_TASK_CLICK, properties);
    }

    public static void uploadUtNewHomeSignalTaskShow(String taskId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm", "amap.b57233770.0.D004");
        properties.put("task_id", taskId);
        UtManager.sendCustomEvent(NEW_HOME_SIGNAL_TASK_SHOW, PAGE_HOME, properties);
    }

    public static void uploadUtNewHomeSignalTaskWorkClick(String requestId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-url", "amap.b57233770.0.D006");
        properties.put("task_id", requestId);
        UtManager.sendButtonPropertiesClickEvent(PAGE_HOME, NEW_HOME_SIGNAL_TASK_WORK_CLICK, properties);
    }

}
