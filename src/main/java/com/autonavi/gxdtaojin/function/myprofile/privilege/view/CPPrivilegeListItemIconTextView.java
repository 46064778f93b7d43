/*
 * Shows an icon next to a text, using one of three icon kinds (road, roadpack, time), each with a
 * normal and a selected image. setIconRes stores the kind and reapplies the current selected
 * state. setSelected picks the image from the kind and state, sets the text color and background,
 * and leaves the icon unchanged until a kind is set.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图标+文字
 */

public class CPPrivilegeListItemIconTextView extends LinearLayout {

    /**
     * Values of the Type annotation; 0, the field's default, matches none of them.
     */
    public static final int TYPE_ROAD = 1;
    public static final int TYPE_ROADPACK = 2;
    public static final int TYPE_TIME = 3;

    /**
     * Read by setSelected. Until setIconRes runs it is 0, so selection changes only text color and
     * background.
     */
    private int iconType;
    private ImageView iconView;
    private TextView textView;

    public CPPrivilegeListItemIconTextView(Context context)
    {
        super(context);
        initView(context);
    }

    public CPPrivilegeListItemIconTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CPPrivilegeListItemIconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        inflate(context, R.layout.view_priviliege_list_item_icon_text, this);
        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text);
    }

    public void setIconRes(@Type int type)
    {
        iconType = type;
        // Reuses setSelected to redraw with the new kind without changing the selected state.
        setSelected(isSelected()); // 手动更新一下选中的图标资源
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Keeps View's own selected flag, which isSelected later returns.
        super.setSelected(selected);
        switch (iconType)
        {
            case TYPE_ROAD:
                iconView.setImageResource(selected ? R.drawable.icon_road_task_select_privilege_page : R.drawable.icon_road_task_privilege_page);
                break;
            case TYPE_ROADPACK:
                iconView.setImageResource(selected ? R.drawable.icon_roadpack_task_select_privilege_page : R.drawable.icon_roadpack_task_privilege_page);
                break;
            case TYPE_TIME:
                iconView.setImageResource(selected ? R.drawable.icon_time_select_privilege_page : R.drawable.icon_time_privilege_page);
                break;
        }

        // Selected text is darker: #333333 against #666666.
        textView.setTextColor(Color.parseColor(selected ? "#333333" : "#666666"));
        // The background is the same in both states.
        setBackgroundResource(R.drawable.shape_for_privilege_level_list_item_empty_gray);
    }

    public void setText(String text)
    {
        textView.setText(text);
    }

    /**
     * Source-only marker that lets lint flag setIconRes arguments other than the three TYPE_
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ROAD, TYPE_ROADPACK, TYPE_TIME})
    public @interface Type {}
}
