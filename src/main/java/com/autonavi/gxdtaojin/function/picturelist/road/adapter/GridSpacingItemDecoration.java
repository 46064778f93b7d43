/*
 * Adds even spacing around cells in a RecyclerView grid, with the column derived from the adapter
 * position modulo spanCount. With includeEdge, each row's combined left and right offsets spread
 * spacing over both outer edges and the gaps between cells. Only the first row gets a top offset,
 * of 1.5 × spacing, and every cell gets a bottom offset. Without includeEdge, the outer edges get
 * no spacing and only rows after the first get a top offset.
 */
package com.autonavi.gxdtaojin.function.picturelist.road.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//获取当前View在adapter所有view中的位置
        // Assumes items fill the grid left to right, one span each. Items spanning more than one
        // column would shift the computed column.
        int column = position % spanCount;//列数：位置%网格列数，代表着view处于第几列
        if (includeEdge) {
            // 与recyclerview的边框有间距
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // 仅第一行设置上边界
            if (position < spanCount) { // top edge
                outRect.top = (int) (spacing * 1.5);
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // 与recyclerview的边框没有间距
            outRect.left = column * spacing / spanCount;
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets
            // of 0/20, 10/10 and 20/0. The gaps between cells are 30 pixels and the outer edges 0.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // 第一行不设置上边界
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
