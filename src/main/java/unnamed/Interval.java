/*
 * One-dimensional interval over doubles. It provides an overlap test, a WKT line-string rendering
 * along the x axis, and a comparator that orders intervals by midpoint; subclasses supply the
 * range query.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Comparator;

public abstract class Interval {
    /**
     * 给定值域的最小值
     */
    public double min = Double.POSITIVE_INFINITY;

    /**
     * 给定值域的最大值
     */
    public double max = Double.NEGATIVE_INFINITY;

    public abstract void query(double min, double max, ItemVisitor visitor);

    public double getMin(){return min;}

    public double getMax() { return max;  }

    /**
     * 重叠
     * @param min 值域最小值
     * @param max 值域最大值
     * @return 查询的值域范围与本区间是否相互重叠
     */
    public boolean overlaps(double min, double max)
    {
        // Both bounds count as closed, so [1,3] and [3,5] overlap. A fresh interval, with min
        // positive infinity and max negative infinity, overlaps no finite range.
        if (this.min > max || this.max < min) {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return WktWriter.toLineString(new Coordinate(min, 0), new Coordinate(max, 0));
    }

    public static class IntervalComparator implements Comparator
    {
        public IntervalComparator() {
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            Interval i1 = (Interval)o1;
            Interval i2 = (Interval)o2;

            // Order depends only on midpoints, so [0,10] and [4,6] compare equal although they
            // differ.
            double mid1 = (i1.min + i1.max) / 2;
            double mid2 = (i2.min + i2.max) / 2;

            if (mid1 < mid2) {
                return -1;
            }
            if (mid1 > mid2) {
                return 1;
            }
            return 0;
        }
    }
}
