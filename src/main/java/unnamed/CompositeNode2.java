/*
 * Branch node of an interval index. It sets its own min and max to the union of its two children's
 * bounds, and it forwards a range query to each non-null child only when the inherited overlaps
 * check passes for the search range.
 */
package unnamed;

/**
 * 区间索引的分支节点，组合两个子节点并覆盖它们的范围
 */
public class CompositeNode2  extends Interval {

    public Interval first;
    public Interval second;

    public CompositeNode2(Interval first, Interval second) {
        this.first = first;
        this.second = second;
        extendBounds(first, second);
    }

    @Override
    public void query(double searchMin, double searchMax, IntervalVisitor visitor) {
        if (!overlaps(searchMin, searchMax)) {
            return;
        }
        if (first != null) {
            first.query(searchMin, searchMax, visitor);
        }
        if (second != null) {
            second.query(searchMin, searchMax, visitor);
        }
    }

    /**
     * Reads the fields of both arguments directly, so neither argument may be null.
     */
    public final void extendBounds(Interval first, Interval second) {
        min = Math.min(first.min, second.min);
        max = Math.max(first.max, second.max);
    }
}
