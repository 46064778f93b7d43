/*
 * Shows selectable tags as equal-width cells in a GridLayout with a configurable column count.
 * onTagAdded builds one vertical LinearLayout cell per tag, holding the label and an optional
 * hidden hint. It places the cell by its index: row is index / columnNum and column is index %
 * columnNum. The "column" property goes through setColumnNum, which re-places every existing cell
 * with relayoutChildren. A click on a cell reaches the base class's selectTag only while the
 * widget is editable.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ColorUtil;
import unnamed.ResIds;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;

public class TagSelectColumnView extends TagSelectBaseView implements ConfigWidget {

    /**
     * Set in onBeforeInit. Its child order is the tag order, and placement, reset and relayout all
     * read from it.
     */
    public GridLayout gridLayout;

    /**
     * Starts at 1 and is changed only through setColumnNum, which never stores less than 1, so the
     * / and % on it never divide by zero.
     */
    public int columnNum = 1;

    public TagSelectColumnView(Context context) {
        super(context);
    }

    public TagSelectColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_tag_select_column;
    }

    @Override
    public void onBeforeInit() {
        gridLayout = findViewById(ResIds.ViewIds.layout_grid);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void onTagAdded(@NonNull final TagItem tagItem) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(linearParams);

        TextView textView = new TextView(getContext());
        textView.setText(tagItem.getText());
        int horizontal = DisplayUtils.dipToPxTyped(getContext(), 12);
        int vertical = DisplayUtils.dipToPxTyped(getContext(), 8);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // The count is read before the cell is added, so tags get positions 0, 1, 2… in the order
        // they are added, matching their grid index.
        final int childCount = gridLayout.getChildCount();
        tagItem.setPosition(childCount);

        linearLayout.setOnClickListener(v -> handleTagClick(tagItem, v));

        // 添加到布局
        GridLayout.Spec rowSpec = GridLayout.spec(childCount / columnNum, 1f);
        GridLayout.Spec columnSpec = GridLayout.spec(childCount % columnNum, 1f);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        // A zero width with column weight 1f lets GridLayout share the row width evenly among the
        // columns instead of sizing each cell to its text.
        params.width = 0;

        int col = childCount % columnNum;
        int horizontalSpace = DisplayUtils.dipToPx(4);

        // With columnNum 1, column 0 is also the last column; this first branch wins, giving left
        // 0 and right 4dp.
        if (col == 0) {
            // 第一列：左边距设为0
            params.leftMargin = 0;
            params.rightMargin = horizontalSpace;
        } else if (col == columnNum - 1) {
            // 最后一列：右边距设为0
            params.leftMargin = horizontalSpace;
            params.rightMargin = 0;
        } else {
            // 中间列：两边都有间距
            params.leftMargin = horizontalSpace;
            params.rightMargin = horizontalSpace;
        }

        int row = childCount / columnNum;
        // Only rows after the first get a top margin, so the grid starts flush with its top edge.
        // It reuses the 12dp horizontal padding value.
        if (row == 0) {
            // 第一行：上边距设为0
            params.topMargin = 0;
        } else {
            // 其他行：上边距为12dp
            params.topMargin = horizontal;
        }

        linearLayout.addView(textView);
        // A hint view is added only for a non-empty hint, so a cell has one or two children. It
        // starts GONE, so only the label shows at first.
        if (!TextUtils.isEmpty(tagItem.getHint())) {
            TextView tipView = new TextView(getContext());
            tipView.setText(tagItem.getHint());
            tipView.setTextSize(12);
            tipView.setTextColor(ColorUtil.parseColor("#66000000"));
            tipView.setVisibility(View.GONE);
            tipView.setGravity(Gravity.CENTER);
            linearLayout.addView(tipView);
        }

        gridLayout.addView(linearLayout, params);
        // Runs after the cell is in the grid, so a tag that was already selected shows that state
        // right away.
        updateLayoutState(linearLayout, tagItem.isSelected());
    }

    @Override
    public void clearTagViews() {
        // 移除表现层状态
        for (TagItem item : tagItems) {
            item.setSelected(false);
        }
        ViewTraverser.traverse(gridLayout, v -> {
            if (v instanceof LinearLayout) {
                updateLayoutState((LinearLayout) v, false);
                return false;
            }
            return true;
        });
    }

    /**
     * Re-places all existing cells using the current columnNum, keeping their order. Each cell
     * gets the same row, column and margin rules as in onTagAdded.
     */
    public final void relayoutChildren() {
        int childCount = gridLayout.getChildCount();
        if (childCount == 0) return;

        // 收集所有子 view
        View[] childViews = new View[childCount];
        for (int i = 0; i < childCount; i++) {
            childViews[i] = gridLayout.getChildAt(i);
        }

        // 清除所有 views
        gridLayout.removeAllViews();

        // 重新添加所有 child 并设置 LayoutParams
        for (int i = 0; i < childCount; i++) {
            int row = i / columnNum;
            int col = i % columnNum;

            GridLayout.Spec rowSpec = GridLayout.spec(row, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(col, 1f);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);

            params.width = 0;

            int horizontalSpace = DisplayUtils.dipToPx(4);

            if (col == 0) {
                // 第一列：左边距设为0
                params.leftMargin = 0;
                params.rightMargin = horizontalSpace;
            } else if (col == columnNum - 1) {
                // 最后一列：右边距设为0
                params.leftMargin = horizontalSpace;
                params.rightMargin = 0;
            } else {
                // 中间列：两边都有间距
                params.leftMargin = horizontalSpace;
                params.rightMargin = horizontalSpace;
            }

            int rowIndex = i / columnNum;
            if (rowIndex == 0) {
                // 第一行：上边距设为0
                params.topMargin = 0;
            } else {
                // 其他行：上边距为12dp
                params.topMargin = DisplayUtils.dipToPx(12);
            }

            // The same view objects are re-added, so their text, hint and click listeners stay as
            // they were.
            gridLayout.addView(childViews[i], params);
        }
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        super.setProperty(name, value);
        switch (name) {
            case "column":
                setColumnNum(Integer.parseInt(value));
                break;
        }
    }

    private void setColumnNum(int column) {
        // A value of 0 or a negative value becomes 1. For example, "0" leads to a single-column
        // grid.
        columnNum = Math.max(column, 1);
        // When narrowing from 4 to 2 columns, the cell at index 3 sits in column 3. The first
        // relayout moves it to row 1, column 1 before setColumnCount(2), so no child is left
        // outside the new column range. The second relayout handles widening.
        if (columnNum < gridLayout.getColumnCount()) {
            // Move existing tags inside the smaller count before the grid is narrowed.
            relayoutChildren();
        }
        gridLayout.setColumnCount(columnNum);
        relayoutChildren();
    }

    private void handleTagClick(final TagItem item, View view) {
        // A read-only widget shows disableTips and leaves the selection unchanged.
        if (!editable) {
            ToastUtils.show(disableTips);
            return;
        }
        selectTag(view, item);
    }
}
