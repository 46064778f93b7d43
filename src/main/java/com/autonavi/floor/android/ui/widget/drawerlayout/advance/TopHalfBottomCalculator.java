/*
 * Three-position snapping strategy that moves the drawer to top, half or bottom. The choice
 * depends on the layout's current state and on handleViewTopMarginPercent; the currentTop argument
 * is not read. Each branch calls a private helper that sets the new state on the layout and
 * returns the top margin for that position. Any ratio that lands exactly on a boundary, and any
 * state other than the three handled ones, falls through to the bottom position.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

/**
 * 该策略需要两或三个状态[top, half, bottom]
 * <p>
 * 两个状态或三个状态分别表示都是GTDrawerLayout页面的高度限制
 */
public class TopHalfBottomCalculator implements HandleViewTopMarginCalculator {
    /**
     * Fractions of the container; every constructor overwrites these, so the initializers only
     * matter for readability, and the defaults are all 0.25.
     */
    private float topThreshold = 0.25f;
    private float bottomThreshold = 0.25f;
    private float halfUpThreshold = 0.25f;
    private float halfDownThreshold = 0.25f;

    public TopHalfBottomCalculator() {
        this(0.25f);
    }

    /**
     * 六个方向的阈值均是同一个参数
     *
     * @param threshold 范围[0f, 1f], 此范围中
     *                  小值向本状态返回，大值向目的状态切换
     */
    public TopHalfBottomCalculator(float threshold) {
        this(threshold, threshold, threshold, threshold);
    }

    /**
     * 六个方向的阈值是不同的参数
     *
     * @param topThreshold      HandleView上下拖动经过top状态的阈值
     *                          范围[0f, 1f], 此范围中
     *                          小值向在top状态中, 大值向half状态切换
     * @param bottomThreshold   HandleView上下拖动经过bottom状态的阈值
     *                          范围[0f, 1f], 此范围中
     *                          小值向在bottom状态中, 大值向half状态切换
     * @param halfUpThreshold   HandleView上下拖动经过half状态向上方向的阈值
     *                          范围[0f, 0.5f], 此范围中
     *                          小值向top或bottom状态中切换, 大值向half状态中靠近
     * @param halfDownThreshold HandleView上下拖动经过half状态向下方向的阈值
     *                          范围[0f, 0.5f], 此范围中
     *                          小值向top或bottom状态中切换, 大值向half状态中靠近
     */
    public TopHalfBottomCalculator(float topThreshold, float bottomThreshold,
                                   float halfUpThreshold, float halfDownThreshold) {
        this.topThreshold = topThreshold;
        this.bottomThreshold = bottomThreshold;
        this.halfUpThreshold = halfUpThreshold;
        this.halfDownThreshold = halfDownThreshold;
    }

    /**
     * With the default 0.25 thresholds: from top, a ratio under 0.25 stays at top, 0.25 to 0.5
     * goes to half and over 0.5 goes to bottom; from half, 0.25 to 0.75 stays, and from bottom,
     * over 0.75 stays.
     */
    @Override
    public int calculateTopMargin(int currentTop, GTDrawerLayout layout) {
        //计算HandleView高度位置在容器中占百分比
        double ratio = layout.handleViewTopMarginPercent();

        // 状态：0 为 top，2 为 half，1 为 bottom
        int state = layout.state();
        // Comparisons are strict, so a ratio equal to topThreshold or to 0.5 matches none of these
        // three checks and ends at the bottom fallback.
        if (state == GTDrawerLayout.STATE_EXPAND_ALL) {
            if (ratio < topThreshold) {
                //top -> top
                return calculateTopPosition(layout);
            }

            // The first check has already handled ratios below topThreshold, so this covers only
            // the band from topThreshold up to the middle.
            if (ratio < 0.5 && ratio > topThreshold) {
                //top -> half
                return calculateHalfPosition(layout);
            }

            if (ratio > 0.5) {
                //top -> bottom
                return calculateBottomPosition(layout);
            }
        }

        // Half uses a band around 0.5 that stretches halfUpThreshold upward and halfDownThreshold
        // downward; for example 0.2 and 0.3 keep half for ratios between 0.3 and 0.8.
        if (state == GTDrawerLayout.STATE_EXPAND_HALF) {
            if (ratio > 0.5 - halfUpThreshold && ratio < 0.5 + halfDownThreshold) {
                //half -> half
                return calculateHalfPosition(layout);
            }

            if (ratio < 0.5 - halfUpThreshold) {
                //half -> top
                return calculateTopPosition(layout);
            }

            if (ratio > 0.5 + halfDownThreshold) {
                //half -> bottom
                return calculateBottomPosition(layout);
            }
        }

        // The bottom zone is the last bottomThreshold of the container; with 0.25, ratios above
        // 0.75 stay collapsed, 0.5 to 0.75 go to half and below 0.5 go to top.
        if (state == GTDrawerLayout.STATE_COLLAPSE_ALL) {
            if (ratio > 1 - bottomThreshold) {
                //bottom -> bottom
                return calculateBottomPosition(layout);
            }

            if (ratio < 1 - bottomThreshold && ratio > 0.5) {
                //bottom -> half
                return calculateHalfPosition(layout);
            }

            if (ratio < 0.5) {
                //bottom -> top
                return calculateTopPosition(layout);
            }
        }

        //其余情况（如恰好等于阈值）回到底部
        return calculateBottomPosition(layout);
    }

    private int calculateTopPosition(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_EXPAND_ALL);
        return layout.getTopRemainHeightPx();
    }

    /**
     * The half margin is half the contain height plus the top remain height, for example 0.5 ×
     * 1000 + 100 = 600; the product is truncated before the offset is added.
     */
    private int calculateHalfPosition(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_EXPAND_HALF);
        return (int) (0.5 * layout.getContainHeight()) + layout.getTopRemainHeightPx();
    }

    private int calculateBottomPosition(GTDrawerLayout layout) {
        layout.setState(GTDrawerLayout.STATE_COLLAPSE_ALL);
        // The state is set before this line, so the height is the one the layout reports for the
        // collapsed state.
        int itemHeight = layout.handleViewHeight(layout.state());
        return layout.getHeight() - itemHeight - layout.getBottomRemainHeightPx();
    }
}
