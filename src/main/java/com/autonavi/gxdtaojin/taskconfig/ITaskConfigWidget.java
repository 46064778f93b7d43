/*
 * Defines the contract for a task config form widget. Implementers write only handlerAttribute;
 * the default methods for checking, loading, saving, deleting, upload data, input state, the
 * observable value and the change callback pass this widget to TaskWidgetDelegate.
 * ObserveFieldManager casts its views to this type, gathers their observable values, registers a
 * change callback, and sends computed attribute values back through handlerAttribute.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

public interface ITaskConfigWidget {
    /**
     * 提供一些特定适配的属性处理
     * @param key 属性名称
     * @param value 属性值
     */
    void handlerAttribute(@NonNull String key, @NonNull String value);


    /**
     * 执行校验
     *
     * @return 校验是否通过
     */
    default boolean runCheck() { return TaskWidgetDelegate.runCheck(this); }

    /**
     * 加载值
     *
     * @param value 数据值
     */
    default void loadValue(String value) { TaskWidgetDelegate.loadValue(this, value); }


    /**
     * 保存当前的值
     */
    default void saveValue(String idBy) { TaskWidgetDelegate.saveValue(this, idBy); }

    /**
     * 获取用于上传的字段数据
     */
    @Nullable
    default FieldUploadData getFieldData() { return TaskWidgetDelegate.getFieldData(this); }

    /**
     * 删除外部数据
     */
    public default void deleteValue(String idBy) { TaskWidgetDelegate.deleteValue(this, idBy); }

    default void updateRequired() { TaskWidgetDelegate.updateRequired(this); }

    /**
     * 当前 配置widget 是否是输入widget
     */
    default boolean isInputWidget() { return TaskWidgetDelegate.isInputWidget(this); }

    /**
     * widget 是否输入为空
     */
    default boolean isInputEmpty() { return TaskWidgetDelegate.isInputEmpty(this); }

    /**
     * widget 是否输入是合法值
     */
    default boolean isInputValid() { return TaskWidgetDelegate.isInputValid(this); }

    /**
     * ObserveFieldManager supplies one callback per widget. The key and value it receives go
     * straight into that manager's value map, and then the listeners bound to that key are
     * re-applied.
     */
    interface UiChangeCallBack {
        void onValueChange(@NonNull String key, @NonNull String value);
    }

    /**
     * A null pair, or a pair whose first element is null, keeps the widget out of
     * ObserveFieldManager's value map.
     */
    @Nullable
    default Pair<String, String> getObservableValue() { return TaskWidgetDelegate.getObservableValue(this); }


    default void setUiChangeCallBack(@NonNull ITaskConfigWidget.UiChangeCallBack callBack) { TaskWidgetDelegate.setUiChangeCallBack(this, callBack); }
}
