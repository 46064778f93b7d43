/*
 * Builds a vertical picker with up to two titled groups of category buttons, one group for each
 * list passed to add, laid out by AdaptiveLinearLayout with at most four per row. Selection lives
 * in the DataCategoryInfo objects themselves, through isSelected and the tag on each button, and
 * in selectedInfos: slot 0 records the first group's choice and slot 1 a road choice. add clears
 * the slots, rebuilds the views, restores the slots from the data's flags and pushes those flags
 * to the buttons. Each click changes the flags, updates its slot and syncs its group's buttons.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择类别的控件
 */
public class WidgetCategoryButtonAutoNew extends LinearLayout {

    /**
     * Indexes into selectedInfos, the array also returned by getSelectedDatas.
     */
    public static final int SELECT_CATEGORY_DATA_INDEX_NORMAL = 0;
    public static final int SELECT_CATEGORY_DATA_INDEX_ROAD = 1;

    /**
     * 一行最大个数
     */
    private static final int ROW_MAX_COUNT = 4;
    /**
     * Button views in data order. setFirstGroupSelected skips index 0, so the category 0 item is
     * expected first in the first list.
     */
    private List<View> firstButtons = new ArrayList<>();
    private List<View> secondButtons = new ArrayList<>();

    /**
     * 记录每组里面被选中的信息
     */
    private DataCategoryInfo[] selectedInfos = new DataCategoryInfo[2];

    public WidgetCategoryButtonAutoNew(Context context) {
        super(context);
        initLayout();
    }

    public WidgetCategoryButtonAutoNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }


    private View createCategoryGroup(List<DataCategoryInfo> dataList, List<View> buttonList,
                                     OnClickListener clickListener) {
        // The margin is set to 10dp, but with equalize on the measured equal gap is used instead.
        AdaptiveLinearLayout groupLayout = new AdaptiveLinearLayout(getContext());
        groupLayout.setOrientation(HORIZONTAL);
        groupLayout.setChildMargin(10);
        groupLayout.setEqualize(true);
        groupLayout.setRowMaxCount(ROW_MAX_COUNT);
        for (int i = 0; i < dataList.size(); i++) {
            DataCategoryInfo info = dataList.get(i);
            CategoryItemView itemView = new CategoryItemView(getContext(), info);
            itemView.setGravity(Gravity.CENTER);
            itemView.setOnClickListener(clickListener);
            groupLayout.addView(itemView);
            // The info is kept as a tag on the button, and getInfo and the click handlers read it
            // from there.
            itemView.setTag(R.id.category_pop_dialog_button_flag, info);
            buttonList.add(itemView);

        }
        return groupLayout;
    }

    private View createTitleView(String title) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.color.area_shape_fill);
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.main_map_category_dialog_title));
        int padding = DisplayUtils.dp2Px(getContext(), 10);
        textView.setPadding(padding, padding, padding, padding);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 清除所有选中情况
     */
    private void clearSelection() {
        // Only the view lists and slots are reset; the isSelected flags in the data stay, and
        // restoreSelection reads them back after the rebuild.
        firstButtons.clear();
        secondButtons.clear();
        selectedInfos[0] = null;
        selectedInfos[1] = null;
    }


    private void buildGroups(List<DataCategoryInfo> normalData, List<DataCategoryInfo> groupData) {


        // One params object with 30dp side margins and 15dp top and bottom margins is given to
        // both groups; the titles are added without it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int padding = DisplayUtils.dp2Px(getContext(), 15);
        int horizontalPadding = DisplayUtils.dp2Px(getContext(), 30);
        params.setMargins(horizontalPadding, padding, horizontalPadding, padding);
        if (normalData != null && normalData.size() > 0) {
            addView(createTitleView("金矿"));
            addView(createCategoryGroup(normalData, firstButtons,
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataCategoryInfo tag = getInfo(v);
                            boolean select = true;
                            // Only a click that would turn an item off is checked, and if
                            // checkSelectable refuses it nothing changes.
                            if (tag.isSelected) {
                                //已经点击过
                                if (!canSelectInfo(WidgetCategoryButtonAutoNew.this, tag)) {
                                    return;
                                }
                            }
                            // The category 0 item toggles itself and sets every item after index 0
                            // to the same state.
                            if (tag.category == 0) {
                                tag.isSelected = !tag.isSelected;
                                select = tag.isSelected;
                                applyAllSelected(WidgetCategoryButtonAutoNew.this, tag.isSelected);
                            } else {
                                //如果全部选择，则去掉
                                if (getSelectedInfos(WidgetCategoryButtonAutoNew.this)[0] != null
                                        && getSelectedInfos(WidgetCategoryButtonAutoNew.this)[0].category == 0) {
                                    // Reached only when slot 0 holds the category 0 item, so the
                                    // first list is not empty. Example: with all items on,
                                    // clicking item X turns the first item off and flips X off
                                    // here; the lines below clear the group and flip X back on,
                                    // leaving only X.
                                    View view = (View) getFirstButtons(WidgetCategoryButtonAutoNew.this).get(0);
                                    getInfo(view).isSelected = false;
                                    tag.isSelected = !tag.isSelected;
                                    select = tag.isSelected;
                                }
                                // Makes the choice single: every item after index 0 is cleared and
                                // the clicked one is set to the opposite of its state before this
                                // step. So an item that is off becomes the only one on, and an
                                // allowed click on an item that is on turns it off.
                                boolean isSelected = tag.isSelected;
                                applyAllSelected(WidgetCategoryButtonAutoNew.this, false);
                                tag.isSelected = !isSelected;
                                select = tag.isSelected;
                            }
                            // Slot 0 follows the clicked item or empties; when the category 0 item
                            // is turned on, slot 0 holds it rather than any single item.
                            getSelectedInfos(WidgetCategoryButtonAutoNew.this)[0] = select ? tag : null;
                            syncFirstButtonStates(WidgetCategoryButtonAutoNew.this);
                        }
                    }), params);

        }

        if (groupData != null && groupData.size() > 0) {
            addView(createTitleView("道路"));
            addView(createCategoryGroup(groupData, secondButtons, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCategoryInfo tag = getInfo(v);
                    if (tag.isSelected) {
                        //已经点击过
                        if (!canSelectInfo(WidgetCategoryButtonAutoNew.this, tag)) {
                            return;
                        }
                    }
                    // Road items toggle on their own; the slot keeps the last one turned on, or
                    // another road item that is still on when one goes off.
                    tag.isSelected = !tag.isSelected;
                    boolean select = tag.isSelected;
                    getSelectedInfos(WidgetCategoryButtonAutoNew.this)[SELECT_CATEGORY_DATA_INDEX_ROAD] = select ? tag : findSelectedRoadInfo();
                    syncSecondButtonStates(WidgetCategoryButtonAutoNew.this);
                }
            }), params);
        }
        // Runs after both groups are built, since it reads their button lists.
        restoreSelection();
    }

    /**
     * 将数据中的选中状态同步到UI
     */
    private void syncFirstButtons() {
        for (int i = 0; i < firstButtons.size(); i++) {
            View view = firstButtons.get(i);
            if (null == view) {
                continue;
            }
            DataCategoryInfo info = getInfo(view);
            if (info != null) {
                // CategoryItemView.setSelected passes the state on to its icon and name.
                view.setSelected(info.isSelected);
            }
        }

    }

    /**
     * Scans the road buttons in order and returns the last one still selected, or null if none is.
     */
    private DataCategoryInfo findSelectedRoadInfo() {
        DataCategoryInfo found = null;
        for (int i = 0; i < secondButtons.size(); i++) {
            DataCategoryInfo info = getInfo(secondButtons.get(i));
            if (info != null && info.isSelected) {
                found = info;
            }
        }
        return found;
    }

    private void syncSecondButtons() {
        for (int i = 0; i < secondButtons.size(); i++) {
            View view = secondButtons.get(i);
            if (null == view) {
                continue;
            }
            DataCategoryInfo info = getInfo(view);
            if (info != null) {
                view.setSelected(info.isSelected);
            }
        }

    }

    /**
     * 恢复原有的选中状态
     */
    private void restoreSelection() {
        // Slot 0 ends as the last selected item, unless a selected category 0 item is reached
        // first; that item takes the slot, every item after index 0 is marked selected and the
        // scan stops.
        if (firstButtons.size() > 0) {
            for (int i = 0; i < firstButtons.size(); i++) {
                // Every button was tagged in createCategoryGroup, so the info here is not null.
                DataCategoryInfo info = getInfo(firstButtons.get(i));
                if (info.isSelected) {
                    selectedInfos[0] = info;
                    if (info.category == 0) {
                        setFirstGroupSelected(true);
                        break;
                    }
                }
            }
        }
        if (secondButtons.size() > 0) {
            for (int i = 0; i < secondButtons.size(); i++) {
                DataCategoryInfo info = getInfo(secondButtons.get(i));
                if (info.isSelected) {
                    // Slot 1 keeps the last selected road item.
                    selectedInfos[1] = info;
                }
            }
        }
    }

    private void setFirstGroupSelected(boolean isSelected) {
        //第一组从1开始，跳过第一个按钮
        for (int i = 1; i < firstButtons.size(); i++) {
            DataCategoryInfo info = getInfo(firstButtons.get(i));
            if (info != null) {
                info.isSelected = isSelected;
            }
        }
    }

    /**
     * 检查已选中的数据是否允许再次点击
     */
    private boolean checkSelectable(DataCategoryInfo tag) {
        // Called only for an item that is already on, that is, for a click that would turn it off.
        int category = tag.category;
        if (category == 13) {
            // A category 13 item may be turned off only while slot 0 holds a first-group choice.
            return selectedInfos[SELECT_CATEGORY_DATA_INDEX_NORMAL] != null;
        } else {
            DataCategoryInfo selectedInfo = selectedInfos[SELECT_CATEGORY_DATA_INDEX_ROAD];
            // Any other item may be turned off if a road item is selected, or if it is not the
            // item recorded in slot 0 (an empty slot 0 records none).
            return selectedInfo != null || selectedInfos[SELECT_CATEGORY_DATA_INDEX_NORMAL] == null
                    || selectedInfos[SELECT_CATEGORY_DATA_INDEX_NORMAL].category != category;
        }
    }


    /**
     * 检查该信息是否允许再选择
     */
    public static boolean canSelectInfo(WidgetCategoryButtonAutoNew view, DataCategoryInfo tag) {
        return view.checkSelectable(tag);
    }

    /**
     * 设置第一组（除第一个外）数据的选中状态
     */
    public static void applyAllSelected(WidgetCategoryButtonAutoNew view, boolean isSelected) {
        view.setFirstGroupSelected(isSelected);
    }

    /**
     * Raw List, so callers cast its items to View.
     */
    public static List getFirstButtons(WidgetCategoryButtonAutoNew mWidgetCategoryButtonAuto) {
        return mWidgetCategoryButtonAuto.firstButtons;
    }

    /**
     * 将当前状态同步到UI
     */
    public static void syncFirstButtonStates(WidgetCategoryButtonAutoNew view) {
        view.syncFirstButtons();
    }

    public static void syncSecondButtonStates(WidgetCategoryButtonAutoNew view) {
        view.syncSecondButtons();
    }

    /**
     * Returns the live array, so writes through it change the widget's slots, as the click
     * handlers do.
     */
    public static DataCategoryInfo[] getSelectedInfos(WidgetCategoryButtonAutoNew view) {
        return view.selectedInfos;
    }

    /**
     * 主要控制category按钮
     */
    public class CategoryItemView extends RelativeLayout {


        private DataCategoryInfo info;
        private ImageView iconView;
        private TextView nameView;

        public CategoryItemView(Context context, DataCategoryInfo info) {
            super(context);
            this.info = info;
            buildView();
        }

        private void buildView() {
            // Inflated without a parent, so the layout's root params are dropped and replaced by
            // centred WRAP_CONTENT params before it is added.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_category_single_image_layout, null);
            RelativeLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            inflate.setLayoutParams(params);
            addView(inflate);

            // findViewById searches this item's own children, which are the layout just added.
            iconView = (ImageView) findViewById(R.id.ivPic);
            nameView = (TextView) findViewById(R.id.tvName);
            nameView.setText(info.name);
            // Categories without a case keep the icon background given by the layout.
            switch (info.category) {
                case 0:
                    iconView.setBackgroundResource(R.drawable.dialog_category_all_type_image_bg);
                    break;
                case 4:
                    iconView.setBackgroundResource(R.drawable.dialog_category_floor_image_bg);
                    break;
                case 5:
                    iconView.setBackgroundResource(R.drawable.dialog_category_scenic_image_bg);
                    break;
                case 8:
                    iconView.setBackgroundResource(R.drawable.dialog_category_charge_image_bg);
                    break;
                case 10:
                    iconView.setBackgroundResource(R.drawable.dialog_category_park_image_bg);
                    break;
                case 12:
                    iconView.setBackgroundResource(R.drawable.dialog_category_men_image_bg);
                    break;
                case 13:
                    iconView.setBackgroundResource(R.drawable.dialog_category_road_image_bg);
                    break;
                case 14:
                    iconView.setBackgroundResource(R.drawable.dialog_category_cinema_image_bg);
                    break;
            }
            // Sets only the icon and name; the item itself gets its selected state when add syncs
            // the buttons.
            if (info.isSelected) {
                iconView.setSelected(true);
                nameView.setSelected(true);
            } else {
                iconView.setSelected(false);
                nameView.setSelected(false);
            }
        }


        @Override
        public void setSelected(boolean selected) {
            // Passes the state to the icon and name, so a single setSelected call updates the
            // whole item's look.
            super.setSelected(selected);
            iconView.setSelected(selected);
            nameView.setSelected(selected);
        }
    }

    /**
     * Returns null for a null view or for a view that has no such tag.
     */
    public DataCategoryInfo getInfo(View view) {
        if (view == null) {
            return null;
        }
        return (DataCategoryInfo) view.getTag(R.id.category_pop_dialog_button_flag);
    }

    /**
     * 外部调用方法，主要用于构造对应的CategoryButton
     *
     * @param normalData 金矿分类数据
     * @param groupData  道路分类数据
     */
    public void add(List<DataCategoryInfo> normalData, List<DataCategoryInfo> groupData) {
        // Order matters: the slots and lists are emptied before the rebuild adds new buttons, and
        // the sync runs after restoreSelection may have changed the data flags.
        clearSelection();
        removeAllViews();
        buildGroups(normalData, groupData);
        syncFirstButtons();
        syncSecondButtons();
    }


    /**
     * The same array the clicks update, not a copy; either slot may be null.
     */
    public DataCategoryInfo[] getSelectedDatas() {
        return selectedInfos;
    }
}
