/*
 * Two-state snapping strategy that decides from the dragged top whether the drawer settles fully
 * expanded or fully collapsed. It sets the layout's state as a side effect and returns the
 * matching top margin. The threshold it applies depends on the state before the decision, so one
 * drag can snap differently depending on where it started.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

/**
 * 该策略需要两个状态[top, bottom]
 * <p>
 * 两个状态分别表示GTDrawerLayout页面的高度限制
 */
public class OnlyTopBottomCalculator implements HandleViewTopMarginCalculator {
    /**
     * Fractions of the layout's contain height; the no-argument constructor sets both to 0.5
     * again.
     */
    private float topThreshold = 0.5f;
    private float bottomThreshold = 0.5f;

    public OnlyTopBottomCalculator() {
        this(0.5f, 0.5f);
    }

    /**
     * @param topThreshold    HandleView从上往下滑动时, hide to show 的位置阈值
     *                        范围[0f, 1f], 小了往上返回，大了往下返回
     * @param bottomThreshold HandleView从下往上滑动时, show to hide 的位置阈值
     *                        范围[0f, 1f], 小了往下返回，大了往上返回
     */
    public OnlyTopBottomCalculator(float topThreshold, float bottomThreshold) {
        this.topThreshold = topThreshold;
        this.bottomThreshold = bottomThreshold;
    }

    /**
     * Applies bottomThreshold when the drawer is currently collapsed and topThreshold in any other
     * state.
     */
    @Override
    public int calculateTopMargin(int currentTop, @NonNull GTDrawerLayout layout) {
        //父布局的高度
        int parentHeight = layout.getHeight();
        //获取底部占据的高度
        int bottomRemainHeight = layout.getBottomRemainHeightPx();

        //是否超过阈值，超过则划向顶部，否则弹回底部（状态 1 为底部，0 为顶部）
        float usedBottomThreshold = layout.state() == GTDrawerLayout.STATE_COLLAPSE_ALL ? bottomThreshold : topThreshold;
        // The boundary is a fraction of the contain height offset by the top remain height; with
        // contain height 1000, threshold 0.5 and top remain 100, a top of 550 is under 600 and
        // expands, while 600 or more collapses.
        boolean over = currentTop < (int) (layout.getContainHeight() * usedBottomThreshold) + layout.getTopRemainHeightPx();
        if (over) {
            layout.setState(GTDrawerLayout.STATE_EXPAND_ALL);
            return layout.getTopRemainHeightPx();
        } else {
            layout.setState(GTDrawerLayout.STATE_COLLAPSE_ALL);
            // setState runs first, so handleViewHeight is asked for the collapsed state's height;
            // the drawer then rests with the handle sitting just above the bottom remain area.
            return parentHeight - layout.handleViewHeight(layout.state()) - bottomRemainHeight;
        }
    }
}
