package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

/**
 * A utility class that represents a {@link Geometry} 
 * located on a specific {@link Coordinate}, with an optional index.
 */
public class LocatedGeometry
{
	/**
	 * -1 marks "no index", so -1 can never be used as a real index.
	 */
	public static final int NO_INDEX = -1;

	/**
	 * Fields are public and may be changed after construction. The getters simply read them.
	 */
	public Geometry geometry;
	public int index;
	public Coordinate coordinate;

	/**
	 * Creates a new located geometry with no index set.
	 */
	public LocatedGeometry(Geometry g, Coordinate ca) {
		// The index defaults to NO_INDEX, so isIndexUnset() returns true.
		this(g, NO_INDEX, ca);
	}

	/**
	 * Creates a new located geometry with a specified index.
	 */
	public LocatedGeometry(Geometry g, int ii, Coordinate ca) {
		this.geometry = g;
		this.index = ii;
		this.coordinate = ca;
	}

	/**
	 * Tests whether no index is set.
	 * 
	 * @return true if the index is unset
	 */
	public boolean isIndexUnset() {
		// This is true only for exactly -1. Any other value, including other negatives, counts as
		// set.
		return index == NO_INDEX;
	}

	/**
	 * Gets the located {@link Coordinate}.
	 * 
	 * @return the Coordinate
	 */
	public Coordinate getCoordinate() {
		return coordinate;
	}

	/**
	 * Gets the located {@link Geometry}.
	 * 
	 * @return the located Geometry
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * Gets the index of the located {@link Geometry}.
	 * 
	 * @return the location index
	 */
	public int getIndex() {
		return index;
	}

}
