/*
 * Pairs a coordinate ring with its orientation, so that rings compare by their points read in
 * counter-clockwise order and a ring equals its reversed copy.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

public class OrientedRing implements Comparable {
    public Coordinate[] coordinates;
    public boolean ccw;

    public OrientedRing(Coordinate[] coordinates) {
        this.coordinates = coordinates;
        this.ccw = isCcw(coordinates);
    }

    /**
     * Reads ccw rings forward and others backward. For example, [A, B, C] ccw against [C, B, A]
     * clockwise compares A-A, B-B and C-C, then returns 0. A ring that runs out first while its
     * prefix matches sorts lower.
     */
    public static int compareCoordinates(Coordinate[] pts1, boolean isCCW1, Coordinate[] pts2, boolean isCCW2) {
        int increment1 = isCCW1 ? 1 : -1;
        int increment2 = isCCW2 ? 1 : -1;
        int iEndPt1 = isCCW1 ? pts1.length : -1;
        int iEndPt2 = isCCW2 ? pts2.length : -1;
        int i1 = isCCW1 ? 0 : pts1.length - 1;
        int i2 = isCCW2 ? 0 : pts2.length - 1;

        while (true) {
            int comp = pts1[i1].compareTo(pts2[i2]);
            if (comp != 0) {
                return comp;
            }

            i1 += increment1;
            i2 += increment2;
            boolean done1 = i1 == iEndPt1;
            boolean done2 = i2 == iEndPt2;
            if (done1 && !done2) {
                return -1;
            }
            if (!done1 && done2) {
                return 1;
            }
            if (done1 && done2) {
                return 0;
            }
        }

    }

    public static boolean isCcw(Coordinate[] ring) {
        // ccw is true only when ArrayUtil.direction returns 1.
        return ArrayUtil.direction(ring) == 1;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public int compareTo(Object o) {
        OrientedRing or = (OrientedRing) o;
        return compareCoordinates(this.coordinates, this.ccw, or.coordinates, or.ccw);
    }
}
