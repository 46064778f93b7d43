package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineSegment;

/**
 * Computes the {@link LocationIndex} 
 * giving the nearest location in a {@link Geometry} to a given {@link Coordinate}.  
 */
public class NearestLocator {


	/**
	 * Computes the nearest location in a {@link Geometry}
	 * to a {@link Coordinate}.
	 */
	public static LocationIndex locate(Geometry  inputGeom, Coordinate inputPt) {
		NearestLocator locator = new NearestLocator(inputGeom);
		return locator.locate(inputPt);
	}

	/**
	 * Computes the nearest location in a {@link Geometry}
	 * to a {@link Coordinate} which is not before the given
	 * minimum location.
	 */
	public static LocationIndex locateMin(Geometry inputGeom, Coordinate coord, LocationIndex minLoc) {
		NearestLocator locator = new NearestLocator(inputGeom);
		return locator.locateMin(coord, minLoc);
	}

	public Geometry geometry;          // Input

	/**
	 * Create a locator for the given {@link Geometry}.
	 */
	public NearestLocator(Geometry  geom) {
		this.geometry = geom;
	}

	/**
	 * Convenience method that computes the location of the nearest point
	 * in the input Geometry to a given query {@link Coordinate}.
	 * 
	 * @param coord the point to search near.
	 * @return the location of the point in the geometry that is nearest to the search point
	 */
	public LocationIndex locate(Coordinate coord) {
		return computeLocation(coord, null);
	}

	/**
	 * Computes the location of the nearest point
	 * in the input Geometry to a given query {@link Coordinate}
	 * which is not before the given minimum location.
	 * 
	 * @param coord the point to search near.
	 * @param minLoc the minimum location, or null
	 * @return the location of the point in the geometry that is nearest to the search point
	 */
	public LocationIndex locateMin(Coordinate coord, LocationIndex minLoc) {
		if (minLoc == null) {
			return locate(coord);
		}

		//末端位置不在最小位置之后时直接返回末端位置
		LocationIndex endLoc = LocationIndex.getEndLocation(this.geometry);
		// If the geometry ends at or before minLoc, nothing lies after it, so its end location is
		// the answer.
		if (endLoc.compareTo(minLoc) <= 0) {
			return endLoc;
		}
		
		LocationIndex loc = computeLocation(coord, minLoc);
		// This holds because computeLocation only keeps candidates strictly after minLoc, or else
		// returns a location built from minLoc.
		Assertions.isTrue(loc.compareTo(minLoc) >= 0, "computed location is before specified minimum location");
		return loc;
	}


	/**
	 * Compute a location of the nearest point in the input Geometry to the
	 * given coordinate, which lies after the given minimum location if one is given.
	 */
	public final LocationIndex computeLocation(Coordinate coord, LocationIndex minLocation) {
		// MAX_VALUE marks that no segment has qualified yet.
		double minDistance = Double.MAX_VALUE;  
		LocationIndex minIndex = null;

		LineSegment seg = new LineSegment();
		SegmentIterator it = new SegmentIterator(this.geometry);
		while (it.hasNext()) {
			// End-of-line positions have no segment to measure, but the iterator still advances
			// past them.
			if (! it.isEndOfLine()) {
				seg.p0 = it.getSegmentStart();
				seg.p1 = it.getSegmentEnd();
				double dist = seg.distance(coord);
				double segFrac = seg.segmentFraction(coord);
				int segIndex = it.getSegmentIndex();
				int compIndex = it.getComponentIndex();

				// Strict less-than keeps the first of several equally near segments. With
				// minLocation set, a candidate must also lie strictly after it.
				if (dist < minDistance 
						&& (minLocation == null || minLocation.compareLocationValues(segIndex, compIndex, segFrac) < 0)) {
					
					minDistance = dist;
					minIndex = new LocationIndex(segIndex, compIndex, segFrac);
				}               
			}
			it.next();
		}
		
		//如果所有的segments都在minLoc的前面(或等于minLoc)则返回minLoc
		if (minDistance == Double.MAX_VALUE) {
			return new LocationIndex(minLocation);
		}

		return minIndex;
	}
}
