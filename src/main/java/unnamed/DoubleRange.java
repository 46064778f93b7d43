/*
 * An interval of doubles that can carry an optional tag object.
 */
package unnamed;

public class DoubleRange {

    public double max;

    public double min;

    public Object getTag() {
        return tag;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    /**
     * Object tag
     */
    public Object tag;

    public DoubleRange(double min, double max) {
        this(min, max,null);
    }

    public DoubleRange(double min, double max, Object tag) {
        super();
        // min takes the smaller argument and max the larger, so new DoubleRange(5, 2) stores min 2
        // and max 5.
        this.min = min < max ? min : max;
        this.max = max > min ? max : min;
        this.tag = tag;
    }
}
