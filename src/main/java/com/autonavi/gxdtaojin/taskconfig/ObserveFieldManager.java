/*
 * Keeps widget attributes in step with the values of other fields. Each ListenerViewData ties one
 * view attribute to an expression of $key references. The manager fills those references from
 * valueMap, which is built from every widget's observable value, or from stored SP values,
 * evaluates the result with LexicalAnalysis.translate, and passes it to the view's
 * handlerAttribute. start must run first: it sets the task id used in stored keys, applies every
 * binding once and registers the change callbacks. After that, each change re-applies only the
 * bindings that reference the changed key.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.taskconfig.model.ListenerViewData;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.alsavio.basic.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ObserveFieldManager {
    // 字段id 到 widget view 的映射
    public Map<String, View> id2ViewMap;
    public List<ListenerViewData> listenerViews;
    /**
     * 被观察字段的当前值
     */
    public Map<String, String> valueMap = new HashMap<>();
    /**
     * 使用taskId 拼接唯一key 进行存储
     */
    private String taskID = "";

    /**
     * Instantiates a new Observe field manager.
     *
     * @param id2ViewMap    the id 2 view map
     * @param listenerViews the listener views
     */
    public ObserveFieldManager(Map<String, View> id2ViewMap, List<ListenerViewData> listenerViews) {
        // Keeps the caller's own map and list, so later changes to them are seen here. Every view
        // in the map must implement ITaskConfigWidget, or the casts throw ClassCastException.
        this.id2ViewMap = id2ViewMap;
        this.listenerViews = listenerViews;
    }

    private void registerUiChangeCallbacks() {
        Iterator<Map.Entry<String, View>> it = this.id2ViewMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, View> stringViewEntry1 = it.next();
            ((ITaskConfigWidget) stringViewEntry1.getValue()).setUiChangeCallBack(this::onObservedValueChanged);
        }
    }


    /**
     * 将绑定字段的值代入表达式,计算后应用到监听 view 的属性上
     */
    private void applyBindingsToView(ListenerViewData listenerView) {
        Set<String> bindingKeySet = listenerView.getBindingKey();
        String expression = listenerView.getAttributeValue();
        List<String> sortedKeys = new ArrayList<>(bindingKeySet);
        Collections.sort(sortedKeys, (a, b) -> b.length() - a.length());
        Iterator<String> keyIterator = sortedKeys.iterator();

        while (keyIterator.hasNext()) {
            String fieldNameKey = keyIterator.next();
            // SP keys take the form SP_name or SP_name___default. For "SP_city___0", the stored
            // string under taskID + ":[SP_Value]:city" is read with "0" as fallback and replaces
            // "$SP_city___0". Any other number of "___" pieces uses the whole remainder as the
            // name, with an empty default.
            if (fieldNameKey.startsWith("SP_")) {
                String defaultValue = "";
                String fieldName = fieldNameKey.replaceFirst("SP_", "");
                String[] splitKeys = fieldName.split("___");
                if (splitKeys.length == 2) {
                    fieldName = splitKeys[0];
                    defaultValue = splitKeys[1];
                }

                String fieldValue = SPUtils.getString("ConfigWidget", taskID + ":[SP_Value]:" + fieldName, defaultValue);
                // Plain text replacement of every occurrence; keys are taken longest first, so a
                // key that is a prefix of another key does not hit the longer reference.
                expression = expression.replace("$" + fieldNameKey, fieldValue);
                continue;
            }
            // A key with no collected value keeps its $reference in the expression, and translate
            // then treats it as plain text.
            String value = valueMap.get(fieldNameKey);
            if (value == null) {
                continue;
            }
            expression = expression.replace("$" + fieldNameKey, value);
        }

        String attributeValue = LexicalAnalysis.translate(expression);
        ITaskConfigWidget view = listenerView.getView();
        view.handlerAttribute(listenerView.getAttributeName(), attributeValue);
    }


    /**
     * 根据当前监听的值刷新所有view
     * 先刷新动态布局,再重新收集值刷新其余 view
     */
    private void refreshAllViews() {
        // The map is rebuilt from scratch, so keys of widgets whose observable value is now null
        // drop out. When two widgets report the same key, the one iterated later wins.
        valueMap.clear();
        Iterator<Map.Entry<String, View>> it = this.id2ViewMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, View> view = it.next();
            Pair<String, String> obs = ((ITaskConfigWidget) view.getValue()).getObservableValue();

            if (obs == null) {
                continue;
            }
            if (obs.first == null) {
                continue;
            }
            valueMap.put(obs.first, obs.second);
        }
        // Iterating a copy means a change to listenerViews made while a binding is being applied
        // does not break this loop.
        ArrayList<ListenerViewData> listenerViewsCopy = new ArrayList<>(this.listenerViews);
        for (ListenerViewData listenerView : listenerViewsCopy) {
            ITaskConfigWidget view = listenerView.getView();
            if (view instanceof DynamicLayoutWidget2) {
                this.applyBindingsToView(listenerView);

            }
        }

        valueMap.clear();
        Iterator<Map.Entry<String, View>> it_2 = this.id2ViewMap.entrySet().iterator();
        while (it_2.hasNext()) {
            Map.Entry<String, View> view = it_2.next();
            Pair<String, String> obs = ((ITaskConfigWidget) view.getValue()).getObservableValue();

            if (obs == null) {
                continue;
            }
            if (obs.first == null) {
                continue;
            }
            valueMap.put(obs.first, obs.second);
        }

        for (ListenerViewData listenerView : this.listenerViews) {
            ITaskConfigWidget view = listenerView.getView();
            if (view instanceof DynamicLayoutWidget2) {
                continue;
            }
            this.applyBindingsToView(listenerView);
        }
    }

    /**
     * 监听对象变化后刷新绑定了该 key 的 view
     *
     * @param key   监听uikey
     * @param value 监听值
     */
    private void onObservedValueChanged(@NonNull String key, @NonNull String value) {
        // Only the changed key is updated, not the whole map, and only the listeners bound to it
        // are re-applied, over a copy of the list as in refreshAllViews.
        this.valueMap.put(key, value);
        for (ListenerViewData listenerView : new ArrayList<>(this.listenerViews)) {
            if (!listenerView.containsBindingKey(key)) {
                continue;
            }
            this.applyBindingsToView(listenerView);
        }
    }

    /**
     * taskID is set before the refresh because SP bindings build their stored keys from it;
     * callbacks are registered only after that first full refresh.
     */
    public void start(String taskId) {
        this.taskID = taskId;
        this.refreshAllViews();
        // 注册值变化回调
        this.registerUiChangeCallbacks();
    }

    /**
     * Re-reads stored SP values for each listener with an SP binding, using the taskID from the
     * last start. Before start, taskID is empty, so the keys begin with ":[SP_Value]:".
     */
    public void updateSpData() {
        for (ListenerViewData listenerView : this.listenerViews) {
            if (!listenerView.containsSPBindingKey()) {
                continue;
            }
            this.applyBindingsToView(listenerView);
        }
    }
}
