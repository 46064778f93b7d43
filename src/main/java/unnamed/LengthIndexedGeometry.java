package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Provides a linear reference representation of a {@link com.vividsolutions.jts.geom.Geometry},
 * allowing references to be made using the <tt>length</tt> of the geometry.
 *
 */
public class LengthIndexedGeometry {

    /**
     * 地理空间几何对象
     */
    public Geometry geometry;

    /**
     * 创建一个新的实例，指定它索引的 {@link Geometry}。
     *
     * @param linearGeom 线性几何图形
     */
    public LengthIndexedGeometry(Geometry linearGeom) {
        geometry = linearGeom;
    }

    /**
     * 将给定的偏移量限制在线性索引线中。<br>
     * 负偏移量被视为从线的末端开始。<br>
     * 负偏移量将被限制在线的起始端，<br>
     * 而过长偏移量将被限制在线的终点。
     *
     * @param index location index to be clamped
     * @return the clamped location index value
     */
    public double clampOffset(double index) {
        // Negative offsets are counted back from the end first. One still negative after that,
        // such as -12 on a length of 10 giving -2, is clamped to the start below.
        double posIndex = normalizeOffset(index);
        double minIndex = getMinOffset();
        if (posIndex < minIndex)
            return minIndex;

        // Offsets beyond the total length are pulled back to the length itself.
        double maxIndex = getLength();
        if (posIndex > maxIndex)
            return maxIndex;

        return posIndex;
    }

    /**
     * Computes the {@link Geometry} corresponding to the interval on the
     * linear geometry between two offsets.
     * <p>
     * Negative indices are measured relative to the endpoint of the linear geometry.
     * Out-of-range indices are clamped to the endpoints of the linear geometry.
     *
     * @param startIndex the start locatoin index
     * @param endIndex   the end location index
     * @return the linestring for the interval on the linear geometry
     */
    public Geometry extractSubline(
            double startIndex,
            double endIndex) {
        new GeometryChecker(geometry);

        double loc0 = clampOffset(startIndex);
        double loc1 = clampOffset(endIndex);
        // Set when both offsets coincide, so the start is resolved like the end
        boolean zeroLength = loc0 == loc1;

        // Only the start lookup takes the zeroLength flag; the end is always resolved with a plain
        // getIndexAt.
        LocationIndex startIndexLoc = getIndexOnSide(loc0, zeroLength);

        LocationIndex endIndexLoc = getIndexAt(loc1);
        Geometry subline = LineSubstringUtil.extract(geometry, startIndexLoc, endIndexLoc);
        return subline;
    }

    /**
     * Gets the {@link Coordinate} corresponding to the given <tt>offset</tt>.
     *
     * @param offset0 a length index value
     * @return the coordinate for that location
     */
    public Coordinate getCoordinate(double offset0) {
        // The offset is neither normalized nor clamped here, so negative or over-length values go
        // straight to the location lookup.
        LocationIndex idx = getIndexAt(offset0);
        return idx.getCoordinate(geometry);
    }

    /**
     * 获取给定的垂直方向的偏移
     *
     * @param offset  一个索引
     * @param offset1 需要偏移的距离
     * @return 偏移的坐标点
     */
    public Coordinate getOffsetPoint(double offset, double offset1) {
        LocationIndex idx = getIndexAt(offset);
        LocationIndex segIdx = idx.toSegmentLocation(geometry);
        // The segment fraction fixes the point on the segment, and offset1 is the sideways
        // distance from it.
        return segIdx.getSegment(geometry).pointAlongOffset(segIdx.getSegmentFraction(), offset1);
    }

    /**
     * 提供索引几何图形的长度值（距离）。
     *
     * @return the length of the indexed geometry
     */
    public double getLength() {
        return geometry.getLength();
    }

    /**
     * 返回几何图形允许的最小索引值。一个有效的偏移不能小于这个值(也就是：获取最小索引值)
     *
     * @return 最小的索引值
     */
    public double getMinOffset() {
        // The lower bound is always 0; clampOffset and isInRange both start their range here.
        return 0.0;
    }

    /**
     * Computes the offset on this geometry of a given Coordinate.
     *
     * @param coord a Coordinate to locate
     * @return the offset of that coordinate
     */
    public double locateCoordinate(Coordinate coord) {
        return CoordinateUtil.indexOf(geometry, coord);
    }

    /**
     * Computes the first offset where the geometry contains the given coordinate, starting at
     * <b>startIndex</b>.
     *
     * @param coord      the coordinate to locate
     * @param startIndex the index to start searching
     * @return the offset of the coordinate location
     */
    public double locateCoordinateAtOffset(Coordinate coord, double startIndex) {
        return CoordinateUtil.indexOfAfter(geometry, coord, startIndex);
    }

    /**
     * Determines the start and end locations along the index geometry
     * of a given subline geometry.
     *
     * @param sublineGeom the subLine to locate
     * @return the offsets of the subline endpoints
     */
    public double[] locateGeometry(Geometry sublineGeom) {
        LocationIndex[] endLocs = EndpointLocator.computeEndpoints(geometry, sublineGeom);

        double[] intervalLoc = new double[2];

        intervalLoc[0] = LocationIndexUtil.offsetOf(geometry, endLocs[0]);
        intervalLoc[1] = LocationIndexUtil.offsetOf(geometry, endLocs[1]);
        return intervalLoc;
    }

    /**
     * Test whether a given index value lies on this Geometry.
     * The supplied <tt>index</tt> value should lie in the range
     * [{@link #getMinOffset()}, {@link #getLength()}]
     *
     * @param index the index value to test
     * @return true if the value lies in the range of the index
     */
    public boolean isInRange(double index) {
        // Negative indices are not normalized here. On a line of length 10, -1 is out of range
        // even though extractSubline accepts it as 9.
        return index >= getMinOffset() && index <= getLength();
    }

    public final LocationIndex getIndexAt(double posIndex) {
        return LocationIndexUtil.locationAt(geometry, posIndex);
    }

    public final LocationIndex getIndexOnSide(double loc0, boolean zeroLength) {
        LocationIndex startIndexLoc = LocationIndexUtil.locationAtSide(geometry, loc0, zeroLength);
        return startIndexLoc;
    }

    public final double normalizeOffset(double index) {
        // Zero and positive values pass through unchanged, including ones past the length; only
        // clampOffset bounds them.
        if (index >= 0.0) {
            return index;
        }

        // For a length of 10 and index -3, this gives 7.
        return geometry.getLength() + index;
    }

    /**
     * This is the same lookup as locateCoordinate.
     */
    public double getCoordinateIndex(Coordinate tmp) {
        return CoordinateUtil.indexOf(geometry, tmp);
    }
}
