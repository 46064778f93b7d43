/*
 * Builds offset and buffer curves for coordinate sequences. Each call picks a point buffer, a
 * closed outline around both sides, a single-sided outline, an open one-sided line or a corner
 * curve. Each public getter first stores its distance in offsetDistance, which the compute methods
 * read and scale by the simplify factor into a LineSimplifier tolerance. Vertices, caps and ring
 * closing are emitted by a fresh OffsetCurveBuilder2 made per call, and its coordinates are the
 * result. Because offsetDistance is shared instance state, one instance should not serve
 * concurrent calls.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.PrecisionModel;

public class OffsetCurveBuilder {

    public PrecisionModel precisionModel;
    public BufferParameters bufferParams;
    /**
     * The buffer distance.
     */
    public double offsetDistance = 0.0;

    public OffsetCurveBuilder(PrecisionModel precisionModel, BufferParameters bufferParams) {
        this.precisionModel = precisionModel;
        this.bufferParams = bufferParams;
    }

    /**
     * This method handles single points as well as LineStrings.
     */
    public Coordinate[] getRingCurve(Coordinate[] inputPts, double offsetDistance) {
        // Stored before anything else because computeRingCurve and computeLineBothSides read this
        // field, not the parameter.
        this.offsetDistance = offsetDistance;


        // a negative width is only allowed for single-sided buffers; a zero width gives no curve
        if (offsetDistance < 0.0 && !bufferParams.isSingleSided())  return null;
        if (offsetDistance == 0.0)  return null;

        double posOffsetDistance = Math.abs(offsetDistance);

        OffsetCurveBuilder2 segGen = newCurveBuilder(posOffsetDistance);
        // An array of length 1 is buffered by the end cap style alone. An empty array throws here
        // because inputPts[0] is read.
        if (inputPts.length <= 1) {
            computePointBuffer(inputPts[0], segGen);
        }
        else {
            // A single-sided buffer traces the input line plus one offset side, and a negative
            // distance selects the right side.
            if (bufferParams.isSingleSided())
                computeLineBothSides(inputPts, offsetDistance < 0.0, segGen);
            else
            {
                computeRingCurve(inputPts, segGen);
            }
        }


        return segGen.getCoordinates();
    }

    /**
     * This method handles single points as well as LineStrings.
     */
    public Coordinate[] getLineCurve(Coordinate[] inputPts, double offsetDistance) {
        // The signed value is kept. computeLineSingleSide scales it and negates it again for the
        // right side, so the simplify tolerance stays positive.
        this.offsetDistance = offsetDistance;

        // a zero width offset curve is empty
        if (offsetDistance == 0.0)  return null;
        // A negative distance selects the right side. For example, -2 gives isRightSide true and a
        // builder width of 2.
        boolean isRightSide = offsetDistance < 0.0;

        double posOffsetDistance = Math.abs(offsetDistance);
        OffsetCurveBuilder2 segGen = newCurveBuilder(posOffsetDistance);
        if (inputPts.length <= 1) {
            computePointBuffer(inputPts[0], segGen);
        }
        else
            computeLineSingleSide(inputPts, isRightSide, segGen);

        Coordinate[] curvePts = segGen.getCoordinates();
        // for right side line is traversed in reverse direction, so have to reverse generated line
        if (isRightSide) {
            ArrayUtil.reverse(curvePts);
        }

        return curvePts;
    }

    public Coordinate[] getSingleSidedCurve(Coordinate[] pts, int side, double distance)
    {
        this.offsetDistance = distance;

        // Inputs of two or fewer points go to getRingCurve, where a zero distance returns null.
        // Longer inputs with a zero distance get a copy of the points.
        if (pts.length <= 2)
            return getRingCurve(pts, distance);

        if (distance == 0.0)
            return copyCoordinates(pts);

        OffsetCurveBuilder2 segGen = newCurveBuilder(distance);
        computeCornerCurve(pts, side, segGen);

        return segGen.getCoordinates();
    }

    public BufferParameters getBufferParameters() {
        return bufferParams;
    }

    public final OffsetCurveBuilder2 newCurveBuilder(double posOffsetDistance)
    {
        return new OffsetCurveBuilder2(precisionModel, bufferParams, posOffsetDistance);
    }

    /**
     * Walks the simplified points as a ring. The first segment runs from the second-to-last point
     * to point 0, then points 1 through n are added, with the start point left out only for the
     * first one. At least two simplified points are needed.
     */
    public final void computeCornerCurve(Coordinate[] pts, int side, OffsetCurveBuilder2 segGen)
    {
        double scaledDistance = scaleDistance(offsetDistance);
        // side 2 takes the opposite offset direction
        Coordinate[] simp = LineSimplifier.simplify(pts, side == 2 ? -scaledDistance : scaledDistance);
        Coordinate[] raw = simp;

        int n = raw.length - 1;

        segGen.initSegment(raw[n-1], raw[0], side);
        for (int i = 1; i <= n; i++) {
            boolean addStartPt = i != 1;
            segGen.addPoint(raw[i], addStartPt);
        }
        segGen.endRing();

    }
    /**
     * Emits one closed outline. The first offset side goes forward and is capped at the last
     * point. The opposite side is simplified with the negated tolerance, walked backward and
     * capped at the first point, then the ring is closed. Each simplified line needs at least two
     * points.
     */
    public final void computeRingCurve(Coordinate[] inputPts, OffsetCurveBuilder2 segGen) {
        double distance = scaleDistance(offsetDistance);
        //-- first side of the line
        Coordinate[] simp = LineSimplifier.simplify(inputPts, distance);
        int n = simp.length - 1;
        segGen.initSegment(simp[0], simp[1], 1);
        for (int i = 2; i <= n; i++) {
            segGen.addPoint(simp[i], true);
        }
        segGen.addEndOffset();

        //--- end cap at the last point
        segGen.addLineEndCap(simp[n-1], simp[n]);

        //--- other side, traversed backwards
        Coordinate[] simp2 = LineSimplifier.simplify(inputPts, -distance);
        int n2 = simp2.length - 1;
        segGen.initSegment(simp2[n2], simp2[n2 - 1], 1);
        for (int i = n2-2; i >= 0; i--) {
            segGen.addPoint(simp2[i], true);
        }

        //--- end cap at the first point
        segGen.addEndOffset();
        segGen.addLineEndCap(simp2[1], simp2[0]);
        segGen.endRing();
    }

    /**
     * Gives the simplification tolerance, not the offset width. For example, distance 10 with
     * factor 0.01 gives 0.1.
     */
    public final double scaleDistance(double distance)  { return distance  * bufferParams.getSimplifyFactor();  }

    /**
     * Adds the input line itself to the builder and then the offset on the chosen side, and closes
     * the ring. Unlike computeRingCurve, it adds no end caps.
     */
    public final void computeLineBothSides(Coordinate[] inputPts,
                                         boolean isRightSide,
                                         OffsetCurveBuilder2 segGen)
    {
        double distance = scaleDistance(offsetDistance);
        if (isRightSide) {
            segGen.addCoordinates(inputPts, true);
            Coordinate[] simp = LineSimplifier.simplify(inputPts, -distance);
            int n = simp.length - 1;
            segGen.initSegment(simp[n], simp[n-1], 1);
            segGen.addFirstSegment();
            for (int i = n-2; i >= 0; i--) {
                segGen.addPoint(simp[i], true);
            }
        }
        else {
            segGen.addCoordinates(inputPts, false);
            Coordinate[] simp = LineSimplifier.simplify(inputPts, distance);
            int n = simp.length - 1;
            segGen.initSegment(simp[0], simp[1], 1);
            segGen.addFirstSegment();
            for (int i = 2; i <= n; i++) {
                segGen.addPoint(simp[i], true);
            }
        }
        segGen.addEndOffset();
        segGen.endRing();

    }

    /**
     * Produces an open offset line without closing a ring. The right side walks the simplified
     * points from last to first, which is why getLineCurve reverses the result.
     */
    public final void computeLineSingleSide(Coordinate[] inputPts, boolean side, OffsetCurveBuilder2 segGen) {

        double distance = scaleDistance(offsetDistance);
        if (side) {
            Coordinate[] simp = LineSimplifier.simplify(inputPts, -distance);
            int n = simp.length - 1;
            segGen.initSegment(simp[n], simp[n-1], 1);
            segGen.addFirstSegment();
            for (int i = n-2; i >= 0; i--) {
                segGen.addPoint(simp[i], true);
            }
            segGen.addEndOffset();

        }
        else {
            Coordinate[] simp = LineSimplifier.simplify(inputPts, distance);
            int n = simp.length - 1;
            segGen.initSegment(simp[0], simp[1], 1);
            segGen.addFirstSegment();
            for (int i = 2; i <= n; i++) {
                segGen.addPoint(simp[i], true);
            }
            segGen.addEndOffset();


        }
    }

    public final void computePointBuffer(Coordinate pt, OffsetCurveBuilder2 segGen) {
        // End cap style 1 adds a circle of points around pt, and style 3 adds a square.
        switch (bufferParams.getEndCapStyle()) {
            case 1:
                segGen.addPointCircle(pt);
                break;
            case 3:
                segGen.addPointSquare(pt);
                break;
            // otherwise the curve is empty
        }

    }

    /**
     * Makes a deep copy with a new Coordinate per entry, so changing the result leaves pts
     * unchanged.
     */
    public static Coordinate[] copyCoordinates(Coordinate[] pts)
    {
        Coordinate[] copy = new Coordinate[pts.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = new Coordinate(pts[i]);
        }
        return copy;
    }



}
