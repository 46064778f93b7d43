/*
 * Hosts a vertical list of child widgets, each inflated from one XML template and driven by string
 * keys passed to setProperty. Keys such as child_list, update_floor_list and max_child only store
 * values. child_list_id stores the ids and then rebuilds every child, so those other keys must
 * arrive first. Each rebuild takes this widget's earlier views and listeners back out of the
 * page-wide allId2ViewMap and listenerViews, which the caller must supply through the setters
 * before any child is added. Child-count changes go to an optional callback keyed by
 * onChildCountChange, and list values are saved once per task and field in ConfigStore.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alsavio.basic.utils.FloorFormatUtils;
import com.alsavio.taskconfig.model.BuildingItemData;
import com.alsavio.taskconfig.model.PageData;
import com.alsavio.taskconfig.widget.SlamEntryItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChangeEvent;
import unnamed.ConfigWidget;
import unnamed.CryptoUtils;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils2;
import unnamed.Logger6;
import unnamed.ResIds;
import unnamed.TaskPageInflater;
import unnamed.ViewSpec;
import unnamed.ConfigStore;

public class DynamicLayoutWidget2 extends LinearLayout implements ConfigWidget {

    // 静态XML模板字符串
    public String xmlString = null;

    // 展开状态记录器
    public final Map<String, Boolean> expandStates = new HashMap<>();
    // 动态加载器
    public TaskPageInflater childLoader;
    // 当前累加的childView id/value
    @NonNull
    public final Map<String, View> addedViews = new HashMap<>();
    // 当前累加的childViewListener，用于卸载时反注册
    @NonNull
    public final List<ViewSpec> addedListeners = new ArrayList<>();
    // 统计所有id控件
    public Map<String, View> allId2ViewMap;
    // 统计id-listener
    public List<ViewSpec> listenerViews;
    // 页面快照
    public PageData pageData;
    /**
     * Set by the onChildCountChange key. While null, no count is published and any callback passed
     * to setUiChangeCallBack is dropped.
     */
    @Nullable
    public String observableKey = null; // 标记是否是可被观察的数据

    @Nullable
    public ConfigWidget.UiChangeCallback uiChangeCallBack = null;

    @NonNull
    public Map<String, Boolean> getExpandStateRecorder() {
        return expandStates;
    }

    // 最大子控件数
    public int maxChildCount = Integer.MAX_VALUE;

    /**
     * Display values for the children, in the same order as childListId. Both arrays must have
     * equal length when a rebuild runs.
     */
    @Nullable
    public String[] childList = null;
    /**
     * Ids given to the children. Assigning them through setChildListId is what triggers
     * rebuildChildren.
     */
    public String[] childListId = null;

    /**
     * Raw init_child_list value, written to ConfigStore only once childListFieldKey is also
     * non-empty.
     */
    @Nullable
    public String childListValue = null;
    // 持久化子控件列表所用的字段名
    public String childListFieldKey = "";

    // ========== 按楼层更新 ==========
    // 需要更新的楼层列表
    public Set<Integer> updateFloors = new HashSet<>();

    // ==================== 动态添加 ====================
    // 上报的小区数据
    public String initBuildingJson = "";
    // 上报的当前小区id
    public String initBuildingId = "";
    // 为 true 时不再显示新手引导气泡
    public boolean dismissNewerGuide = false;

    public void setAllId2ViewMap(@NonNull Map<String, View> allId2ViewMap) {
        this.allId2ViewMap = allId2ViewMap;
    }

    public void setListenerView(@NonNull List<ViewSpec> listenerViews) {
        this.listenerViews = listenerViews;
    }

    public void setPageData(PageData pageData) {
        // Keeps the result of deepCopy. addChildView later writes list-item entries into this
        // object's local params, and the ConfigStore key takes its task id from here, so this must
        // be called before children are added or values saved.
        this.pageData = pageData.deepCopy();
    }

    @Override
    @Nullable
    public Pair<String, String> getObservableValue() {
        // With no key configured the widget reports nothing. Otherwise it pairs the key with the
        // child count as text, e.g. (key, "3") for three children.
        if (observableKey == null) {
            return null;
        }
        int count = getChildCount();
        return new Pair<>(observableKey, String.valueOf(count));
    }

    @Override
    public void setUiChangeCallBack(@NonNull ConfigWidget.UiChangeCallback callBack) {
        // The callback is dropped, not deferred, when no key is set yet, so onChildCountChange
        // must be applied before the callback is registered.
        if (observableKey == null) {
            return;
        }

        uiChangeCallBack = callBack;
    }

    /**
     * 设置XML模板字符串，供动态加载使用
     */
    public void setXmlString(String xml) {
        this.xmlString = xml;
    }

    private void setMaxChildCount(int maxCount) {
        this.maxChildCount = maxCount;
    }

    private void setChildList(String[] childList) {
        this.childList = childList;
    }

    private void setChildListId(String[] childListId) {
        this.childListId = childListId;
        // Only this setter rebuilds, so the template, child_list, update_floor_list and max_child
        // must already be set when child_list_id arrives.
        rebuildChildren();
    }

    private void setUpdateFloorList(String updateFloorList) {
        // Each call replaces the whole set. Entries that parseFloor rejects are skipped, and the
        // set is read only during the next rebuild.
        updateFloors.clear();
        if (CryptoUtils.isEmpty(updateFloorList)) return;
        String[] floorStrs = CryptoUtils.parseArray(updateFloorList);
        if (floorStrs == null) return;
        for (String str : floorStrs) {
            Integer fv = FloorFormatUtils.parseFloor(str);
            if (fv != null) {
                updateFloors.add(fv);
            }
        }
    }

    private void setInitBuilding(String json) {
        initBuildingJson = json;
        // Both building setters call the same method, which acts only once the JSON and the id are
        // both non-empty, so their order does not matter.
        initChildListFromBuilding();
    }

    private void setInitBuildingId(String id) {
        initBuildingId = id;
        initChildListFromBuilding();
    }

    public final void initChildListFromBuilding() {
        if (!TextUtils.isEmpty(initBuildingJson) && !TextUtils.isEmpty(initBuildingId)) {
            // 按楼栋id查找对应数据
            List<BuildingItemData> buildingItems = JsonUtils2.parseList(initBuildingJson, BuildingItemData.class);
            // A null parse result, an unmatched building id or a null floor array ends the method
            // without storing anything.
            if (buildingItems == null) return;

            BuildingItemData buildingItem = null;
            // The first item whose building id matches is used.
            for (BuildingItemData item : buildingItems) {
                if (item.getBuildingId().equals(initBuildingId)) {
                    buildingItem = item;
                    break;
                }
            }
            if (buildingItem == null) return;

            // The raw floor string is saved as init_child_list before the ids are built from the
            // parsed array.
            String[] floorValues = CryptoUtils.parseArray(buildingItem.getFloor());
            if (floorValues == null) return;

            // 根据 floor 保存子控件列表
            setProperty("init_child_list", buildingItem.getFloor());

            // 拼接楼栋id前缀
            for (int i = 0; i < floorValues.length; i++) {
                String floorValue = floorValues[i];
                // Example: building id B7 with floors {"1","2"} gives B7_I1 and B7_I2, stored
                // through Arrays.toString as "[B7_I1, B7_I2]".
                floorValues[i] = initBuildingId + "_I" + floorValue;
            }
            // 生成childListId
            setChildIdListValue(Arrays.toString(floorValues));
        }
    }

    public final void setChildIdListValue(String value) {
        this.childIdListValue = value;
        // The value and the field key each trigger the save, so whichever arrives second performs
        // the write.
        saveChildIdListToPrefs();
    }

    public final void setChildIdListFieldKey(String value) {
        this.childIdListFieldKey = value;
        saveChildIdListToPrefs();
    }

    public String childIdListValue = null;
    // 持久化子控件id列表所用的字段名
    public String childIdListFieldKey = "";

    /**
     * 动态从XML模板加载并添加一个子控件，并记入addedViews/allId2ViewMap
     */
    public final void addChildView(String id, String value, boolean needUpdate) {
        // The list-item id, value and update flag are overwritten in the stored local params right
        // before each parse, so they hold the current child's values while its template is parsed.
        Map<String, String> localparams = pageData.getLocalParams();
        localparams.put("listItemId", id);
        localparams.put("listItemValue", value);
        localparams.put("isUpdate", String.valueOf(needUpdate));
        // The loader is created on first use and reused for every later child, always with the
        // same page data object.
        if (childLoader == null) {
            childLoader = new TaskPageInflater(getContext(), this, pageData);
        }
        Map<String, View> idMap = childLoader.parseXmlString(xmlString);
        // 为子控件绑定更新监听
        idMap.forEach((k, v) -> bindChildUpdateListener(k, v));

        // Views and listeners are recorded both in the page-wide collections and in this widget's
        // own lists, which rebuildChildren uses to take exactly these entries back out.
        addedViews.putAll(idMap);
        allId2ViewMap.putAll(idMap);
        List<ViewSpec> childListeners = childLoader.getListenerViews();
        addedListeners.addAll(childListeners);
        listenerViews.addAll(childListeners);
    }

    public final boolean canAddChild() {
        // True while the current view count is below maxChildCount, which defaults to
        // Integer.MAX_VALUE.
        return getChildCount() < maxChildCount;
    }

    public DynamicLayoutWidget2(@NonNull Context context) {
        super(context);
        // Only this constructor applies the default vertical layout. The attribute constructors
        // leave layout to the inflating XML.
        initLayout();
    }

    public DynamicLayoutWidget2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayoutWidget2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ------------------- 动态移除功能 -------------------
    /**
     * 动态移除指定id的子控件
     *
     * @param id 子控件的id
     */
    public final void removeChildById(String id) {
        // An unknown id is logged and ignored. A known id mapped to null still loses its map entry
        // and triggers the guide refresh, count notification and event below.
        if (!allId2ViewMap.containsKey(id)) {
            Logger6.e("DynamicLayoutWidget", "id不存在:" + id);
            return;
        }
        View view = allId2ViewMap.get(id);
        if (view != null) {
            // Container children pass the clear on to their own widgets with an empty argument.
            // Slam entries are cleared with the uuid stored in their widget tag.
            if (view instanceof LinearLayoutWidget) {
                ((LinearLayoutWidget) view).clearValue("");
            }

            if (view instanceof SlamEntryItemView) {
                String attachUUId = (String) view.getTag(ResIds.ViewIds.widgetUuid);
                ((SlamEntryItemView) view).clearValue(attachUUId);
            }

            view.setVisibility(GONE);
            removeView(view);
        }
        allId2ViewMap.remove(id);
        focusNewerGuideChild();
        notifyChildCountChanged();
        // A ChangeEvent named ValidChange goes to the default EventBus after each removal of a
        // known id.
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    private void bindChildUpdateListener(String id, View v) {
        if (!(v instanceof SlamEntryItemView)) return;
        SlamEntryItemView slamEntryItemView = (SlamEntryItemView) v;
        // Each slam entry child refreshes the guide bubbles when it reports an update, so bubble
        // placement follows progress without a rebuild.
        slamEntryItemView.setUpdateChildListener(() -> focusNewerGuideChild());
    }

    public final void focusNewerGuideChild() {

        // The guide runs only when local param newer_guide parses as true, dismissal is not set,
        // at least one child exists and the first child is a slam entry.
        String newerForceGuide = pageData.getLocalParams().get("newer_guide");
        if (newerForceGuide == null) return;
        boolean forceGuide = Boolean.parseBoolean(newerForceGuide);
        if (!forceGuide) return;
        if (dismissNewerGuide) {
            return;
        }
        int childCount = getChildCount();
        if (childCount == 0) return;
        if (!(getChildAt(0) instanceof SlamEntryItemView))
            return;

        // hasAllUpdate becomes true if any child has finished floors, and hasSlam if any has
        // finished slam. Every bubble is hidden first, so the early return leaves none shown.
        boolean hasAllUpdate = false;
        boolean hasSlam = false;
        for (int i = 0; i < childCount; i++) {
            SlamEntryItemView child = (SlamEntryItemView) getChildAt(i);
            hasAllUpdate |= child.isFloorFinished();
            hasSlam |= child.hasSlamFinished();

            child.hideBubbleTips();
        }

        if (hasSlam) {
            return;
        }

        // Example with three children: if none has finished floors, child 0 gets the floor bubble.
        // If only child 1 has finished floors and no child has finished slam, child 1 gets the
        // door bubble.
        if (!hasAllUpdate) {
            for (int i = 0; i < childCount; i++) {
                SlamEntryItemView child = (SlamEntryItemView) getChildAt(i);
                if (!child.isFloorFinished()) {
                    child.updateExpandBubble("floor");
                    break;
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                SlamEntryItemView child = (SlamEntryItemView) getChildAt(i);
                if (child.isFloorFinished() && !child.hasSlamFinished()) {
                    child.updateExpandBubble("door");
                    break;
                }
            }
        }
    }

    /**
     * 当子控件数量变化时回调
     */
    public final void notifyChildCountChanged() {
        // Nothing is sent unless both a callback and a key exist.
        if (uiChangeCallBack != null && observableKey != null) {
            int childCount = getChildCount();
            uiChangeCallBack.onValueChanged(observableKey, String.valueOf(childCount));
        }
    }

    /**
     * 重建所有子控件，并释放之前累加的控件与监听器
     */
    public final void rebuildChildren() {
        // 1. 卸载所有addedViews
        removeAllViews();
        // 2. 清理allId2ViewMap和listenerViews中累加的控件与监听器
        for (Map.Entry<String, View> entry : addedViews.entrySet()) {
            // Only keys this widget added are removed, so other widgets' entries in the shared map
            // survive the rebuild.
            allId2ViewMap.remove(entry.getKey());
        }
        addedViews.clear();

        for (ViewSpec te : addedListeners) {
            // Each recorded listener removes one equal entry from the shared list.
            listenerViews.remove(te);
        }
        addedListeners.clear();

        // 3. 重新生成
        if (xmlString == null) return;

        // Without a template the rebuild only clears. With one, both arrays are needed, and
        // unequal lengths throw a RuntimeException after the old children are already gone.
        if (childList != null && childListId != null) {
            if (childList.length != childListId.length) {
               throw new RuntimeException("childList.length != childListId.length");
            }
            // Stops once maxChildCount views exist. A child is flagged for update when its value
            // parses to a floor in updateFloors, e.g. with updateFloors {3}, the child whose value
            // parses to 3.
            for (int i = 0; i < childList.length && canAddChild(); i++) {
                boolean childUpdate = false;
                Integer floorValue = FloorFormatUtils.parseFloor(childList[i]);
                if (floorValue != null) {
                    childUpdate = updateFloors.contains(floorValue);
                }
                addChildView(childListId[i], childList[i], childUpdate);
            }
            // The count is published once after all children are built, not once per child.
            notifyChildCountChanged();
        }
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // Unknown keys are ignored. max_child throws NumberFormatException on non-numeric text.
        switch (key) {
            case "max_child":
                setMaxChildCount(Integer.parseInt(value));
                break;
            case "init_child_list":
                setChildListValue(value);
                break;
            case "child_list":
                setChildList(CryptoUtils.parseArray(value));
                break;
            case "onChildCountChange":
                observableKey = value;
                break;
            case "delete":
                removeChildById(value);
                break;
            case "init_child_list_field":
                setChildListFieldKey(value);
                break;
            case "child_list_id":
                setChildListId(CryptoUtils.parseArray(value));
                break;
            case "init_child_id_list_field":
                setChildIdListFieldKey(value);
                break;
            case "init_child_id_list":
                String[] childIds = CryptoUtils.parseArray(value);
                if (childIds == null) {
                    return;
                }
                for (int i = 0; i < childIds.length; i++) {
                    childIds[i] = "I" + childIds[i];
                }
                setChildIdListValue(Arrays.toString(childIds));
                break;
            case "init_building":
                setInitBuilding(value);
                break;
            case "init_building_id":
                setInitBuildingId(value);
                break;
            case "update_floor_list":
                setUpdateFloorList(value);
                break;
            case "dismiss_newer_guide":
                // Only the exact value 已反馈 sets dismissal. Any other value clears it.
                dismissNewerGuide = value.equals("已反馈");
                break;
        }
    }

    public final void initLayout() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Full width, content height, an 8dp top margin and vertical stacking.
        layoutParams.topMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
    }

    public final void saveChildIdListToPrefs() {
        if (TextUtils.isEmpty(childIdListValue)) {
            return;
        }
        if (TextUtils.isEmpty(childIdListFieldKey)) {
            return;
        }
        // 使用TaskID+字段名作为唯一标识
        String taskID = pageData.getTaskID();
        // Example: task T1 with field key floors uses key "T1:[SP_Value]:floors" in the
        // ConfigWidget store.
        String key = taskID + ":[SP_Value]:" + childIdListFieldKey;
        String oldValue = ConfigStore.getString("ConfigWidget", key);
        // Writes only when nothing is stored or the stored text is "[]", so a list saved earlier
        // is never overwritten here.
        if (TextUtils.isEmpty(oldValue) || "[]".equals(oldValue)) {
            ConfigStore.putString("ConfigWidget", key, childIdListValue);
        }
    }

    public final void setChildListFieldKey(String key) {
        this.childListFieldKey = key;
        saveChildListToPrefs();
    }

    public final void setChildListValue(String key) {
        this.childListValue = key;
        saveChildListToPrefs();
    }

    public final void saveChildListToPrefs() {
        // Follows the same first-write rule as the id list, keyed by childListFieldKey. Nothing is
        // saved until both value and key are non-empty.
        if (TextUtils.isEmpty(childListValue)) {
            return;
        }
        if (TextUtils.isEmpty(childListFieldKey)) {
            return;
        }
        // 使用TaskID+字段名作为唯一标识
        String taskID = pageData.getTaskID();
        String key = taskID + ":[SP_Value]:" + childListFieldKey;
        String oldValue = ConfigStore.getString("ConfigWidget", key);
        if (TextUtils.isEmpty(oldValue) || "[]".equals(oldValue)) {
            ConfigStore.putString("ConfigWidget", key, childListValue);
        }
    }
}
