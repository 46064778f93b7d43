package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Computes lazily: every getter calls computeCircle, and the results are kept in the public fields
 * once supportPoints is set.
 */
public class MinimumBoundingCircle {

  public Geometry geometry;

  public Coordinate[] supportPoints = null;

  public Coordinate centre = null;

  public double radius = 0;

  public MinimumBoundingCircle(Geometry geom) {
    this.geometry = geom;
  }

  // Find lowest point
  public static Coordinate findLowestPoint(Coordinate[] pts) {
    // Requires a non-empty array. Strict < keeps the earliest point among ties on y.
    Coordinate lowPt = pts[0];

    for (int i = 1; i < pts.length; i++) {
    Coordinate pt = pts[i];
     if (pt.y < lowPt.y) {
        lowPt = pt;
      }
   }
    return lowPt;
  }

  // Find the point with the least incline from the base point
  public static Coordinate findFlattestPoint(Coordinate[] pts, Coordinate basePt) {
    // Incline is dy over the distance, the sine of the angle from horizontal, in 0..1. For
    // example, dx=3, dy=4 gives 0.8.
    double flatnessIncline = Double.MAX_VALUE;
    Coordinate flatPt = null;

    for (int i = 0; i < pts.length; i++) {
      Coordinate pt = pts[i];      
      // Skips by identity only. A separate coordinate equal to basePt gives 0/0 = NaN, which never
      // passes the < test.
      if (pt == basePt) {
      continue;
      }      
      double dx = pt.x - basePt.x;
      double dy = pt.y - basePt.y;
      if (dy < 0) {
        // Taking the absolute value treats points above and below basePt alike.
        dy = -dy;
      }
      double incline = dy / Math.sqrt(dx * dx + dy * dy);
      if (incline < flatnessIncline) {
        flatPt = pt;
        flatnessIncline = incline;
      }
    }
    return flatPt;
  }

  /**
   * Picks the point whose AngleUtils.interiorAngle(basePt, pt, supportPt) is smallest. Returns
   * null if only basePt and supportPt are present.
   */
  public static Coordinate findNextHullPoint(Coordinate[] pts, Coordinate basePt, Coordinate supportPt) {
    double minAngle = Double.MAX_VALUE;
    Coordinate minAnglePt = null;
    for (int i = 0; i < pts.length; i++) {
     Coordinate pt = pts[i];
      if (pt == basePt || pt == supportPt) {
        continue;
      }
      double a = AngleUtils.interiorAngle(basePt, pt, supportPt);
      if (a < minAngle) {
        minAngle = a;
        minAnglePt = pt;
      }
    }
    return minAnglePt;
  }

  public final void computeCircle() {
    // The guard makes repeated calls return at once.
    if (supportPoints != null) {
      return;
    }
    computeSupportPoints();
    computeCenter();
    if (centre != null) {
      // Centre is null only when there are no support points; radius then stays 0.
      radius = centre.distance(supportPoints[0]);
    }
  }

  public final void computeCenter() {
    // computeSupportPoints yields at most 3 points, so no other length reaches here.
    switch (supportPoints.length) {
    case 0:
      centre = null;
      break;
    case 1:
      // The centre is the support point object itself, not a copy.
      centre = supportPoints[0];
      break;
    case 2:
      // This is the midpoint. For example, (0,0) and (4,2) give (2,1).
      centre =
        new Coordinate(
          (supportPoints[0].x + supportPoints[1].x) / 2,
          (supportPoints[0].y + supportPoints[1].y) / 2);
      break;
    case 3:
      centre =
        Triangle.computeCircumcentre(
          supportPoints[0],
          supportPoints[1],
          supportPoints[2]);
    }
  }

