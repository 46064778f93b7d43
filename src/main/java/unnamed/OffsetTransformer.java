/*
 * Measures a mean coordinate offset of a geometry and shifts geometries by it. measureOffset must
 * run first, since offset stays null until then. After that, removeOffset moves coordinates by the
 * negated offset and applyOffset moves them by the offset itself. With an offset of (5, 2),
 * removeOffset maps (10, 4) to (5, 2) and applyOffset maps it back.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

/**
 * This class can be used in all cases when
 * an offset needs to be measured and removed.
 */
public class OffsetTransformer {

    /**
     * One accumulator serves every measureOffset call and is never reset, so repeated calls keep
     * adding coordinates to the same x and y stats.
     */
    public OffsetAccumulator accumulator = new OffsetAccumulator();
    public Coordinate offset;

    public OffsetTransformer() {
    }

    public void measureOffset(Geometry geom) {
        geom.apply(accumulator);
        offset = accumulator.getMeanOffset();
    }

    public void applyOffset(Geometry geom) {
        geom.apply(new OffsetTranslateFilter(offset));
        geom.geometryChanged();
    }

    public Coordinate getOffset() {
        return offset;
    }

    public Geometry removeOffset(Geometry geom) {
        if (offset.x == 0.0 && offset.y == 0.0) {
            // A zero offset returns the geometry untouched and skips geometryChanged.
            return geom;
        }
        // Negates a copy so the stored offset keeps its sign for later calls.
        Coordinate deoffset = new Coordinate(offset);
        deoffset.x = -deoffset.x;
        deoffset.y = -deoffset.y;
        geom.apply(new OffsetTranslateFilter(deoffset));
        geom.geometryChanged();
        return geom;
    }

    public class OffsetAccumulator implements CoordinateAction {
        public RunningStats xStats = new RunningStats();
        public RunningStats yStats = new RunningStats();

        public OffsetAccumulator() {
            super();
        }

        public Coordinate getMeanOffset() {
            return new Coordinate(xStats.getMean(), yStats.getMean());
        }

        @Override
        public void visit(Coordinate coord) {
            xStats.add(coord.x);
            yStats.add(coord.y);
        }
    }

    public class OffsetTranslateFilter implements SequenceFilter {
        public Coordinate offset;

        public OffsetTranslateFilter(Coordinate offset) {
            this.offset = offset;
        }

        @Override
        public void visit(CoordinateSequence2 seq, int i) {
            double xoff = seq.getOrdinate(i, 0) + offset.x;
            double yoff = seq.getOrdinate(i, 1) + offset.y;
            seq.setOrdinate(i, 0, xoff);
            seq.setOrdinate(i, 1, yoff);
        }

        /**
         * Always reports a change and never asks to stop, so every coordinate gets shifted.
         */
        @Override
        public boolean isChanged() {
            return true;
        }

        @Override
        public boolean isDone() {
            return false;
        }
    }
}
