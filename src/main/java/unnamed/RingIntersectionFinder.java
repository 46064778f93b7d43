/*
 * Checks a set of linear rings for a ring that has a point inside another ring. Rings are added
 * with addRing. isNotIntersecting then tests each ordered pair of distinct rings whose envelopes
 * intersect, and records the first point found inside another ring for getIntersection.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LinearRing;

import java.util.ArrayList;
import java.util.List;

public class RingIntersectionFinder {
    public Coordinate intersection;

    public PlanarGraph locator;

    public List rings = new ArrayList();

    public RingIntersectionFinder(PlanarGraph locator) {
        this.locator = locator;
    }

    public void addRing(LinearRing ring) {
        this.rings.add(ring);
    }

    public Coordinate getIntersection() {
        return this.intersection;
    }

    public boolean isNotIntersecting() {
        for (int i = 0; i < this.rings.size(); ++i) {
            LinearRing ringi = (LinearRing) this.rings.get(i);
            Coordinate[] coordi = ringi.getCoordinates();
            for (int j = 0; j < this.rings.size(); ++j) {
                LinearRing ringj = (LinearRing) this.rings.get(j);
                Coordinate[] coordj = ringj.getCoordinates();
                // Both orders of each pair are tested, so a ring inside another is found whichever
                // was added first. Pairs with disjoint envelopes are skipped, since no point of
                // one can then lie inside the other.
                if (ringi != ringj
                        && ringi.getEnvelopeInternal().intersects(ringj.getEnvelopeInternal())) {
                    Coordinate pt = RingValidation.findPointNotNode(
                            coordi, ringj, this.locator);
                    Assertions.isTrue(pt != null, "Unable to find a ring point not a node of the search ring");
                    if (Orientation.isPointInRing(pt, coordj)) {
                        this.intersection = pt;
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
