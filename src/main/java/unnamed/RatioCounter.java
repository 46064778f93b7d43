/*
 * Counts events into a total and five buckets, and reports the share of the first three buckets in
 * the total.
 */
package unnamed;

public class RatioCounter {
    public int total = 0;

    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;
    public int fourthCount = 0;
    public int fifthCount = 0;

    public void reset() {
        total = 0;
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        fifthCount = 0;
        fourthCount = 0;
    }

    public double ratio() {
        if (total == 0) {
            return 1;
        }
        // With first 2, second 1, third 1 and total 8 the ratio is 0.5. A total of 0 returns 1,
        // and results are clamped to [0, 1].
        double ret = (firstCount + secondCount + thirdCount) * 1.0 / total;
        if (ret < 0) {
            ret = 0;
        }
        if (ret > 1) {
            ret = 1;
        }
        return ret;
    }
}
