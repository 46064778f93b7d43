/*
 * Measures the distance between two geometries by building an STRtree over each with
 * GeometryIndexBuilder and letting JTS find the closest pair of items across the two trees.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.index.strtree.ItemBoundable;
import com.vividsolutions.jts.index.strtree.STRtree;

public class NearestGeometryFinder {

  public static double distance(Geometry g1, Geometry g2) {
    NearestGeometryFinder finder = new NearestGeometryFinder(g1);
    double distance = finder.nearestDistance(g2);
    return distance;
  }

  public STRtree index;

  public NearestGeometryFinder(Geometry g) {
    index = GeometryIndexBuilder.buildIndex(g);
  }

  public double nearestDistance(Geometry g) {
    STRtree tree2 = GeometryIndexBuilder.buildIndex(g);
    // Returns the pair, one item from each tree, that GeometryDistance rates closest; distanceOf
    // then measures that pair again.
    Object[] nearest = index.nearestNeighbour(tree2, new GeometryDistance());
    return distanceOf(nearest);
  }

  public static class GeometryDistance implements ItemDistanceMetric {

    @Override
    public double distance(ItemBoundable zeroGeometry, ItemBoundable secondGeometry) {
      return ((GeometryItem) zeroGeometry.getItem()).distance(((GeometryItem) secondGeometry.getItem()));
    }
  }

  /**
   * Expects two GeometryItem entries, at indexes 0 and 1.
   */
  public static double distanceOf(Object[] geometryItems) {
    return ((GeometryItem) geometryItems[0]).distance(
        (GeometryItem) geometryItems[1]);
  }
}
