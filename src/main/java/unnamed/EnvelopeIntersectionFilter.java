package unnamed;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Checks whether a geometry's envelope intersects the given envelope
 * and lies within its X range or its Y range.
 */
public class EnvelopeIntersectionFilter extends ShortCircuitVisitor {
    /**
     * Once set, isDone reports true and no further geometries need visiting.
     */
    public boolean found = false;
    public Envelope envelope;

    public EnvelopeIntersectionFilter(Envelope envelope) {
        this.envelope = envelope;
    }

    /**
     * Returns whether a matching geometry has been found.
     */
    @Override
    public boolean isDone() {
        return found;
    }

    @Override
    public void visit(Geometry geom) {
        Envelope geomEnv = geom.getEnvelopeInternal();

        // Bounds are inclusive, so an envelope that only shares an edge still counts.
        if (!envelope.intersects(geomEnv)) {
            return;
        }
        if (envelope.contains(geomEnv)) {
            found = true;
            return;
        }

        // These span checks also accept geometries that stick out along the other axis.
        if (geomEnv.getMinX() >= envelope.getMinX() && geomEnv.getMaxX() <= envelope.getMaxX()) {
            found = true;
            return;
        }
        if (geomEnv.getMinY() >= envelope.getMinY() && geomEnv.getMaxY() <= envelope.getMaxY()) {
            found = true;
        }
    }

    public boolean isFound() {
        return found;
    }
}
