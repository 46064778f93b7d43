/*
 * SpaceItemDecoration is a RecyclerView decoration that pads every item by four inner insets.
 * Items on the outer border of the list or grid get edge values in place of those insets.
 * getItemOffsets first writes the insets, then overwrites only the sides that touch the border. A
 * grid uses span arithmetic to find those sides, and any other layout uses the first and last
 * adapter positions. The gap between two neighbouring items is the sum of the two facing insets.
 */
package lorvario.task.community.pkg.record.detail.community.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能说明:Space  做item之间的间隔
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //各个方向内部的间隔
    private int insetLeft;
    private int insetTop;
    private int insetRight;
    private int insetBottom;
    //表格形式的四个边上的间隔
    private int edgeLeft;
    private int edgeTop;
    private int edgeRight;
    private int edgeBottom;

    /**
     * 各个item之间的间隔=各个方向内部的间隔之和，比如离上面间隔10px，离下面的间隔20px,
     * 那么实际item之间的间隔就是30px
     *
     * @param endSpacing  最上面和最下面的item是否需要间隔，true需要，false不需要
     */
    public SpaceItemDecoration(int insetLeft, int insetTop, int insetRight, int insetBottom, boolean endSpacing) {
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        // When endSpacing is false the edge fields stay 0, so border items sit flush against the
        // parent.
        if (endSpacing) {
            this.edgeLeft = insetLeft;
            this.edgeTop = insetTop;
            this.edgeRight = insetRight;
            this.edgeBottom = insetBottom;
        }
    }

    /**
     * 注意三个方向内部的间隔和是item之间的实际间隔。比如离上面间隔10px，离下面的间隔20px,那么实际item之间的间隔就是30px
     *
     * @param insetLeft   item左边的内部间隔
     * @param insetTop    item上边的内部间隔
     * @param insetRight  item右边的内部间隔
     * @param insetBottom item下边的内部间隔
     * @param edgeLeft    item距离父布局左边的间隔
     * @param edgeTop     item距离父布局上边的间隔
     * @param edgeRight   item距离父布局右边的间隔
     * @param edgeBottom  item距离父布局下边的间隔
     */
    public SpaceItemDecoration(int insetLeft, int insetTop, int insetRight, int insetBottom,
                               int edgeLeft, int edgeTop, int edgeRight, int edgeBottom) {
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        this.edgeLeft = edgeLeft;
        this.edgeTop = edgeTop;
        this.edgeRight = edgeRight;
        this.edgeBottom = edgeBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The inset is the default for every side. The branches below replace it with an edge
        // value only where the item lies on the border.
        outRect.left = insetLeft;
        outRect.top = insetTop;
        outRect.right = insetRight;
        outRect.bottom = insetBottom;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this cast is valid and gives
            // access to getOrientation.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            //网格布局排序 左到右，上到下
            final int totalCount = layoutManager.getItemCount();
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // lastLineCount is the number of items in an unfilled last row. For example, 10 items
            // with 3 spans give 1, and 9 items with 3 spans give 0, which means the last row is
            // full.
            final int lastLineCount = totalCount % spanCount;
            int childPos = parent.getChildAdapterPosition(view);


            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                // 如果是第一列，则left需要有偏移量
                if (childPos % spanCount == 0) {
                    outRect.left = edgeLeft;
                }
                // 如果是第一行，则top需要有偏移量
                if (childPos < spanCount) {
                    outRect.top = edgeTop;
                }
                // 如果是最后一列，则right需要有偏移量
                if ((childPos + 1) % spanCount == 0) {
                    outRect.right = edgeRight;
                }
                // 如果正好填满一行，那么最后一行则需要有偏移量
                if (lastLineCount == 0 && childPos > totalCount - spanCount - 1) {
                    outRect.bottom = edgeBottom;
                } else if (lastLineCount != 0 && childPos > totalCount - lastLineCount - 1) {// 如果没有填满，并且该项在最后一行，那么该项也需要
                    outRect.bottom = edgeBottom;
                }
            } else {
                //水平滑动 左到右，上到下
                // 如果是第一行，则left需要有偏移量
                if (childPos < spanCount) {
                    outRect.left = edgeLeft;
                }
                // 如果是第一列，则top需要有偏移量
                if (childPos % spanCount == 0) {
                    outRect.top = edgeTop;
                }
                // This uses the same last-row arithmetic as the vertical case, but applied to the
                // last column, so it sets the right edge.
                if (lastLineCount == 0 && childPos > totalCount - spanCount - 1) {
                    outRect.right = edgeRight;
                } else if (lastLineCount != 0 && childPos > totalCount - lastLineCount - 1) {// 如果没有填满，并且该项在最后一行，那么该项也需要
                    outRect.right = edgeRight;
                }
                // 如果是最后一行，则bottom需要有偏移量
                if ((childPos + 1) % spanCount == 0) {
                    outRect.bottom = edgeBottom;
                }
            }

        }
        else {
            // Any manager that is not a grid is cast to LinearLayoutManager, so the RecyclerView
            // must use one of these two kinds.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int childTotalCount = layoutManager.getItemCount();
            //线性布局排序
            if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                // For a single vertical column, only the first item takes edgeTop and only the
                // last takes edgeBottom. Left and right keep their insets.
                if (parent.getChildAdapterPosition(view) == 0) {
                    // 如果是第一项，则top需要有偏移量
                    outRect.top = edgeTop;
                }
                if (parent.getChildAdapterPosition(view) == childTotalCount - 1) {
                    outRect.bottom = edgeBottom;
                }
            } else {//单列水平滚动
                if (parent.getChildAdapterPosition(view) == 0) {
                    // 如果是第一列，则left需要有偏移量
                    outRect.left = edgeLeft;
                }
                if (parent.getChildAdapterPosition(view) == childTotalCount - 1) {
                    outRect.right = edgeRight;
                }
            }

        }

    }
}
