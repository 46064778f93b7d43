/*
 * Wraps a JTS LineSegment between two 3D coordinates and carries an optional data object. The
 * getters read the start from coordinate index 0 and the end from index 1, and the comparison and
 * intersection methods delegate to LineSegment.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

public class Segment2 {
    
    public LineSegment lineSegment;
    public Object data = null;

    public Segment2(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Goes to the two-coordinate constructor, which leaves data null.
        this(new Coordinate(x1, y1, z1), new Coordinate(x2, y2, z2));
    }

    public boolean isSameAs(Segment2 other) {
        // equalsTopo also treats segments with swapped endpoints as the same.
        return lineSegment.equalsTopo(other.getLineSegment());
    }

    public Object getData() {
        return data;
    }

    public Coordinate getEnd() {
        return lineSegment.getCoordinate(1);
    }

    public double getEndX() {
        return lineSegment.getCoordinate(1).x;
    }

    public double getEndY() {
        return lineSegment.getCoordinate(1).y;
    }

    public double getEndZ() {
        return lineSegment.getCoordinate(1).z;
    }

    public LineSegment getLineSegment() {
        return lineSegment;
    }

    public Coordinate getStart() {
        return lineSegment.getCoordinate(0);
    }

    public double getStartX() {
        return lineSegment.getCoordinate(0).x;
    }

    public double getStartY() {
        return lineSegment.getCoordinate(0).y;
    }

    public double getStartZ() {
        return lineSegment.getCoordinate(0).z;
    }
    
    public Coordinate intersectionWith(Segment2 ls) {
        // Returns null when the two segments do not meet.
        return lineSegment.intersection(ls.getLineSegment());
    }
    
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return lineSegment.toString();
    }

    public Segment2(double x1, double y1, double z1, double x2, double y2, double z2, Object data) {
        this(new Coordinate(x1, y1, z1), new Coordinate(x2, y2, z2), data);
    }
    
    public Segment2(Coordinate p0, Coordinate p1, Object data) {
        lineSegment = new LineSegment(p0, p1);
        this.data = data;
    }

    public Segment2(Coordinate p0, Coordinate p1) {
        lineSegment = new LineSegment(p0, p1);
    }

}
