/*
 * Shows selectable tags as padded TextViews that wrap inside a FlowLayout. Each tag's position is
 * its child index, and its look follows its selected flag through updateTagStyle. A click reaches
 * the base class's selectTag only while editable. Resetting clears every item's flag and restyles
 * every child as unselected.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.view.FlowLayout;

import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ResIds;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;

public class TagSelectFlowView extends TagSelectBaseView implements ConfigWidget {

    /**
     * Set in onBeforeInit. Its children are the tag TextViews, one per tag in the order they were
     * added.
     */
    public FlowLayout flowLayout;

    public TagSelectFlowView(Context context) {
        super(context);
    }

    public TagSelectFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_tag_select;
    }

    @Override
    public void onBeforeInit() {
        flowLayout = findViewById(ResIds.ViewIds.layout_flow);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void onTagAdded(@NonNull final TagItem tagItem) {
        TextView textView = new TextView(getContext());
        textView.setText(tagItem.getText());
        int horizontal = DisplayUtils.dipToPxTyped(getContext(), 12);
        int vertical = DisplayUtils.dipToPxTyped(getContext(), 8);
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        // Styling is set before the view is added, so a tag that starts selected appears selected
        // at once.
        updateTagStyle(textView, tagItem.isSelected());
        textView.setTextSize(14);


        // The child count before addView becomes the position, so positions run 0, 1, 2… in the
        // order tags are added.
        tagItem.setPosition(flowLayout.getChildCount());

        textView.setOnClickListener(v -> {
            handleTagClick(textView, tagItem, v);
        });
        flowLayout.addView(textView);
    }

    @Override
    public void clearTagViews() {
        // 移除表现层状态
        for (TagItem item : tagItems) {
            item.setSelected(false);
        }
        ViewTraverser.traverse(flowLayout, v -> {
            updateTagStyle((TextView) v, false);
            return true;
        });
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        super.setProperty(name, value);
    }

    private void handleTagClick(final TextView textView, final TagItem item, View v) {
        // When not editable, shows disableTips and leaves the tag's selection unchanged.
        if (!editable) {
            ToastUtils.show(disableTips);
            return;
        }
        selectTag(textView, item);
    }


}
