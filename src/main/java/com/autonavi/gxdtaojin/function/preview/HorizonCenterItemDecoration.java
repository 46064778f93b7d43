/*
 * Sets horizontal gaps around RecyclerView items: the first item gets edgeWidth on its left, the
 * last gets edgeWidth on its right, and every other side gets half of interItemSpacing.
 */
package com.autonavi.gxdtaojin.function.preview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizonCenterItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeWidth, interItemSpacing;

    public HorizonCenterItemDecoration(int edgeWidth, int divideWidth) {
        this.edgeWidth = edgeWidth;
        this.interItemSpacing = divideWidth;
    }

    // The first and last items get the edge width on their outer side, half the spacing elsewhere
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Two neighbours each add half, so with a spacing of 10 the visible gap is 5 + 5 = 10. An
        // odd spacing of 9 gives 4 + 4 = 8 because of integer division. In a one-item list,
        // position 0 takes the first branch, so its right side gets half the spacing, not
        // edgeWidth.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = edgeWidth;
            outRect.right = interItemSpacing / 2;
        } else if (position == state.getItemCount() - 1) {
            outRect.right = edgeWidth;
            outRect.left = interItemSpacing / 2;
        } else {
            outRect.left = interItemSpacing / 2;
            outRect.right = interItemSpacing / 2;
        }
    }
}
