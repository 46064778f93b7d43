package unnamed;

import com.vividsolutions.jts.algorithm.NotRepresentableException;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.PrecisionModel;

/**
 * Creates the raw offset curve for a geometry at a given offset distance.
 * Convex, concave and collinear situations are all handled.
 */
public
class OffsetCurveBuilder2
{
	public static final double INSIDE_TOLERANCE = 0.001;

	public static final double SIMPLIFY_TOLERANCE = INSIDE_TOLERANCE;

	public static final double PRECISION_FACTOR = 1E-6;

	public static final int MAX_ARC_SEGMENTS = 80;

	public PrecisionModel precisionModel;
	public SmoothOptions bufParams;

	public LineIntersector lineIntersector;
	public Coordinate prevPt;
	public Coordinate currPt;
	public Coordinate prevPrevPt;

	public double offsetDistance;
	public double filletAngle;
	public double chordError = 0.0;
	public int filletCount = 1;

	public LineSegment s0 = new LineSegment();
	public LineSegment s1 = new LineSegment();
	public LineSegment offset0 = new LineSegment();
	public LineSegment offset1 = new LineSegment();

	public CoordinateListBuilder output;

	public int side = 0;
	public boolean collapsed = false;

	/**
	 * Creates an instance of this class
	 * using the provided {@link PrecisionModel}.
	 *
	 * @param precisionModel the precision model that points will be rounded to
	 * @param bufParams      the buffer parameter specification
	 * @param distance       the offset distance
	 */
	public OffsetCurveBuilder2(PrecisionModel precisionModel, SmoothOptions bufParams, double distance)
	{
		this.precisionModel = precisionModel;
		this.bufParams = bufParams;
		lineIntersector = new IndexBuilder();
		// Sets the angular step of every arc to a quarter turn over the window size, e.g. window 8
		// gives π/16, or 11.25°.
		filletAngle = Math.PI / 2.0 / bufParams.getWindowSize();

		// round joins (sub mode 1) with at least 8 segments per quadrant
		// close inner corners with points near the offset segments
		if (bufParams.getWindowSize() >= 8 && bufParams.getSubMode() == 1)
			filletCount = MAX_ARC_SEGMENTS;

		initialize(distance);
	}

	/**
	 * Adds the given coordinates to the output.
	 *
	 * @param coord   the coordinates to add
	 * @param isLeft  passed on to the output builder
	 */
	public void addCoordinates(Coordinate[] coord, boolean isLeft)
	{
		output.addPoints(coord, isLeft);
	}

	public void endRing()
	{
		output.closeRing();
	}

	public final void initialize(double distance) {
		this.offsetDistance = distance;
		// The greatest gap between an arc and a chord spanning filletAngle, e.g. distance 10 at
		// π/16 gives about 0.048.
		chordError = (1 - Math.cos(filletAngle / 2)) * distance;
		// Replaces the builder, so points added before initialize are dropped.
		output = new CoordinateListBuilder();
		output.setPrecisionModel(precisionModel);
		// Scales with distance, e.g. 10 gives 0.00001.
		output.setMinimumVertexDistance(PRECISION_FACTOR * distance);
		return;
	}
	/**
	 * Initializes the construction of an offset curve.
	 * @param p0 the start point of the first segment
	 * @param p1 the end point of the first segment
	 * @param side2 the side of the line to offset (1 = left, otherwise right)
	 */
	public void initSegment(Coordinate p0, Coordinate p1, int side2)
	{
		prevPt = p0;
		currPt = p1;
		side = side2;

		// Only offset1 is set here; offset0 is filled by the first addPoint.
		s1.setCoordinates(p0, p1);
		computeOffsetSegment(s1, side, offsetDistance, offset1);

	}

	/**
	 * Compute an offset segment for an input segment on a given side and at a given distance.
	 * The offset points are computed in full double precision,
	 * for accuracy.
	 *
	 * @param seg     the segment to offset
	 * @param side    the side of the segment (1 = left, otherwise right)
	 * @param distance the offset distance
	 * @param offset  the points computed for the offset segment
	 */
	public final void computeOffsetSegment(LineSegment seg, int side, double distance, LineSegment offset)
	{
		// Side 1 offsets left; any other value offsets right.
		int sideSign = side == 1 ? 1 : -1;

		double dx = seg.p1.x - seg.p0.x;
		double dy = seg.p1.y - seg.p0.y;
		// A zero-length segment makes len zero and the offset coordinates NaN or infinite, so the
		// endpoints must differ.
		double len = Math.sqrt(dx * dx + dy * dy);
		// u is the vector that is the length of the offset, in the direction of the segment
		double ux = sideSign * distance * dx / len;
		double uy = sideSign * distance * dy / len;
		// (-uy, ux) is u turned 90° counterclockwise, e.g. (0,0)->(10,0), side 1, distance 2 gives
		// (0,2)->(10,2).
		offset.p0.x = seg.p0.x - uy;
		offset.p0.y = seg.p0.y + ux;
		offset.p1.x = seg.p1.x - uy;
		offset.p1.y = seg.p1.y + ux;
	}

