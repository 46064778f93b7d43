/*
 * Checks a set of linear rings for nesting. Rings are added one by one; isSimple then indexes
 * their envelopes in a JTS quadtree. For each pair with overlapping envelopes, it tests whether a
 * point of one ring that is not a shared node lies inside the other. The first such point is kept
 * and can be read back afterwards.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.index.quadtree.Quadtree;

import java.util.ArrayList;
import java.util.List;

public class RingValidator {
    // Fields
    public TopologyGraph locator;
    public List rings = new ArrayList(); // Holds elements of Type LinearRing
    public Envelope extent = new Envelope();
    public Coordinate invalidPoint;
    public Quadtree index;

    public RingValidator(TopologyGraph locator) {
        this.locator = locator;
    }

    public void addRing(LinearRing ring) {
        rings.add(ring);
        extent.expandToInclude(ring.getEnvelopeInternal());
    }

    public final void buildIndex() {
        index = new Quadtree();

        for (int i = 0; i < rings.size(); i++) {
            LinearRing ring = (LinearRing) rings.get(i);
            Envelope env = ring.getEnvelopeInternal();
            index.insert(env, ring);
        }
    }

    public Coordinate getInvalidPoint() {
        return invalidPoint;
    }

    public boolean isSimple() {
        // The index is rebuilt on every call, so rings added since the last check are included.
        buildIndex();
        for (int i = 0; i < rings.size(); i++) {
            LinearRing ring1 = (LinearRing) rings.get(i);
            Coordinate[] pts1 = ring1.getCoordinates();
            List results = index.query(ring1.getEnvelopeInternal());
            for (int j = 0; j < results.size(); j++) {
                LinearRing ring2 = (LinearRing) results.get(j);
                Coordinate[] pts2 = ring2.getCoordinates();
                if (ring1 == ring2)  continue;
                // Quadtree queries can return candidates whose envelopes do not actually overlap,
                // so this exact test filters them out.
                if (!ring1.getEnvelopeInternal().intersects(ring2.getEnvelopeInternal())) // envelopes
                                                                                                   // don't
                                                                                                   // intersect
                    continue;
                Coordinate p = RingPoints.findPointNotNode(pts1, ring2, locator);
                Checks.isTrue(p != null, "Unable to find a ring point not a node of the search ring");
                if (RingGeometry.isPointInRing(p, pts2)) {
                    // invalidPoint is written only here; it stays null until a check fails and is
                    // not cleared by a later passing check.
                    invalidPoint = p;
                    return false;
                }
            }
        }
        return true;
    }

}
