package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class CoordinateRunFinder {

    /**
     * Converts a List of Integers to an int[]
     *
     * @param list List
     */
    public static int[] toIntArray(List<Integer> list) {
        // A null element throws on unboxing.
        int[] array = new int[list.size()];

        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Requires runStart + 1 < pts.length. Returns the index of the run's last point. For example,
     * segment quadrants 0,0,1 over points 0..3 give 2 from runStart 0.
     */
    public final int findRunEnd(Coordinate pts[], int runStart) {
        Coordinate runBase = pts[runStart];
        Coordinate p1 = pts[runStart + 1];
        int runDirn = MathUtil2.segmentQuadrant(runBase, p1);
        int runEnd = runStart + 1;
        while (runEnd < pts.length && MathUtil2.segmentQuadrant(pts[runEnd - 1], pts[runEnd]) == runDirn) {
            runEnd++;
        }
        return runEnd - 1;
    }

    /**
     * Returns the indices bounding the runs of segments that lie in the same quadrant.
     * The first entry is 0 and the last is the index of the last coordinate.
     */
    public int[] findRunIndices(Coordinate[] pts) {

        List<Integer> runIndices = new ArrayList<Integer>();

        runIndices.add(0);
        //The start indices of one run and the end index of the other are the same
        int current = 0;
        // Needs at least two points. Adjacent runs share their boundary index, giving for example
        // [0, 2, 3].
        do {
            current = findRunEnd(pts, current);
            runIndices.add(current);
        } while (current < pts.length - 1);
        return toIntArray(runIndices);
    }
}
