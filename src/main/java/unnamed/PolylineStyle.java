/*
 * Mutable style holder for a polyline overlay. It stores a single color or a color list, start and
 * end widths, dashing, line style, an index range, a display level range, a marker, the point list
 * and a z-index.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线覆盖物样式
 */
public class PolylineStyle {

    public static final int TYPE_SOLID = 0;

    /**
     * Sentinel for an unset value; zIndex starts with it.
     */
    public static final int NO_VALUE = -1;

    /**
     * 颜色
     */
    @ColorInt
    public int color;
    public int startWidth;
    public int endWidth;
    public boolean dashed;
    /**
     * 颜色列表
     */
    @ColorInt
    public int[] colors = null;
    public int lineStyle;
    public int startIndex;
    public int endIndex;
    /**
     * 层级显示
     */
    public int minLevel = 0;
    public int maxLevel = 0;

    public MapPoint marker;
    /**
     * Final, so callers add to or clear this list in place rather than replacing it.
     */
    public final List<MapPoint> points = new ArrayList<>();

    public int zIndex = NO_VALUE;
    /**
     * 获取终点宽度
     */
    public int getEndWidth() {
        return endWidth;
    }

    /**
     * 获取最大层级显示
     */
    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * 获取最小层级显示
     */
    public int getMinLevel() {
        return minLevel;
    }

    /**
     * 获取起始点宽度
     */
    public int getStartWidth() {
        return startWidth;
    }
}