  /**
   * Computes the set of support points for the minimum bounding circle.
   * These are a subset of the points on the convex hull of the input.
   */
  public final void computeSupportPoints() {
    // handle degenerate inputs
    if (geometry.isEmpty()) {
      supportPoints = new Coordinate[0];
      return;
    }
    if (geometry.getNumPoints() == 1) {
      Coordinate[] coord = geometry.getCoordinates();
      supportPoints = new Coordinate[] { new Coordinate(coord[0])};
      return;
    }
    //find convex hull
    Geometry convexHullPoly = geometry.convexHull();
    //get hull ring coordinates
    Coordinate[] cHull = convexHullPoly.getCoordinates();
    //drop the closing point of the hull ring
    Coordinate[] hullPts = cHull;
    // A hull ring repeats its first point at the end. It is dropped so each vertex is counted
    // once.
    if (cHull[0].equals2D(cHull[cHull.length - 1])) {
      hullPts = new Coordinate[cHull.length - 1];
      ArrayUtil.copyRange(cHull, 0, hullPts, 0, cHull.length - 1);
    }
    //finish if degenerate
    //i.e. a line or point
    switch (hullPts.length) {
      case 0 :
      case 1 :
      case 2 :
        // A hull of 0, 1 or 2 points is a point or a line. These points are the support points as
        // they stand.
        supportPoints = ArrayUtil.copy(hullPts);
        return;
    }
    // Start from the lowest point and the point of least incline from it
    // as the basis for the initial line.
    Coordinate p0 = findLowestPoint(hullPts);
    Coordinate p1 = findFlattestPoint(hullPts, p0);
    // Bounded by the hull size. Each pass either returns or replaces one end of p0-p1.
    for (int i = 0; i < hullPts.length; i++) {
      Coordinate pNext = findNextHullPoint(hullPts, p0, p1);
      // An obtuse angle at pNext means p0-p1 is the diameter
      if (AngleUtils.isObtuseAt(p0, pNext, p1)) {
        supportPoints = new Coordinate[] { new Coordinate(p0), new Coordinate(p1) };
        return;
      }
      // An obtuse angle at either end replaces that end with pNext
      if (AngleUtils.isObtuseAt(pNext, p0, p1)) {
        p0 = pNext;
        continue;
      }
      if (AngleUtils.isObtuseAt(pNext, p1, p0)) {
        p1 = pNext;
        continue;
      }
      // No obtuse angle: the three points define the circle
      supportPoints = new Coordinate[] { new Coordinate(p0), new Coordinate(p1), new Coordinate(pNext), };
      return;
    }
    Assertions.shouldNeverReachHere("Logic failure in Minimum Bounding Circle algorithm!");
  }

  /**
   * Gets the computed centre of the Minimum Bounding Circle.
   * If the input is
   *  EMPTY, returns null
   *
   * @return the centre coordinate
   * or null if the input is empty
   */
  public Coordinate getCenter() {
  computeCircle();
  return centre;
  }

  /**
   * Gets a geometric representation of the Minimum Bounding Circle.
   *
   * If the input is
   *  empty, returns EMPTY polygon
   * and if the radius is 0, returns the centre point
   *
   * @return a Geometry representing the MBC
   */
  public Geometry getCircle() {
    computeCircle();
    if (centre == null) {
      // The empty input yields an empty polygon rather than null.
      return geometry.getFactory().createPolygon(null, null);
    }
    Geometry cPt = geometry.getFactory().createPoint(centre);
    // return the centre point if radius == 0
    if (radius == 0.0) {
    return cPt;
    }
    // The buffer gives a polygon approximating the circle.
    return cPt.buffer(radius);
  }

  /**
   * Gets a geometry representing the supporting points of the MBC.
   * This is a subset of the points forming the convex hull of the input.
   *
   * If the input is
   *  EMPTY, a LINESTRING is returned,
   * and if the MBC is
   *  degenerate, a POINT is returned.
   *
   *
   * @return the support points
   */
  public Geometry getSupportLine() {
    computeCircle();
    switch (supportPoints.length) {
      case 0 :
        return geometry.getFactory().createLineString((CoordinateSequence) null);
      case 1 :
        // With one support point, the centre is that point.
        return geometry.getFactory().createPoint(centre);
    }
    // With three support points, only the first two are used.
    Coordinate p0 = supportPoints[0];
    Coordinate p1 = supportPoints[1];
    return geometry.getFactory().createLineString(new Coordinate[] { p0, p1 });
  }

  /**
   * Gets the set of coordinates which define the Minimum Bounding Circle.
   *
   * If the input is
   *  EMPTY, an empty array is returned.
   *
   * @return the set of coordinates forming the Minimum Bounding Circle
   */
  public Coordinate[] getSupportPoints() {
  computeCircle();  
  return supportPoints;
  }

  /**
   * Gets a geometry representing the line between the first and last
   * support points of the Minimum Bounding Circle.
   *
   * If the input is
   *  EMPTY, a LINESTRING is returned,
   * and if the MBC is
   *  degenerate, a POINT is returned.
   *
   *
   * @return the boundary line of the MBC
   */
  public Geometry getBoundaryLine() {
    computeCircle();
    switch (supportPoints.length) {
      case 0 :
        return geometry.getFactory().createLineString((CoordinateSequence) null);
      case 1 :
        return geometry.getFactory().createPoint(centre);
    }
    Coordinate p0 = supportPoints[0];
    // With three support points, this joins the first and the third.
    Coordinate p1 = supportPoints[supportPoints.length - 1];
    return geometry.getFactory().createLineString(new Coordinate[] { p0, p1 });
  }

  /**
   * Gets the radius of the Minimum Bounding Circle.
   * If the input is
   *  EMPTY, returns 0.
   *
   * @return the radius of the MBC.
   */
  public double getRadius() {
  computeCircle();
  return radius;
  }
}
