/*
 * Shows single-choice tags in a FlowLayout in the order they are added, with no grid cells or
 * margins per cell. Each new tag view takes the container's child count as its zero-based index
 * and passes clicks to the base class's clickTag. Clearing resets every ItemData flag and gives
 * every tag view the unselected look.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.view.FlowLayout;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.ViewUtils;

public class TagSelectFlowView extends TagSelectBaseView implements ITaskConfigWidget {

    private FlowLayout flowLayout;

    public TagSelectFlowView(Context context) {
        super(context);
    }

    public TagSelectFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onItemClick(@NonNull TextView view, @NonNull TagSelectBaseView.ItemData data, View itemView) {
        clickTag(view, data);
    }

    private boolean resetTagView(@NonNull View view) {
        TextView tagSelectView = (TextView) view;
        updateTagViewTextSelectColor(tagSelectView, false);
        return true;
    }

    @Override
    public void addTagView(@NonNull TagSelectBaseView.ItemData data) {
        TextView view = new TextView(getContext());
        view.setText(data.getTagText());
        // Same 12dp by 8dp padding and 14sp text as the grid variant, but without the single-line
        // setting, so long text wraps.
        int paddingLR = DisplayUtils.dp2Px(getContext(), 12);
        int paddingTB = DisplayUtils.dp2Px(getContext(), 8);
        view.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        updateTagViewTextSelectColor(view, data.isSelected());
        view.setTextSize(14);
        // 给Tag赋值相应的下标
        data.setIndex(flowLayout.getChildCount());
        //设置点击事件
        view.setOnClickListener(itemView -> onItemClick(view, data, itemView));
        // The index was read from the child count before this addView, so the first tag gets 0 and
        // indexes follow labelList order.
        flowLayout.addView(view);
    }

    @Override
    public void clearAllViewState() {
        for (TagSelectBaseView.ItemData data : labelList) {
            data.setSelected(false);
        }
        // Data flags are cleared first, then the tag views are given the unselected look.
        ViewUtils.visitAllChildrenRecursion(flowLayout, this::resetTagView);
    }

    @Override
    public int layoutID() {
        return R.layout.view_tag_select;
    }

    @Override
    public void onFindViewId() {
        flowLayout = findViewById(R.id.layout_flow);
    }

    @Override
    public void onInitSubViews() {
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        // Shared attributes go to the base class; "column" is accepted but changes nothing in this
        // layout.
        super.handlerAttribute(name, value);
        switch (name) {
            case "column": {

            }
        }
    }
}
