/*
 * Finds where the two ends of one line geometry fall on another geometry. The first point of its
 * first component and the last point of its last component are each located on the stored geometry
 * with NearestLocator. The result is a two-entry LocationIndex array.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

public class EndpointLocator {

    public Geometry geometry = null;

    public EndpointLocator(Geometry g) {
        this.geometry = g;
    }

    public static LocationIndex[] computeEndpoints(Geometry geometry, Geometry endpointsIndexedLine) {
        EndpointLocator locaOper = new EndpointLocator(geometry);
        return locaOper.computeEndpointPair(endpointsIndexedLine);
    }

    public LocationIndex[] computeEndpointPair(Geometry l) {
        LineString begin = (LineString) l.getGeometryN(0);
        Coordinate startCoor = begin.getCoordinateN(0);
        // Each component must be a LineString or the cast throws. The end point comes from the
        // last component, not the first.
        LineString end = (LineString) l.getGeometryN(l.getNumGeometries() - 1);
        Coordinate endCoor = end.getCoordinateN(end.getNumPoints() - 1);

        NearestLocator nearestLocator = new NearestLocator(geometry);
        LocationIndex[] endLoca = new LocationIndex[2];
        endLoca[0] = nearestLocator.locate(startCoor);
        if (l.getLength() == 0) {
            // A zero-length line reuses the start location; the clone keeps the two entries as
            // separate objects.
            endLoca[1] = (LocationIndex) endLoca[0].clone();
        } else {
            endLoca[1] = nearestLocator.locateMin(endCoor, endLoca[0]);
        }
        return endLoca;
    }
}
