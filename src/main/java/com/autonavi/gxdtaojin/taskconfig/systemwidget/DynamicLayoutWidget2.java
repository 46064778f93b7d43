/*
 * A vertical container that builds one child per entry of two parallel arrays, the "child_list"
 * values and the "child_list_id" ids, from one XML template. It rebuilds all children whenever the
 * id array is set. Views and listener entries from each child go into the shared map and list
 * given by setAllId2ViewMap and setListenerView, and also into private records, so a rebuild can
 * remove exactly what it added. When an "onChildCountChange" key is set, the child count is
 * published through the UI change callback and through getObservableValue. It can also seed stored
 * values for other fields in SPUtils without overwriting data that is already there.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.XmlParser;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.model.ListenerViewData;
import com.autonavi.gxdtaojin.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.SPUtils;
import com.alsavio.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.TaskWidgetDelegate;

/**
 * 根据 child_list 与 child_list_id 动态生成子view 的布局组件
 * */
public class DynamicLayoutWidget2 extends LinearLayout implements ITaskConfigWidget {
    private static final String TAG = "DynamicLayoutWidget";

    /**
     * Null until setXmlString is called; while it is null, a rebuild clears the children and adds
     * none.
     */
    private String xmlString = null;
    private PageData pageData;
    private XmlParser xmlParser;
    private List<ListenerViewData> listenerViews;
    private Map<String, View> allId2ViewMap;

    @NonNull
    private final Map<String, View> childViews = new HashMap<>();
    @NonNull
    private final List<ListenerViewData> childListenerViews = new ArrayList<>();

    @Nullable
    private String onChildCountChangeKey = null; // 子页面数量变化时对外抛出的key 为null则代表 不抛出
    @Nullable
    private ITaskConfigWidget.UiChangeCallBack uiChangeCallBack = null;

    private int maxChildCount = Integer.MAX_VALUE;
    @Nullable
    private String[] childList = null;
    /**
     * Once both arrays are set, this must have the same length as childList, or rebuildChildren
     * throws.
     */
    private String[] childListId = null;
    @Nullable
    private String initChildList = null;
    private String initChildListField = "";

    @Nullable
    private String initChildIdList = null;
    private String initChildIdListField = "";

    public DynamicLayoutWidget2(@NonNull Context context) {
        super(context);
        init();
    }

