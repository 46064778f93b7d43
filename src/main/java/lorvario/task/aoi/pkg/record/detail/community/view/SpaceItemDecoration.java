/*
 * Adds spacing around each RecyclerView item by filling the item's offset rectangle. Every item
 * first gets the inner padding on all four sides, then getItemOffsets replaces the sides that face
 * the list's border with the edge values. It finds those border sides from the adapter position
 * and, for grids, from the span count and orientation.
 */
package lorvario.task.aoi.pkg.record.detail.community.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Spacing used instead of padding on sides that touch the list border. When the boolean
     * constructor gets false, these stay 0, so border sides get no offset at all.
     */
    public int edgeLeft;
    public int edgeTop;
    public int edgeRight;
    public int edgeBottom;

    public SpaceItemDecoration(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean edge)
    {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        if (edge)
        {
            edgeLeft = paddingLeft;
            edgeTop = paddingTop;
            edgeRight = paddingRight;
            edgeBottom = paddingBottom;
        }
    }

    public SpaceItemDecoration(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int edgeLeft, int edgeTop, int edgeRight, int edgeBottom)
    {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        this.edgeLeft = edgeLeft;
        this.edgeTop = edgeTop;
        this.edgeRight = edgeRight;
        this.edgeBottom = edgeBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = paddingLeft;
        outRect.top = paddingTop;
        outRect.right = paddingRight;
        outRect.bottom = paddingBottom;

        // Any layout manager that is not a LinearLayoutManager or a subclass makes this cast throw
        // ClassCastException.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        if (layoutManager instanceof GridLayoutManager)
        {
            int itemCount = layoutManager.getItemCount();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Counts the items in the final, partial row, and 0 means the last row is full. With 7
            // items and 3 spans it is 1, so only position 6 (> 7-1-1) gets edgeBottom. With 6
            // items it is 0, so positions 3 to 5 (> 6-3-1) do.
            int lastRowCount = itemCount % spanCount;
            int itemPosition = parent.getChildAdapterPosition(view);

            // Columns are taken as position % spanCount, which treats every item as filling one
            // span. In the horizontal branch the roles swap: the first spanCount positions form
            // the left column and position % spanCount picks the row.
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL)
            {
                //left
                if (itemPosition % spanCount == 0) outRect.left = edgeLeft;
                //top
                if (itemPosition < spanCount) outRect.top = edgeTop;
                //right
                if ((itemPosition + 1) % spanCount == 0) outRect.right = edgeRight;
                //bottom
                if (lastRowCount == 0 && itemPosition > itemCount - spanCount - 1) outRect.bottom = edgeBottom;
                else if (lastRowCount != 0 && itemPosition > itemCount - lastRowCount - 1) outRect.bottom = edgeBottom;
            }
            else
            {
                //left
                if (itemPosition < spanCount) outRect.left = edgeLeft;
                //top
                if (itemPosition % spanCount == 0) outRect.top = edgeTop;
                //right
                if (lastRowCount == 0 && itemPosition > itemCount - spanCount - 1) outRect.right = edgeRight;
                else if (lastRowCount != 0 && itemPosition > itemCount - lastRowCount - 1) outRect.right = edgeRight;
                //bottom
                if ((itemPosition + 1) % spanCount == 0) outRect.bottom = edgeBottom;
            }
        }
        else
        {
            int itemCount = layoutManager.getItemCount();
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL)
            {
                // A plain list has a border only at its first and last item, and the sides along
                // the list keep the padding.
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = edgeTop;

                if (parent.getChildAdapterPosition(view) == itemCount - 1) outRect.bottom = edgeBottom;
            }
            else
            {
                if (parent.getChildAdapterPosition(view) == 0) outRect.left = edgeLeft;

                if (parent.getChildAdapterPosition(view) == itemCount - 1) outRect.right = edgeRight;
            }
        }
    }
}
