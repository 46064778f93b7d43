/*
 * A vertical container configured by string keys. Shared attributes go to AttributeHelper first,
 * and the remaining keys set orientation, a config id, a required flag, a background style and a
 * business-hours flag, which are read back through getters. Clearing and required changes are
 * passed down to its direct children.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ResIds;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

public class LinearLayoutWidget extends LinearLayout implements ConfigWidget {

    /**
     * Set by the id key and read through getConfigId.
     */
    public String configId; // 配置的id字段
    public boolean required = false;
    public boolean checkBusinessHours = false; // 是否进行营业时间校验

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

    /**
     * 将解绑通知传给各子控件
     */
    @Override
    public void clearValue(String attrValue) {
        // Only direct children that are ConfigWidget instances are cleared, each with the uuid
        // from its widget tag. The argument passed here is not used.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ConfigWidget) {
                String uuid = (String) child.getTag(ResIds.ViewIds.widgetUuid);
                ((ConfigWidget) child).clearValue(uuid);
            }
        }
    }

    /**
     * 是否必填
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * 获取配置的id
     */
    public String getConfigId() {
        return configId;
    }

    /**
     * 是否进行营业时间校验
     */
    public boolean isCheckBusinessHours() {
        return checkBusinessHours;
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // Keys that AttributeHelper reports as handled never reach the switch below.
        if(AttributeHelper.handlerCommonAttribute(this, key, value)) {
            return;
        }
        switch (key) {
            case "orientation":
                // The value must be an integer, with LinearLayout's 0 for horizontal and 1 for
                // vertical. Non-numeric text throws NumberFormatException.
                setOrientation(Integer.parseInt(value));
                break;
            case "id":
                this.configId = value;
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "style":
                setViewStyle(value);
                break;
            case "check_business_hours":
               checkBusinessHours = Boolean.parseBoolean(value);
                break;
        }
    }

    private void setRequired(boolean required) {
        this.required = required;
        int childCount = getChildCount();
        // Every direct child is cast to ConfigWidget, so a child of any other type throws
        // ClassCastException here.
        for (int i = 0; i < childCount; i++) {
            ((ConfigWidget) getChildAt(i)).onRequiredChanged();
        }
    }

    private void setViewStyle(String style) {
        switch (style) {
            // card pads the sides and bottom by 12dp with no top padding. borderGrayCard pads only
            // the sides. Other names change nothing.
            case "card":
                setBackgroundResource(ResIds.Drawables.shape_ffffff_12dp);
                int padding = DisplayUtils.dipToPx(12);
                setPadding(padding, 0, padding, padding);
                break;

            case "borderGrayCard":
                setBackgroundResource(ResIds.Drawables.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
                int padding2 = DisplayUtils.dipToPx(12);
                setPadding(padding2, 0, padding2, 0);
                break;
        }
    }

    public final void initView() {
        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(layoutParams);
        // Only the single-argument constructor applies these defaults, including the card style.
        setViewStyle("card");
    }

}