    private void deleteChild(String deleteItemId) {
        if (!allId2ViewMap.containsKey(deleteItemId)) {
            KXLog.e(TAG, "id不存在:" + deleteItemId);
            return;
        }
        View view = allId2ViewMap.get(deleteItemId);
        if (view != null) {
            // The child's deleteValue is called with an empty argument before the child is
            // detached.
            if (view instanceof LinearLayoutWidget) {
                ((LinearLayoutWidget) view).deleteValue("");
            }
            view.setVisibility(View.GONE);
            removeView(view);
        }
        allId2ViewMap.remove(deleteItemId);

        // The new count is reported after removal. Then a FormChangeEvent "ValidChange" is posted
        // on the default EventBus.
        notifyChildCountChanged();
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    /**
     * Each of these four setters stores its half of a pair and then tries the save. The write
     * therefore happens when the second half arrives, in either order.
     */
    private void setInitChildIdList(String initIdList) {
        initChildIdList = initIdList;
        saveInitChildIdList();
    }

    private void setInitChildIdListField(String initIdListField) {
        initChildIdListField = initIdListField;
        saveInitChildIdList();
    }

    private void setInitChildList(String initList) {
        initChildList = initList;
        saveInitChildList();
    }

    private void setInitChildListField(String initListField) {
        initChildListField = initListField;
        saveInitChildList();
    }

    private void init() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dp2Px(8);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 需要告诉外界 我这个组件下面的子view 数量发生变化
     * */
    @Override
    public void setUiChangeCallBack(@NonNull ITaskConfigWidget.UiChangeCallBack uiChangeCallBack) {
        // If "onChildCountChange" has not been handled yet, the callback is dropped and never
        // stored, so that attribute must come before registration.
        if (onChildCountChangeKey == null) {
            return;
        }
        this.uiChangeCallBack = uiChangeCallBack;
    }

    private void notifyChildCountChanged() {
        if (uiChangeCallBack != null && onChildCountChangeKey != null) {
            int newCount = getChildCount();
            // Example: with a key set and three children left, the callback receives that key and
            // "3".
            uiChangeCallBack.onValueChange(onChildCountChangeKey, String.valueOf(newCount));
        }
    }

    private boolean canAddChild() {
        return getChildCount() < maxChildCount;
    }

    /**
     * 销毁旧view 生成新的view
     */
    private void rebuildChildren() {
        // Old children are removed from the view, the shared map and the shared listener list
        // before anything new is built. This keeps discarded children out of the shared
        // collections.
        removeAllViews(); // 销毁旧的view 并且添加新的view
        for (Map.Entry<String, View> pair : childViews.entrySet()) {
            allId2ViewMap.remove(pair.getKey());
        }
        childViews.clear();
        for (ListenerViewData listenerViewData : childListenerViews) {
            listenerViews.remove(listenerViewData);
        }
        childListenerViews.clear();
        // These early returns come after the clearing, so missing data leaves the container empty
        // and sends no count notice.
        if (xmlString == null) {
            return;
        }
        if (childList == null) {
            return;
        }
        if (childListId == null) {
            return;
        }
        if (childList.length != childListId.length) {
            throw new RuntimeException("childList.length != childListId.length");
        }
        // Children are added from the id/value pairs until max_child is reached.
        for (int i = 0; i < childList.length && canAddChild(); i++) {
            addChild(childListId[i], childList[i]);
        }
        notifyChildCountChanged(); // 通知子view 数量发生变化
    }

    /**
     * 组件每个子view 可以得到的值
     * listItemId 每一行元素的ID
     * listItemValue 对应的每个child 的值 字符串
     */
    private void addChild(String itemId, String value) {
        // listItemId and listItemValue must be set before parse so each template copy sees its own
        // row. Each call overwrites them in this widget's copy of the page data.
        Map<String, String> localParams = pageData.getLocalParams();
        localParams.put("listItemId", itemId);
        localParams.put("listItemValue", value); // 代表当前每一行的值

        // Created once and reused, with this widget passed to XmlParser as the parent.
        if (xmlParser == null) {
            xmlParser = new XmlParser(getContext(), this, pageData);
        }
        Map<String, View> newMap = xmlParser.parse(xmlString);
        childViews.putAll(newMap);
        allId2ViewMap.putAll(newMap);
        List<ListenerViewData> newChildListenerViews = xmlParser.getListenerView();
        // 记录当前组件子view的监听 重建时从总监听列表中移除
        childListenerViews.addAll(newChildListenerViews);
        // 同时加入总的监听列表
        listenerViews.addAll(newChildListenerViews);
    }

    /**
     * Only stores the values; nothing is rebuilt until child_list_id is set. child_list must
     * therefore arrive first for that rebuild to use it.
     */
    private void setChildList(String[] childList) {
        this.childList = childList;
    }

    private void setChildListId(String[] childListId) {
        // Setting the ids always rebuilds, using whatever childList holds at that moment.
        this.childListId = childListId;
        rebuildChildren();
    }

    private void setMaxChildCount(int maxChildCount) {
        this.maxChildCount = maxChildCount;
    }

    private void saveInitChildIdList() {
        if (TextUtils.isEmpty(initChildIdList)) {
            return;
        }
        if (TextUtils.isEmpty(initChildIdListField)) {
            return;
        }
        // The key is the task id, then ":[SP_Value]:", then the target field name, in the
        // "ConfigWidget" store. pageData must be set before these attributes arrive.
        String key = pageData.getTaskID() + ":[SP_Value]:" + initChildIdListField;
        String oldValue = SPUtils.getString("ConfigWidget", key);
        // Writes only when the stored value is empty or "[]", so an existing saved list is never
        // replaced by the seed.
        if (TextUtils.isEmpty(oldValue) || "[]".equals(oldValue)) {
            SPUtils.putString("ConfigWidget", key, initChildIdList);
        }
    }

    private void saveInitChildList() {
        if (TextUtils.isEmpty(initChildList)) {
            return;
        }
        if (TextUtils.isEmpty(initChildListField)) {
            return;
        }
        // Same key layout and write-once rule as the id seed above, applied to the value list.
        String key = pageData.getTaskID() + ":[SP_Value]:" + initChildListField;
        String oldValue = SPUtils.getString("ConfigWidget", key);
        if (TextUtils.isEmpty(oldValue) || "[]".equals(oldValue)) {
            SPUtils.putString("ConfigWidget", key, initChildList);
        }
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        // Returns null when no count key is set. Otherwise it returns the key paired with the
        // current child count as text.
        if (onChildCountChangeKey == null) {
            return null;
        }
        return new Pair<>(onChildCountChangeKey,  String.valueOf(getChildCount()));
    }


    @Override
    public void handlerAttribute(@NonNull String attribute, @NonNull String value) {
        switch (attribute) {
            case "delete":
                deleteChild(value);
                break;
            case "onChildCountChange":
                onChildCountChangeKey = value;
                break;
            case "max_child":
                // Integer.parseInt throws NumberFormatException for non-numeric text. The new
                // limit only affects later rebuilds.
                setMaxChildCount(Integer.parseInt(value));
                break;
            case "init_child_list":
                setInitChildList(value);
                break;
            case "init_child_list_field":
                setInitChildListField(value);
                break;
            case "init_child_id_list":
                String[] strings = StringUtils.stringToArray(value);
                // If stringToArray returns null, the attribute is ignored.
                if (strings == null) {
                    return;
                }
                for (int i = 0; i < strings.length; ++i) {
                    // Each id gets an "I" prefix, and the result is stored in Arrays.toString
                    // form: the elements "1" and "2" become "[I1, I2]".
                    strings[i] = "I" + strings[i];
                }
                setInitChildIdList(Arrays.toString(strings));
                break;
            case "init_child_id_list_field":
                setInitChildIdListField(value);
                break;
            case "child_list":
                setChildList(StringUtils.stringToArray(value));
                break;
            case "child_list_id":
                setChildListId(StringUtils.stringToArray(value));
                break;
        }
    }

    public void setListenerView(@NonNull List<ListenerViewData> listenerViews) {
        this.listenerViews = listenerViews;
    }

    public void setAllId2ViewMap(@NonNull Map<String, View> allId2ViewMap) {
        this.allId2ViewMap = allId2ViewMap;
    }

    public void setPageData(PageData pageData) {
        // Keeps the result of deepCopy, whose local params addChild later writes into.
        this.pageData = pageData.deepCopy();
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    public DynamicLayoutWidget2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayoutWidget2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The remaining methods forward to TaskWidgetDelegate with this widget.
     */
    @Override
    public void deleteValue(String s) {
        TaskWidgetDelegate.deleteValue(this, s);
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(String s) {
        TaskWidgetDelegate.loadValue(this, s);
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void saveValue(String s) {
        TaskWidgetDelegate.saveValue(this, s);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