	/**
	 * Add first offset point
	 */
	public void addFirstSegment()
	{
		output.addPoint(offset1.p0);
	}

	/**
	 * Add last offset point
	 */
	public void addLastSegment()
	{
		output.addPoint(offset1.p1);
	}

	/**
	 * Adds the offset points for an inner (concave) turn.
	 */
	public final void addInnerJoin(int orientation, boolean addStartPoint)
	{
		/*
		 * add intersection point of offset segments (if any)
		 */
		lineIntersector.computeIntersection(offset0.p0, offset0.p1, offset1.p0, offset1.p1);
		if (lineIntersector.hasIntersection()) {
			output.addPoint(lineIntersector.getIntersection(0));
		}
		else {
			/*
			 * The offset segments don't intersect, so a "closing segment"
			 * is added to keep the curve continuous around the corner.
			 */
			collapsed = true;

			// Sets the flag that isCollapsed reports once the offset segments fail to meet.
			double dist = offset0.p1.distance(offset1.p0);

			// offset endpoints nearly coincide: one of them is enough
			if (dist < offsetDistance * INSIDE_TOLERANCE) {
				output.addPoint(offset0.p1);
			}
			else {
				// add endpoint of this segment offset
				output.addPoint(offset0.p1);

				// Each closing point lies filletCount/(filletCount+1) of the way from the vertex
				// to the offset endpoint, e.g. 1 gives the midpoint and 80 gives 80/81.
				if (filletCount > 0) {
					// add a "closing" segment, since there is no fillet in an inside join
					Coordinate closingSegment = new Coordinate(
							(filletCount * offset0.p1.x + prevPt.x) / (filletCount + 1),
							(filletCount * offset0.p1.y + prevPt.y) / (filletCount + 1));
					output.addPoint(closingSegment);
					closingSegment = new Coordinate(
							(filletCount * offset1.p0.x + prevPt.x) / (filletCount + 1),
							(filletCount * offset1.p0.y + prevPt.y) / (filletCount + 1));
					output.addPoint(closingSegment);
				}
				else {
					// close through the vertex itself
					output.addPoint(prevPt);
				}

				// and last offset point
				output.addPoint(offset1.p0);

			}
		}
	}

	public final void addMitreOrArc(Coordinate p, LineSegment offset0, LineSegment offset1, double distance)
	{
		// use the intersection of the offset lines while the mitre ratio stays within the limit,
		// otherwise add a limited mitre
		boolean smallCornerRound = false;
		Coordinate intPt = null;
		try {
			intPt = LineIntersection.intersection(offset0.p0, offset0.p1, offset1.p0,
					offset1.p1);
			// A right angle puts the intersection about 1.414 times the distance from the vertex;
			// a non-positive distance counts as ratio 1.
			double mitreRatio = distance <= 0.0 ? 1.0 : intPt.distance(p)
					/ Math.abs(distance);
			// Written as !(ratio > limit), so a NaN ratio also takes the intersection point.
			if (!(mitreRatio > bufParams.getScale()))
				smallCornerRound = true;
		} catch (NotRepresentableException ex) {
			// intersection is nearly parallel
			intPt = new Coordinate(0.0, 0.0);
		}
		// After the catch smallCornerRound is still false, so the limited mitre is added and the
		// placeholder point is not.
		if (smallCornerRound)
			output.addPoint(intPt);
		else
			addLimitedMitre(offset0, offset1, distance, bufParams.getScale());

	}

