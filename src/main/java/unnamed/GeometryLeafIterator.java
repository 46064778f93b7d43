/*
 * Walks a JTS geometry in pre-order. The first next call returns the geometry itself, then its
 * components follow in index order, and any nested collection is returned before its own
 * components through a child iterator. For a MultiPolygon of two polygons it yields the
 * MultiPolygon, then each polygon. The iterator's state is the self flag, the next component index
 * and the active child iterator.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class GeometryLeafIterator implements Iterator {

    public boolean returnSelfFirst;
    public int index;

    public Geometry geometry;

    public int count;
    public GeometryLeafIterator childIterator;


    public GeometryLeafIterator(Geometry geometry) {
        this.geometry = geometry;
        returnSelfFirst = true;
        index = 0;
        count = geometry.getNumGeometries();
    }

    public static boolean isNotCollection(Geometry g) {
        return !(g instanceof GeometryCollection);
    }

    @Override
    public boolean hasNext() {
        if (returnSelfFirst) {
            return true;
        }

        if (childIterator != null) {
            if (childIterator.hasNext()) {
                return true;
            }
            // Dropping an exhausted child lets the call fall through to the next component at this
            // level.
            childIterator = null;
        }

        return index < count;
    }


    @Override
    public Object next() {
        if (returnSelfFirst) {
            returnSelfFirst = false;
            // A simple geometry reports one component, itself, so moving index to 1 makes hasNext
            // false right after the root is returned.
            if (isNotCollection(geometry)) {
                index++;
            }
            return geometry;
        }

        if (childIterator != null) {
            if (childIterator.hasNext()) {
                return childIterator.next();
            }
            childIterator = null;
        }

        if (index >= count) {
            throw new NoSuchElementException();
        }

        Geometry next = geometry.getGeometryN(index++);
        if (next instanceof GeometryCollection) {
            childIterator = new GeometryLeafIterator((GeometryCollection) next);
            return childIterator.next();
        }

        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(this.getClass().getName());
    }
}
