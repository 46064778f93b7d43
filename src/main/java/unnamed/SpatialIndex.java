package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * An index of items keyed by {@link Interval}s.
 *
 * Points are represented by intervals whose min equals max; they are widened
 * using the smallest positive interval width seen so far.
 */
public class SpatialIndex {
    /**
     * Starts at 1.0 and only ever shrinks, to the smallest positive width inserted so far.
     */
    public double minExtent = 1.0d;

    public IntervalTree index = new IntervalTree();

    /**
     * An interval of nonzero width is returned as the same object; only a zero-width interval gets
     * a new Interval built from minExtent.
     */
    public static Interval expandToMinExtent(Interval itemEnv, double minExtent) {
        double minX = itemEnv.getMin();
        double maxX = itemEnv.getMax();
        if (minX != maxX) {
            return itemEnv;
        }
        // widen a zero-width interval
        if (minX == maxX) {
            minX = minX - minExtent / 2.0;
            maxX = maxX + minExtent / 2.0;
        }
        return new Interval(minX, maxX);
    }

    public final void updateMinExtent(Interval itemEnv) {
        // Zero or negative widths are ignored, so an index holding only points keeps minExtent at
        // 1.0.
        double minExt =  itemEnv.getWidth();
        if (minExt < minExtent && minExt > 0.0) {
            minExtent = minExt;
        }
    }

    /**
     * size of the spatial index.
     *
     * @return the size of the index
     */
    public int size() {
        // index is public and may be set to null; size, height and node count then report 0.
        if (index != null) {
            return index.size();
        }
        return 0;
    }

    /**
     * Add an item to the index.
     *
     * @param itemEnv the interval of the item
     * @param item the item to insert into the index
     */
    public void insert(Interval itemEnv, Object item) {

        // The width is recorded before widening, so the item's own width can lower minExtent
        // before it is used.
        updateMinExtent(itemEnv);
        itemEnv = expandToMinExtent(itemEnv, minExtent);
        index.insert(itemEnv, item);
    }

    /**
     * Gets an iterator over the items in the index.
     *
     * @return an iterator over the items indexed
     */
    public Iterator values() {
        // Items are copied into a new list, so later inserts and removes do not change what this
        // iterator returns.
        ArrayList<Object> values = new ArrayList<Object>();
        index.addAllItems(values);
        return values.iterator();
    }

    /**
     * gets the height of the index.
     *
     * @return the height of the index
     */
    public int getHeight() {
        if (index != null) {
            return index.depth();
        }
        return 0;
    }

    /**
     * Queries items whose intervals contain a point.
     *
     * @param coord the point to query
     * @return the items in the query result
     */
    public List queryPoint(double coord) {
        // The zero-width query interval is passed as is and is not widened.
        return query(new Interval(coord, coord));
    }

    /**
     * Queries items whose intervals intersect the given interval.
     *
     * @param searchEnv the query interval
     * @return the items in the query result
     */
    public List query(Interval searchEnv) {
        ArrayList<Object> contactItems = new ArrayList<Object>();
        queryInto(searchEnv, contactItems);
        return contactItems;
    }

    /**
     * Queries items whose intervals intersect the given interval.
     *
     * @param searchEnv the query interval
     * @param queryResult the Collection to which the query results will be added.
     */
    public void queryInto(Interval searchEnv, Collection queryResult) {
        index.query(searchEnv, queryResult);
    }


    /**
     * Removes the matching item from the index.
     *
     * @param searchEnv the interval of the item
     * @param item the item to remove
     * @return whether the item was removed
     */
    public boolean remove(Interval searchEnv, Object item) {
        Interval itemEnv = expandToMinExtent(searchEnv, minExtent);
        return index.remove(itemEnv, item);
    }



    /**
     * gets the node count.
     *
     * @return the node count
     */
    public int getNodeCount() {
        if (index != null) {
            return index.nodeSize();
        }
        return 0;
    }
}