	public void addLineEndCap(Coordinate p0, Coordinate p1)
	{
		LineSegment seg = new LineSegment(p0, p1);

		LineSegment offsetL = new LineSegment();
		computeOffsetSegment(seg, 1, offsetDistance, offsetL);
		LineSegment offsetR = new LineSegment();
		// Side 2 gives the right-hand offset.
		computeOffsetSegment(seg, 2, offsetDistance, offsetR);

		double dx = p1.x - p0.x;
		double dy = p1.y - p0.y;
		double angle = Math.atan2(dy, dx);

		// A mode other than 1, 2 or 3 adds no cap points.
		switch (bufParams.getMode()) {
		case 1:
			// add offset seg points with a fillet between them
			output.addPoint(offsetL.p1);
			// A clockwise half turn around p1 from the left offset to the right offset, e.g. 16
			// steps at π/16.
			addArcPoints(p1, angle + Math.PI / 2, angle - Math.PI / 2, -1,
					offsetDistance);
			output.addPoint(offsetR.p1);
			break;
		case 3:
			// add a square defined by extensions of the offset segment endpoints
			{
				Coordinate squareCapSideOffset = new Coordinate();
				// Both cap corners extend the offset ends by |distance| along the segment
				// direction.
				squareCapSideOffset.x = Math.abs(offsetDistance) * Math.cos(angle);
				squareCapSideOffset.y = Math.abs(offsetDistance) * Math.sin(angle);

				Coordinate squareCapLPoint = new Coordinate(offsetL.p1.x
						+ squareCapSideOffset.x, offsetL.p1.y + squareCapSideOffset.y);
				Coordinate squareCapRPoint = new Coordinate(offsetR.p1.x
						+ squareCapSideOffset.x, offsetR.p1.y + squareCapSideOffset.y);

				output.addPoint(squareCapLPoint);
				output.addPoint(squareCapRPoint);
			}
			break;

		case 2:
			// only offset segment points are added
			output.addPoint(offsetL.p1);
			output.addPoint(offsetR.p1);
			break;

		}

	}

	/**
	 * Adds the offset points for an outer (convex) turn.
	 */
	public final void addOuterJoin(int orientation, boolean addStartPoint)
	{
		/*
		 * If offset endpoints are very close together,
		 * just use one of them as the corner vertex.
		 */
		double dist= offset0.p1.distance(offset1.p0);

		// Endpoints closer than 0.1% of the distance are treated as one vertex.
		if (dist < offsetDistance * INSIDE_TOLERANCE) {
			output.addPoint(offset0.p1);
			return;
		}

		// Sub mode 2 gives a mitre, 3 a bevel, and anything else a round join.
		if (bufParams.getSubMode() == 2) {
			addMitreOrArc(prevPt, offset0, offset1, offsetDistance);
		}
		else if (bufParams.getSubMode() == 3) {
			// add a bevel (zero-width) fillet
			addOffsetPair(offset0, offset1);

		}
		else { // round join

			// add a fillet arc
			if (addStartPoint)
				output.addPoint(offset0.p1);

			addArcSegment(prevPt, offset0.p1, offset1.p0, orientation, offsetDistance);

			// add final offset point for this segment
			output.addPoint(offset1.p0);

		}

	}
	/**
	 * Add an arc around a center point with a given radius, starting at p0,
	 * and ending at p1.
	 *
	 * @param center   centre of curve
	 * @param p0       curve start point
	 * @param p1       curve end point
	 * @param dir      -1 for clockwise, otherwise counterclockwise
	 * @param distance the radius
	 */
	public final void addArcSegment(Coordinate center, Coordinate p0, Coordinate p1, int dir, double distance)
	{
		double angle0 = Math.atan2(p0.y - center.y, p0.x - center.x);

		double angle1 = Math.atan2(p1.y - center.y, p1.x - center.x);

		// Shifts angle0 by a full turn so the sweep runs the requested way, e.g. clockwise from 0
		// to π/2 sweeps 3π/2.
		if (dir == -1) {
			if (angle0 <= angle1)
				angle0 += 2 * Math.PI;
		}
		else { // counterclockwise
			if (angle0 >= angle1)
				angle0 -= 2 * Math.PI;
		}

		output.addPoint(p0);
		addArcPoints(center, angle0, angle1, dir, distance);
		output.addPoint(p1);
	}

	public final void addArcPoints(Coordinate c, double startAngle, double endAngle, int dir, double distance)
	{

		int directionFactor = dir == -1 ? -1 : 1;

		double totalAngle = Math.abs(startAngle - endAngle);
		// Rounds to the nearest step count, e.g. π/2 at π/16 gives 8; under half a step gives 0
		// and adds nothing.
		int nSegs = (int) (totalAngle / filletAngle + 0.5);

		if (nSegs < 1)
			return; // no segments because angle is less than increment - nothing to do!

		double initAngle, currAngle;
		initAngle = 0.0;
		currAngle = initAngle;
		double angleInc = totalAngle / nSegs;

		Coordinate pt = new Coordinate();
		// Points run from the start angle up to but not including the end angle; callers add the
		// end point themselves.
		while (currAngle < totalAngle) {
			double angle = startAngle + directionFactor * currAngle;
			pt.x = c.x + distance * Math.cos(angle);
			pt.y = c.y + distance * Math.sin(angle);
			output.addPoint(pt);
			currAngle += angleInc;
		}
	}

	/**
	 * Adds the end of the first offset segment and the start of the second.
	 */
	public final void addOffsetPair(LineSegment offset0, LineSegment offset1)
	{
		output.addPoint(offset0.p1);
		output.addPoint(offset1.p0);
		return;
	}

