/*
 * Lays out single-choice tags in a GridLayout whose column count is set by the "column" attribute
 * and defaults to two. Each tag is placed as it is created, at row index / columnNum and column
 * index % columnNum. Columns have equal weight and zero width, so the cells share the row evenly.
 * A change of column count rebuilds every existing tag's layout params. Clicks and clearing go
 * through the base class's single-choice logic.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.ViewUtils;

public class TagSelectColumnView extends TagSelectBaseView implements ITaskConfigWidget {

    private GridLayout gridLayout;
    /**
     * Divisor for every row and column calculation; setColumnNum keeps it at 1 or more.
     */
    private int columnNum = 2;

    public TagSelectColumnView(Context context) {
        super(context);
    }

    public TagSelectColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onItemClick(@NonNull TextView view, @NonNull TagSelectBaseView.ItemData data, View itemView) {
        clickTag(view, data);
    }

    /**
     * Gives each visited view the unselected look and returns true.
     */
    private boolean resetTagView(@NonNull View view) {
        TextView tagSelectView = (TextView) view;
        updateTagViewTextSelectColor(tagSelectView, false);
        return true;
    }

    /**
     * Removes all tags and re-adds them in the same order, so each keeps its ItemData index while
     * its cell is recomputed from the current columnNum.
     */
    private void relayoutGrid() {
        // 1.保存子view
        int childCount = gridLayout.getChildCount();
        TextView[] childViews = new TextView[childCount];
        for (int i = 0; i < childCount; i++) {
            childViews[i] = (TextView) gridLayout.getChildAt(i);
        }
        // 2.删除所有子view
        gridLayout.removeAllViews();
        // 3.重新布局
        for (int i = 0; i < childCount; i++) {
            // Example with 3 columns: index 4 goes to row 1, column 1, a middle cell with 4dp on
            // both sides and a 12dp top margin; index 5 is in the last column, with 4dp left and 0
            // right. With one column every tag takes the first branch and gets 0 left and 4dp
            // right.
            GridLayout.Spec rowSpec = GridLayout.spec(i / columnNum, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(i % columnNum, 1f);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // Zero width with weight 1 on the column spec lets the grid split the row width
            // equally.
            params.width = 0;
            int columnPosition = i % columnNum;
            int margin = DisplayUtils.dp2Px(4);
            if (columnPosition == 0) {
                //靠左贴边
                params.leftMargin = 0;
                params.rightMargin = margin;
            } else if (columnPosition == columnNum - 1) {
                //靠右贴边
                params.leftMargin = margin;
                params.rightMargin = 0;
            } else {
                params.leftMargin = margin;
                params.rightMargin = margin;
            }
            //首行没有顶部间距
            if (i / columnNum == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = DisplayUtils.dp2Px(12);
            }
            gridLayout.addView(childViews[i], params);
        }
    }

    /**
     * Reached only through the "column" attribute. The value is kept at 1 or more because it
     * divides the tag index.
     */
    private void setColumnNum(int columnNum) {
        this.columnNum = Math.max(columnNum, 1);
        if (this.columnNum < gridLayout.getColumnCount()) {
            // Move existing tags inside the smaller count before the grid is narrowed.
            relayoutGrid();
        }
        // The second pass lays the tags out against the new count once the grid uses it.
        gridLayout.setColumnCount(this.columnNum);
        relayoutGrid();
    }

    @Override
    public void addTagView(@NonNull TagSelectBaseView.ItemData data) {
        TextView view = new TextView(getContext());
        view.setText(data.getTagText());
        int paddingLR = DisplayUtils.dp2Px(getContext(), 12);
        int paddingTB = DisplayUtils.dp2Px(getContext(), 8);
        view.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        updateTagViewTextSelectColor(view, data.isSelected());
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        //超出时只显示一行
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);

        // The child count before adding is this tag's zero-based index, which matches its
        // labelList position because addTag appends both in the same order.
        final int observedIndex = gridLayout.getChildCount();
        // 给Tag赋值相应的下标
        data.setIndex(observedIndex);
        //设置点击事件
        view.setOnClickListener(itemView -> onItemClick(view, data, itemView));
        GridLayout.Spec rowSpec = GridLayout.spec(observedIndex / columnNum, 1f);
        GridLayout.Spec columnSpec = GridLayout.spec(observedIndex % columnNum, 1f);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        params.width = 0;
        int columnPosition = observedIndex % columnNum;
        int margin = DisplayUtils.dp2Px(4);
        if (columnPosition == 0) {
            //靠左贴边
            params.leftMargin = 0;
            params.rightMargin = margin;
        } else if (columnPosition == columnNum - 1) {
            //靠右贴边
            params.leftMargin = margin;
            params.rightMargin = 0;
        } else {
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        //首行没有顶部间距
        if (observedIndex / columnNum == 0) {
            params.topMargin = 0;
        } else {
            // paddingLR is also 12dp, so later rows get the same top gap that relayoutGrid uses.
            params.topMargin = paddingLR;
        }
        gridLayout.addView(view, params);
    }

    @Override
    public void clearAllViewState() {
        // Clears the data flags first, then gives the grid's views the unselected look.
        for (TagSelectBaseView.ItemData data : labelList) {
            data.setSelected(false);
        }
        ViewUtils.visitAllChildrenRecursion(gridLayout, this::resetTagView);
    }

    @Override
    public int layoutID() {
        return R.layout.view_tag_select_column;
    }

    @Override
    public void onFindViewId() {
        gridLayout = findViewById(R.id.layout_grid);
    }

    @Override
    public void onInitSubViews() {
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        // The base class handles the shared attributes first; "column" reaches its default branch
        // and is ignored there.
        super.handlerAttribute(name, value);
        switch (name) {
            case "column": {
                // A value that is not a number makes parseInt throw; values below 1 are raised to
                // 1.
                setColumnNum(Integer.parseInt(value));
                break;
            }
        }
    }
}
