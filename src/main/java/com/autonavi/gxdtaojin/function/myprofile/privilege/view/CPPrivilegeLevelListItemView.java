/*
 * Binds one row of the privilege level list: a medal icon, the level name and three icon-plus-text
 * items for road count, roadpack count and time, all styled by whether the row is the current
 * level. Each constructor inflates the row layout into this view and looks up the children.
 * setLevel then fills and styles them and picks a background from the row's place in the list.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

/**
 * 众包特权等级列表项View
 */

public class CPPrivilegeLevelListItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView levelNameView;
    private CPPrivilegeListItemIconTextView roadNumView;
    private CPPrivilegeListItemIconTextView roadpackNumView;
    private CPPrivilegeListItemIconTextView timeView;

    public CPPrivilegeLevelListItemView(Context context)
    {
        super(context);
        initViews(context);
    }

    public CPPrivilegeLevelListItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public CPPrivilegeLevelListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        // Inflates into this view itself, so the lookups below search the inflated children;
        // findViewById returns null for any id the layout lacks.
        inflate(context, R.layout.list_item_for_privilege_level_list, this);
        iconView = findViewById(R.id.icon_list_item_for_privilege);
        levelNameView = findViewById(R.id.level_name_list_item_for_privilege);
        roadNumView = findViewById(R.id.road_task_num);
        roadpackNumView = findViewById(R.id.roadpack_task_num);
        timeView = findViewById(R.id.time);
    }

    public void setLevel(@Nullable String levelName,
                         @Nullable String roadNum,
                         @Nullable String roadpackNum,
                         @Nullable String time,
                         int level,
                         boolean isCurLevel,
                         boolean isLastOne,
                         boolean isFirstOne)
    {
        // Only levels 0, 1 and 2 have medals (bronze, silver, gold); any other level leaves the
        // icon as it was. The current level gets the highlighted variant.
        switch (level) {
            case 0: iconView.setImageResource(isCurLevel ? R.drawable.icon_for_privilege_level_list_bronze_medal: R.drawable.icon_for_privilege_level_list_bronze_medal_normal); break;
            case 1: iconView.setImageResource(isCurLevel ? R.drawable.icon_for_privilege_level_list_silver_medal: R.drawable.icon_for_privilege_level_list_silver_medal_normal); break;
            case 2: iconView.setImageResource(isCurLevel ? R.drawable.icon_for_privilege_level_list_gold_medal: R.drawable.icon_for_privilege_level_list_gold_medal_normal); break;
        }

        // Keeps only the text before the first line break, so a two-line name shows just its first
        // line. Null stays null and shows as empty text.
        levelName = levelName == null ? null : levelName.split("\n")[0];
        levelNameView.setText(levelName);
        // Darker text marks the current level.
        levelNameView.setTextColor(Color.parseColor(isCurLevel ? "#333333" : "#666666"));

        roadNumView.setText(roadNum);
        // The type must be set before setSelected, since setSelected picks the icon from the
        // stored type; setSelected then applies the current-level state.
        roadNumView.setIconRes(CPPrivilegeListItemIconTextView.TYPE_ROAD);
        roadNumView.setSelected(isCurLevel);

        roadpackNumView.setText(roadpackNum);
        roadpackNumView.setIconRes(CPPrivilegeListItemIconTextView.TYPE_ROADPACK);
        roadpackNumView.setSelected(isCurLevel);

        timeView.setText(time);
        timeView.setIconRes(CPPrivilegeListItemIconTextView.TYPE_TIME);
        timeView.setSelected(isCurLevel);

        // The last-item check wins over the first-item check, so a single-row list, which is both
        // first and last, gets the last-item background.
        if(isLastOne)
        {
            setBackgroundResource(R.drawable.background_normal_for_privilege_level_list_last_item);
        }
        else if(isFirstOne)
        {
            setBackgroundResource(R.drawable.background_normal_for_privilege_level_list_first_item);
        }
        else
        {
            setBackgroundColor(Color.WHITE);
        }
    }
}
