/*
 * Walks the path segments of several java.awt shapes, one after another, as a single PathIterator.
 * Each shape's path is taken with the shared transform. advance moves on to the next shape with
 * segments whenever the current one runs out. So until isDone is true, currentSegment always reads
 * a real segment. Callers keep the usual order: check isDone, read currentSegment, then call next.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.Collection;
import java.util.Iterator;

public class ShapeCollectionPathIterator implements PathIterator {
    public boolean done;
    public PathIterator segmentIterator;
    public Iterator shapes;
    public AffineTransform transform;

    public ShapeCollectionPathIterator(Collection shapes, AffineTransform transform) {
        // empty placeholder until the first shape is taken
        this.segmentIterator = new PathIterator() {
            @Override // java.awt.geom.PathIterator
            public int getWindingRule() {
                throw new UnsupportedOperationException();
            }

            @Override // java.awt.geom.PathIterator
            public boolean isDone() {
                return true;
            }

            @Override // java.awt.geom.PathIterator
            public void next() {
            }

            @Override // java.awt.geom.PathIterator
            public int currentSegment(float[] coords) {
                throw new UnsupportedOperationException();
            }

            @Override // java.awt.geom.PathIterator
            public int currentSegment(double[] coords) {
                throw new UnsupportedOperationException();
            }
        };
        this.done = false;
        this.shapes = shapes.iterator();
        this.transform = transform;
        // Positions on the first segment right away, so an empty collection, or shapes with no
        // segments, make the iterator done before any call.
        advance();
    }

    @Override // java.awt.geom.PathIterator
    public int getWindingRule() {
        // Always returns 0, WIND_EVEN_ODD, whatever winding rules the shapes themselves use.
        return 0;
    }

    @Override // java.awt.geom.PathIterator
    public boolean isDone() {
        return this.done;
    }

    @Override // java.awt.geom.PathIterator
    public void next() {
        // Steps within the current shape, then lets advance switch shapes if that one is now used
        // up.
        this.segmentIterator.next();
        advance();
    }

    @Override // java.awt.geom.PathIterator
    public int currentSegment(float[] coords) {
        return this.segmentIterator.currentSegment(coords);
    }

    @Override // java.awt.geom.PathIterator
    public int currentSegment(double[] coords) {
        return this.segmentIterator.currentSegment(coords);
    }

    private void advance() {
        // Ends either on a shape with segments left (the return) or when every shape is consumed
        // (done set).
        while (!this.segmentIterator.isDone() || this.shapes.hasNext()) {
            if (this.segmentIterator.isDone()) {
                this.segmentIterator = ((Shape) this.shapes.next()).getPathIterator(this.transform);
                continue;
            }
            return;
        }
        this.done = true;
    }
}
