/*
 * A FrameLayout that takes part in the task-config widget contract by forwarding its interface
 * calls to static methods of TaskWidgetDelegate, passing itself as the first argument. The one
 * exception is handlerAttribute, which ignores every attribute, so configuration cannot change
 * this container's look. The four constructors only pass through to FrameLayout and set no layout
 * params, padding or style of their own.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

public class FrameLayoutWidget extends FrameLayout implements ITaskConfigWidget {
    // region 构造方法和初始化

    public FrameLayoutWidget(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // endregion

    // region TaskConfigWidget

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
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void loadValue(String json) {
        TaskWidgetDelegate.loadValue(this, json);
    }

    @Override
    public void saveValue(String json) {
        TaskWidgetDelegate.saveValue(this, json);
    }

    @Override
    public void deleteValue(String jsonString) {
        // This class does not walk its children here; the container itself and the given string go
        // to the delegate, and what happens to any child values is decided there.
        TaskWidgetDelegate.deleteValue(this, jsonString);
    }

    /**
     * The body is empty, so any attribute name and value handed to this container are accepted and
     * dropped.
     */
    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {

    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public Pair getObservableValue() {
        // The raw Pair type is returned unchanged from the delegate, so callers must know its
        // element types themselves.
        return TaskWidgetDelegate.getObservableValue(this);
    }

    // endregion
}
