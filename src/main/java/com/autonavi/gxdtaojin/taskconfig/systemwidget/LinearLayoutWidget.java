/*
 * A vertical card container for config widgets. The single-argument constructor sets vertical
 * orientation, full width with an 8dp top margin and the "card" style; the XML constructors skip
 * all of that. handlerAttribute first offers each attribute to AttributeHelper's common handler
 * and only falls back to its own id, required, orientation and style cases when that handler
 * declines. Setting "required" stores the flag and then asks each child to recompute its required
 * state, while deleteValue hands each config-widget child the tag stored under R.id.widgetUuid;
 * the remaining calls forward to TaskWidgetDelegate.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.alsavio.basic.utils.DisplayUtils;

import unnamed.TaskWidgetDelegate;

public class LinearLayoutWidget extends LinearLayout implements ITaskConfigWidget {
    // region 变量

    private String configId;
    /**
     * Defaults to false and changes only through the "required" attribute; isRequired exposes it.
     */
    private boolean required = false;

    // endregion

    // region 构造方法和初始化

    public LinearLayoutWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public LinearLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // The margin is given in dp and converted to pixels, so it keeps the same visual size
        // across screen densities.
        layoutParams.topMargin = DisplayUtils.dp2Px(8);
        setLayoutParams(layoutParams);
        // Applied as a default; a later "style" attribute re-runs setViewStyle and overrides it.
        setViewStyle("card");
    }

    // endregion

    // region 私有方法

    private void setRequired(boolean required) {
        // The flag is stored before the loop, so a child that reads isRequired during its
        // updateRequired already sees the new value.
        this.required = required;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ((ITaskConfigWidget) child).updateRequired();
        }
    }

    /**
     * "card" gives 12dp padding on left, right and bottom with none on top; "borderGrayCard" gives
     * 12dp left and right only. An unknown name leaves background and padding as they were.
     */
    private void setViewStyle(String viewStyleName) {
        switch (viewStyleName) {
            case "borderGrayCard":
                this.setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
                int padding2 = DisplayUtils.dp2Px(12);
                setPadding(padding2, 0, padding2,0);
                break;
            case "card":
                this.setBackgroundResource(R.drawable.shape_ffffff_12dp);
                int padding = DisplayUtils.dp2Px(12);
                setPadding(padding, 0, padding, padding);
                break;
            default:
                break;
        }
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
        // The incoming string is not used; each config-widget child instead receives its own uuid
        // tag, which is null if that tag was never set.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof ITaskConfigWidget) {
                String tag = (String) child.getTag(R.id.widgetUuid);
                ((ITaskConfigWidget) child).deleteValue(tag);
            }
        }
    }

    public String getConfigId() {
        return configId;
    }

    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        // A true result means the common handler consumed the attribute, so a name it handles
        // never reaches the cases below.
        if (AttributeHelper.handlerCommonAttribute(this, attributeName, attributeValue)) {
            return;
        }
        switch (attributeName) {
            case "id":
                this.configId = attributeValue;
                break;
            case "required":
                // Boolean.parseBoolean yields true only for "true" in any letter case; every other
                // value, including "1", clears the flag.
                setRequired(Boolean.parseBoolean(attributeValue));
                break;
            case "orientation":
                // The value must be a decimal integer (0 horizontal, 1 vertical, as LinearLayout
                // defines them); anything else throws NumberFormatException.
                setOrientation(Integer.parseInt(attributeValue));
                break;
            case "style":
                setViewStyle(attributeValue);
                break;
            default:
                break;
        }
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
        return TaskWidgetDelegate.getObservableValue(this);
    }

    public boolean isRequired() {
        return required;
    }

    // endregion
}
