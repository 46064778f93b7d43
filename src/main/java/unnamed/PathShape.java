/*
 * Implements the AWT Shape contract by forwarding every query to one even-odd GeneralPath. That
 * path is built either at once, from a shell ring plus hole rings, or ring by ring. For the second
 * way, addPoint starts and extends a working ring, and closeCurrentPath closes it and appends it
 * to the main path. With even-odd winding, a hole ring drawn inside the shell makes its area count
 * as outside the shape.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

/**
 * 多边形
 * Provides a fast implementation of a Shape when no curves are required,
 * using an internal GeneralPath.
 */
public class PathShape  implements Shape {

    /**
     * Shape that all query methods read; after the no-argument constructor it stays null until
     * closeCurrentPath runs, so queries must wait until then.
     */
    public GeneralPath path;
    /**
     * Ring being built by addPoint; null between rings.
     */
    public GeneralPath currentPath;

    public PathShape(Coordinate[] shell, Collection holes) {
        path = toGeneralPath(shell);
        // holes must hold Coordinate[] elements; each ring is appended as a separate subpath, not
        // connected to the previous one.
        for(Iterator i = holes.iterator(); i.hasNext(); ) {
            Coordinate[] hole = (Coordinate[]) i.next();
            path.append(toGeneralPath(hole), false);
        }
    }

    public void addPoint(Point2D point) {
        // The first point after a close starts a new subpath; each later point adds a straight
        // segment.
        if (currentPath == null) {
            currentPath = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
            currentPath.moveTo((float) point.getX(), (float) point.getY());
        }
        else {
            currentPath.lineTo((float) point.getX(), (float) point.getY());
        }
    }

    public boolean contains(double x, double y) {
        return path.contains(x, y);
    }

    public boolean contains(double x, double y, double w, double h) {
        return path.contains(x, y, w, h);
    }

    public boolean contains(Point2D point) {
        return path.contains(point);
    }

    public boolean contains(Rectangle2D rectangle) {
        return path.contains(rectangle);
    }

    public void closeCurrentPath() {
        // Needs at least one earlier addPoint, since currentPath is dereferenced here.
        currentPath.closePath();
        if (path == null)
            path = currentPath;
        else
            path.append(currentPath, false);
        // Reset so the next addPoint begins a fresh ring.
        currentPath = null;
    }

    public Rectangle getBounds() {
        return path.getBounds();
    }

    public Rectangle2D getBounds2D() {
        return path.getBounds2D();
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return path.getPathIterator(at);
    }

    public PathIterator getPathIterator(
            AffineTransform at,
            double flatness) {
        return path.getPathIterator(at, flatness);
    }

    public boolean intersects(double x, double y, double w, double h) {
        return path.intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D r) {
        return path.intersects(r);
    }

    public final GeneralPath toGeneralPath(Coordinate[] coordinates) {
        // The point count is passed as the initial capacity hint.
        GeneralPath generalPath = new GeneralPath(
                GeneralPath.WIND_EVEN_ODD,
                coordinates.length);
        // An empty array yields an empty path.
        if (coordinates.length > 0) {
            Coordinate c = coordinates[0];
            generalPath.moveTo((float) c.x, (float) c.y);
            for (int i = 0; i < coordinates.length; i++) {
                Coordinate a = coordinates[i];
                generalPath.lineTo((float) a.x, (float) a.y);
            }
        }
        return generalPath;
    }

    public PathShape() {
    }
}
