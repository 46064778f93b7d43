/*
 * Maintains an octagonal envelope. Alongside the x/y bounding box, it tracks the minimum and
 * maximum of x+y and x−y, so the two diagonal bounds cut the box's corners. The envelope grows
 * from points, coordinate sequences, the four corners of a JTS Envelope, another instance, or a
 * geometry's line and point coordinates. Containment, intersection and point tests each check all
 * four axis pairs, and toGeometry turns the eight bounds into a JTS point, line or polygon. A NaN
 * minX marks the empty state.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.PrecisionModel;

public class MutableEnvelope {
    /**
     * Used by expandBy: moving a diagonal edge outward by distance delta changes x+y or x−y by
     * √2·delta.
     */
    public static double SQRT2 = Math.sqrt(2d);

    /**
     * Position along one diagonal axis. Together with difference, it gives the values kept in the
     * Sum and Diff bounds; for example, point (3,1) has sum 4 and diff 2.
     */
    public static double sum(double x, double y) {
        return x + y;
    }

    public static double difference(double x, double y) {
        return x - y;
    }

    /**
     * NaN here is the empty marker that isNull tests. The other seven fields start at 0.0 and
     * carry no meaning until the first point is added.
     */
    public double minX = Double.NaN;
    public double maxX;
    public double minY;
    public double maxY;
    public double minSum;
    public double maxSum;
    public double minDiff;
    public double maxDiff;

    /**
     * Builds the envelope from g's coordinates and converts it back with g's own factory, so g's
     * precision model is applied to the vertices.
     */
    public static Geometry octagonalEnvelope(Geometry g) {
        return new MutableEnvelope(g).toGeometry(g.getFactory());
    }

    public MutableEnvelope() {
    }

    public MutableEnvelope(Coordinate point) {
        expandToIncludeCoordinate(point);
    }

    public MutableEnvelope(Coordinate p1, Coordinate p2) {
        expandToIncludeCoordinate(p1);
        expandToIncludeCoordinate(p2);
    }

    public MutableEnvelope(Envelope env) {
        expandToIncludeEnvelopeBounds(env);
    }

    public MutableEnvelope(Geometry geometry) {
        initFromGeometry(geometry);
    }

    /**
     * Starts empty, so expandToIncludeEnvelope either copies all eight bounds from env or leaves
     * this empty if env is empty.
     */
    public MutableEnvelope(MutableEnvelope env) {
        expandToIncludeEnvelope(env);
    }

    /**
     * 判断当前矩形缓存对象是否完全包含了另一个矩形缓存对象
     *
     * @param env 另一个矩形缓存对象
     * @return 当前矩形缓存对象是否完全包含另一个矩形缓存对象
     */
    public boolean contains(MutableEnvelope env) {
        // An empty envelope neither contains nor is contained, not even by itself.
        if (isNull() || env.isNull()) {
            return false;
        }
        // True only if each of env's four intervals (x, y, sum, diff) lies within the matching
        // interval here. Equal bounds count as contained.
        return ((env.minX >= this.minX) && (env.maxX <= this.maxX) &&
                (env.minY >= this.minY) && (env.maxY <= this.maxY)) &&
                ((env.minSum >= this.minSum) &&
                        (env.maxSum <= this.maxSum)) &&
                (env.minDiff >= this.minDiff) && (env.maxDiff <= this.maxDiff);
    }

    /**
     * 局部放缩当前矩形缓存对象
     *
     * @param delta 放大或者缩小的尺寸
     */
    public void expandBy(double delta) {
        if (this.isNull()) {
            return;
        }
        double sqrt2d = SQRT2 * delta;
        this.minX -= delta;
        this.maxX += delta;
        this.minY -= delta;
        this.maxY += delta;
        this.minSum -= sqrt2d;
        this.maxSum += sqrt2d;
        this.minDiff -= sqrt2d;
        this.maxDiff += sqrt2d;
        // A negative delta can invert an interval. For example, x in [0,1] with delta −1 becomes
        // [1,0], which fails isValid and empties the envelope.
        if (!this.isValid()) {
            this.setToNull();
        }
    }

    /**
     * 扩大显示区域，加入点（x，y）
     *
     * @param x 坐标 x
     * @param y 坐标 y
     * @return 扩大显示区域后的矩形缓存对象
     */
    public MutableEnvelope expandToInclude(double x, double y) {
        double oSum = sum(x, y);
        double oDiff = difference(x, y);
        // First point: all eight bounds collapse onto it. For (3,1) that gives x [3,3], y [1,1],
        // sum [4,4] and diff [2,2].
        if (isNull()) {
            minX = x;
            maxX = x;
            minY = y;
            maxY = y;
            minSum = oSum;
            maxSum = oSum;
            minDiff = oDiff;
            maxDiff = oDiff;
        } else {
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
            if (oSum < minSum) {
                minSum = oSum;
            }
            if (oSum > maxSum) {
                maxSum = oSum;
            }
            if (oDiff < minDiff) {
                minDiff = oDiff;
            }
            if (oDiff > maxDiff) {
                maxDiff = oDiff;
            }
        }
        return this;
    }

    public MutableEnvelope expandToIncludeSequence(CoordinateSequence pts) {
        // Reads only the x and y of each entry. An empty sequence leaves the envelope unchanged.
        for (int i = 0; i < pts.size(); i++) {
            MutableEnvelope.this.expandToInclude(pts.getX(i), pts.getY(i));
        }
        return this;
    }

    /**
     * 以子缓存最小矩形为准，扩大显示区域
     *
     * @param other 子缓存对象
     * @return 扩大显示区域后的矩形缓存对象
     */
    public MutableEnvelope expandToIncludeEnvelope(MutableEnvelope other) {
        // An empty other leaves this unchanged, and an empty this copies all eight bounds.
        // Otherwise each bound widens independently.
        if (other.isNull()) {
            return this;
        }
        if (isNull()) {
            minX = other.minX;
            maxX = other.maxX;
            minY = other.minY;
            maxY = other.maxY;
            minSum = other.minSum;
            maxSum = other.maxSum;
            minDiff = other.minDiff;
            maxDiff = other.maxDiff;
        } else {
            if (other.minX < minX) {
                minX = other.minX;
            }
            if (other.maxX > maxX) {
                maxX = other.maxX;
            }
            if (other.minY < minY) {
                minY = other.minY;
            }
            if (other.maxY > maxY) {
                maxY = other.maxY;
            }
            if (other.minSum < minSum) {
                minSum = other.minSum;
            }
            if (other.maxSum > maxSum) {
                maxSum = other.maxSum;
            }
            if (other.minDiff < minDiff) {
                minDiff = other.minDiff;
            }
            if (other.maxDiff > maxDiff) {
                maxDiff = other.maxDiff;
            }
        }
        return this;
    }

    /**
     * 加入对应的坐标填充
     *
     * @param p 地理点位坐标
     * @return 扩大后的矩形缓存对象
     */
    public MutableEnvelope expandToIncludeCoordinate(Coordinate p) {
        expandToInclude(p.x, p.y);
        return this;
    }

    /**
     * 加入当前地图领域内边框
     *
     * @param env 地图领域
     * @return 扩大后的矩形缓存对象
     */
    public MutableEnvelope expandToIncludeEnvelopeBounds(Envelope env) {
        // Adding all four corners fits the diagonal bounds to the box itself. For example,
        // [0,2]×[0,1] gives sum [0,3] and diff [−1,2].
        expandToInclude(env.getMinX(), env.getMinY());
        expandToInclude(env.getMinX(), env.getMaxY());
        expandToInclude(env.getMaxX(), env.getMinY());
        expandToInclude(env.getMaxX(), env.getMaxY());
        return this;
    }

    /**
     * 加入几何图形中线和点的全部坐标
     *
     * @param g 几何图形
     */
    public void initFromGeometry(Geometry g) {
        // Does not clear the current bounds first. Only LineString and Point elements handed to
        // the collector add coordinates.
        g.apply(new EnvelopeCoordinateCollector());
    }

    public double getMaxSum() {
        return maxSum;
    }

    public double getMaxDiff() {
        return maxDiff;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinSum() {
        return minSum;
    }

    public double getMinDiff() {
        return minDiff;
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    /**
     * 判断当前矩形缓存即是否与加入的缓存发生交叠
     *
     * @param env 另一个矩形缓存对象
     * @return 两者是否交叠
     */
    public boolean intersects(MutableEnvelope env) {
        // Returns false as soon as any of the four axes shows a gap between the two intervals;
        // otherwise returns true. Bounds that only touch count as intersecting.
        if (isNull() || env.isNull()) {
            return false;
        }

        if (minX > env.maxX) {
            return false;
        }
        if (maxX < env.minX) {
            return false;
        }
        if (minY > env.maxY) {
            return false;
        }
        if (maxY < env.minY) {
            return false;
        }

        if (this.minSum > env.maxSum) {
            return false;
        }
        if (this.maxSum < env.minSum) {
            return false;
        }
        if (this.minDiff > env.maxDiff) {
            return false;
        }
        if (this.maxDiff < env.minDiff) {
            return false;
        }

        return true;
    }

    /**
     * 判断点（x，y）是否在当前范围内
     *
     * @param coordinate 位置坐标
     * @return 位置是否在当前 MBR 范围内
     */
    public boolean containsCoordinate(Coordinate coordinate) {
        // Boundary points count as inside. For example, with box [0,2]×[0,2] and sum [0,3], the
        // point (2,2) passes the box checks, but its sum of 4 exceeds 3, so it lies in a cut
        // corner and is rejected.
        if (isNull()) {
            return false;
        }
        if (this.minX > coordinate.x) {
            return false;
        }
        if (this.maxX < coordinate.x) {
            return false;
        }
        if (this.minY > coordinate.y) {
            return false;
        }
        if (this.maxY < coordinate.y) {
            return false;
        }

        double sum = sum(coordinate.x, coordinate.y);
        double diff = difference(coordinate.x, coordinate.y);
        if (minSum > sum) {
            return false;
        }
        if (maxSum < sum) {
            return false;
        }
        if (minDiff > diff) {
            return false;
        }
        if (maxDiff < diff) {
            return false;
        }
        return true;
    }

    public boolean isNull() {
        return Double.isNaN(this.minX);
    }

    /**
     * An empty envelope counts as valid. Otherwise every min must not exceed its max, and a NaN in
     * any other bound makes the comparison false.
     */
    public final boolean isValid() {
        if (isNull()) {
            return true;
        }
        boolean envValid = minX <= maxX && minY <= maxY;
        if (!envValid) {
            return false;
        }
        boolean rotValid = minSum <= maxSum && minDiff <= maxDiff;
        if (!rotValid) {
            return false;
        }
        return true;
    }

    /**
     * Only minX is reset. isNull reads nothing else, and the next expandToInclude or
     * expandToIncludeEnvelope overwrites all eight fields.
     */
    public void setToNull() {
        minX = Double.NaN;
    }

    /**
     * An inner, non-static class, so each visited element grows the enclosing instance.
     */
    public class EnvelopeCoordinateCollector implements GeometryVisitor {
        @Override
        public void visit(Geometry element) {
            if (element instanceof LineString) {
                expandToIncludeSequence(((LineString) element).getCoordinateSequence());
            } else if (element instanceof Point) {
                expandToIncludeSequence(((Point) element).getCoordinateSequence());
            }
        }
    }

    /**
     * Each vertex is where an x or y bound meets a diagonal bound. For example, p0 lies on x =
     * minX and x+y = minSum, so its y is minSum − minX. An empty envelope yields an empty point.
     */
    public Geometry toGeometry(GeometryFactory gf) {
        if (isNull()) {
            return gf.createPoint((CoordinateSequence) null);
        }
        Coordinate p0 = new Coordinate(minX, minSum - minX);
        Coordinate p1 = new Coordinate(minX, minX - minDiff);
        Coordinate p2 = new Coordinate(maxX, maxX - maxDiff);
        Coordinate p3 = new Coordinate(maxX, maxSum - maxX);
        Coordinate p4 = new Coordinate(minSum - minY, minY);
        Coordinate p5 = new Coordinate(minY + maxDiff, minY);
        Coordinate p6 = new Coordinate(minDiff + maxY, maxY);
        Coordinate p7 = new Coordinate(maxSum - maxY, maxY);

        // Snapping to the factory's precision model can make neighbouring vertices equal.
        PrecisionModel pm = gf.getPrecisionModel();
        pm.makePrecise(p0);
        pm.makePrecise(p1);
        pm.makePrecise(p2);
        pm.makePrecise(p3);
        pm.makePrecise(p4);
        pm.makePrecise(p5);
        pm.makePrecise(p6);
        pm.makePrecise(p7);

        // Adds the vertices in boundary order: up the left edge, along the top, down the right
        // edge and back along the bottom. Passing false skips a vertex equal to the previous one,
        // so coincident corners collapse.
        CoordinateList coordinates = new CoordinateList();
        coordinates.add(p0, false);
        coordinates.add(p1, false);
        coordinates.add(p6, false);
        coordinates.add(p7, false);
        coordinates.add(p3, false);
        coordinates.add(p2, false);
        coordinates.add(p5, false);
        coordinates.add(p4, false);

        // A single input point makes all eight vertices equal, leaving one coordinate, so a Point
        // is returned. Two distinct remaining vertices give a LineString.
        if (coordinates.size() == 1) {
            return gf.createPoint(p0);
        }
        if (coordinates.size() == 2) {
            return gf.createLineString(coordinates.toCoordinateArray());
        }

        // Repeating p0 closes the ring before the polygon is built.
        coordinates.add(p0, false);
        LinearRing ring = gf.createLinearRing(coordinates.toCoordinateArray());
        return gf.createPolygon(ring, null);
    }

}