	public final void addLimitedMitre(LineSegment offset0, LineSegment offset1, double distance, double scale)
	{
		double angle0 = AngleUtils.heading(s0.p1, s0.p0);
		double angle1 = AngleUtils.heading(s0.p1, s1.p1);
		double theta = AngleUtils.signedAngleDiff(s0.p0, s0.p1, s1.p1);
		double halfAngle = theta / 2;
		double newMidAngle = AngleUtils.normalizeAngle(angle0 + halfAngle);
		double mitreAngle = AngleUtils.normalizeAngle(newMidAngle + Math.PI);
		double mitreDistance = scale * distance;
		double bisectorDistance = mitreDistance
				* Math.abs(Math.sin(halfAngle));
		double mitreMidLine = distance - bisectorDistance;
		double mx = s0.p1.x + mitreDistance * Math.cos(mitreAngle);
		double my = s0.p1.y + mitreDistance * Math.sin(mitreAngle);
		Coordinate mitreMidPt = new Coordinate(mx, my);
		LineSegment mitreMidLine2 = new LineSegment(s0.p1, mitreMidPt);
		Coordinate mitreL1 = mitreMidLine2.pointAlongOffset(1.0, mitreMidLine);
		Coordinate mitreL2 = mitreMidLine2.pointAlongOffset(1.0, -mitreMidLine);
		// Point order is swapped for the right side so the mitre follows the curve direction.
		if (side == 1) {
			output.addPoint(mitreL1);
			output.addPoint(mitreL2);
		} else {
			output.addPoint(mitreL2);
			output.addPoint(mitreL1);
		}
	}

	/**
	 * 处理两条平行线段的偏离
	 */
	public final void addCollinear(boolean addStartPoint)
	{
		lineIntersector.computeIntersection(prevPrevPt, prevPt, prevPt, currPt);

		// With fewer than two intersections nothing is added here.
		int numInt = lineIntersector.getIntersectionNum();

		// the segments overlap collinearly
		if (numInt >= 2) {
			if (bufParams.getSubMode() != 3 && bufParams.getSubMode() != 2) {
				// The path turns back on itself, so round joins wrap a clockwise half circle
				// around the vertex.
				addArcSegment(prevPt, offset0.p1, offset1.p0, -1, offsetDistance);
			} else {
				if (addStartPoint)
					output.addPoint(offset0.p1);
				output.addPoint(offset1.p0);
			}
		}
	}

	public void addPointCircle(Coordinate p)
	{
		Coordinate startPt = new Coordinate(p.x + offsetDistance, p.y);

		output.addPoint(startPt);
		// The full turn starts at angle 0 to match startPt; the ring is closed by closeRing, not
		// by a repeated point.
		addArcPoints(p, 0.0, 2.0 * Math.PI, -1, offsetDistance);

		output.closeRing();
	}

	public void addPointSquare(Coordinate p)
	{
		// The corners run clockwise, e.g. p (0,0) and distance 1 give (1,1), (1,-1), (-1,-1),
		// (-1,1).
		output.addPoint(new Coordinate(p.x + offsetDistance, p.y + offsetDistance));
		output.addPoint(new Coordinate(p.x + offsetDistance, p.y - offsetDistance));
		output.addPoint(new Coordinate(p.x - offsetDistance, p.y - offsetDistance));
		output.addPoint(new Coordinate(p.x - offsetDistance, p.y + offsetDistance));
		output.closeRing();
	}

	public void addPoint(Coordinate p, boolean addStartPoint)
	{
		// s0 is the previous segment, s1 the current one
		prevPrevPt = prevPt;
		// Slides the three-point window; both offsets are recomputed on every call.
		prevPt = currPt;
		currPt = p;

		s0.setCoordinates(prevPrevPt, prevPt);
		computeOffsetSegment(s0, side, offsetDistance, offset0);
		s1.setCoordinates(prevPt, currPt);
		computeOffsetSegment(s1, side, offsetDistance, offset1);

		// A repeated point adds no output.
		if (prevPt.equals(currPt)) {
			return;
		}

		int orientation = LineDistance.orientationIndex(prevPrevPt, prevPt, currPt);
		// orientation -1 = clockwise, 1 = counterclockwise; side 1 = left, 2 = right
		boolean outsideTurn =
				(orientation == -1 && side == 1)
				|| (orientation == 1 && side == 2);

		if (orientation == 0) { // lines are collinear
			addCollinear(addStartPoint);
		}
		else if (outsideTurn) {
			addOuterJoin(orientation, addStartPoint);
		}
		else {
			// inside turn
			addInnerJoin(orientation, addStartPoint);
		}

	}

	public Coordinate[] getCoordinates()
	{
		return output.getCoordinates();
	}

	public boolean isCollapsed()
	{
		return collapsed;
	}
}
