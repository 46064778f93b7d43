/*
 * Measures how far apart two geometries are. For each vertex of one geometry it takes the distance
 * to the other geometry and keeps the largest, and it does this in both directions. Optional
 * densification also samples evenly spaced points along each segment, so a gap far from any vertex
 * still counts. Every result goes into one shared PointPairDistance, which also gives the pair of
 * coordinates behind the maximum.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

public class HausdorffDistance {
    public Geometry geometry0;
    public Geometry geometry1;

    /**
     * Shared accumulator that computeSymmetric, computeDirected and getCoordinates all read or
     * grow, so repeated compute calls keep the largest value seen so far.
     */
    public PointPairDistance distance = new PointPairDistance();

    /**
     * Zero means no densification; setDensifyFraction accepts only values in (0, 1].
     */
    public double densifyFraction = 0.0;
    /**
     * Per-vertex visitor: for each coordinate of the geometry it is applied to, it measures the
     * distance to geometry and keeps the maximum in result.
     */
    public static
    class CoordinateDistance implements CoordinateAction {

        public DistanceToPoint locator = new DistanceToPoint();
        public Geometry geometry;
        public PointPairDistance result = new PointPairDistance();

        /**
         * Scratch value, reset before each measurement so one coordinate's distance can't leak
         * into the next.
         */
        public PointPairDistance buffer = new PointPairDistance();

        public CoordinateDistance(Geometry g) {
            this.geometry = g;
        }

        @Override
        public void filter(Coordinate coordinate) {
            this.buffer.initialize();
            DistanceToPoint.computeDistance(this.geometry, coordinate, this.buffer);
            this.result.setMaximum(this.buffer);
        }

        public PointPairDistance getResult() {
            return this.result;
        }
    }
    /**
     * Segment visitor used for densification: it adds sample points along each segment and folds
     * their distances to geometry into result.
     */
    public static
    class DensifyFilter implements SequenceFilter {
        public Geometry geometry;
        public PointPairDistance result = new PointPairDistance();

        public PointPairDistance buffer = new PointPairDistance();

        public int segments = 0;

        public DensifyFilter(Geometry geom, double fraction) {
            this.geometry = geom;

            // The segment count is the rounded inverse of the fraction. For example, 0.25 gives 4
            // samples per segment, 0.3 gives 3.33 rounded to 3, and 0.4 gives 2.5, which Math.rint
            // rounds to the even 2.
            double sizeofSegments = 1.0D / fraction;
            this.segments = (int)Math.rint(sizeofSegments);
        }

        @Override
        public void filter(CoordinateSequence seq, int index) {
            // Index 0 has no preceding coordinate, so each segment is handled at its end index.
            if (index == 0) {
                return;
            }

            Coordinate p0 = seq.getCoordinate(index - 1);
            Coordinate p1 = seq.getCoordinate(index);

            double deltaX = (p1.x - p0.x) / this.segments;
            double deltaY = (p1.y - p0.y) / this.segments;

            // Samples run from i = 0 to segments - 1, so with 4 segments the points sit at 0, 1/4,
            // 1/2 and 3/4 of the way along. The far end is the next segment's start, or a vertex
            // already measured by CoordinateDistance.
            for (int i = 0; i < this.segments; i++) {
                double x = p0.x + i * deltaX;
                double y = p0.y + i * deltaY;

                Coordinate midPoint = new Coordinate(x, y);

                this.buffer.initialize();
                DistanceToPoint.computeDistance(this.geometry, midPoint, this.buffer);
                this.result.setMaximum(this.buffer);
            }
        }

        /**
         * Always false, so this filter never signals an early stop or a changed geometry.
         */
        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public boolean isGeometryChanged() {
            return false;
        }

        public PointPairDistance getResult() {
            return this.result;
        }
    }

    public HausdorffDistance(Geometry geometry0, Geometry geometry1) {
        this.geometry0 = geometry0;
        this.geometry1 = geometry1;
    }

    public static double distance(Geometry A, Geometry B) {
        HausdorffDistance distance = new HausdorffDistance(A, B);

        return distance.compute();
    }

    public static double distance(Geometry A, Geometry B, double densifyFraction) {
        HausdorffDistance distance = new HausdorffDistance(A, B);

        distance.setDensifyFraction(densifyFraction);

        return distance.compute();
    }

    /**
     * Takes the larger of the A-to-B and B-to-A directed distances, both folded into the distance
     * field.
     */
    public final void computeSymmetric(Geometry A, Geometry B) {
        accumulateDirected(A, B, this.distance);
        accumulateDirected(B, A, this.distance);
    }

    /**
     * Vertices of A are measured first. When densifyFraction is set, sample points along A's
     * segments are also measured against B, and the larger result wins.
     */
    public final void accumulateDirected(Geometry A, Geometry B, PointPairDistance accumulatedDistanceInfo) {
        CoordinateDistance coordinateDistance = new CoordinateDistance(B);
        A.apply(coordinateDistance);

        accumulatedDistanceInfo.setMaximum(coordinateDistance.getResult());

        if (this.densifyFraction > 0.0D) {
            DensifyFilter densifyFilter = new DensifyFilter(B, this.densifyFraction);

            A.apply(densifyFilter);

            accumulatedDistanceInfo.setMaximum(densifyFilter.getResult());
        }
    }

    public double compute() {
        computeSymmetric(this.geometry0, this.geometry1);
        return this.distance.getDistance();
    }

    public Coordinate[] getCoordinates() {
        return this.distance.getCoordinates();
    }

    /**
     * Measures only the geometry0-to-geometry1 direction. Because it shares the distance field,
     * calling it after compute still returns the symmetric maximum.
     */
    public double computeDirected() {
        accumulateDirected(this.geometry0, this.geometry1, this.distance);
        return this.distance.getDistance();
    }

    public void setDensifyFraction(double densifyFraction) {
        // Rejects zero, negatives and anything above 1, such as 0.0 or 1.5. A value of 1.0 is
        // allowed and gives one sample per segment, at its start.
        if (densifyFraction > 1.0D || densifyFraction <= 0.0D) {
            throw new IllegalArgumentException("Fraction is not in range (0.0 - 1.0]");
        }
        this.densifyFraction = densifyFraction;
    }
}
