/*
 * Builds a new GeometryCollection by passing each member geometry, in index order, through a
 * GeometryOps.Transformer. The static transformCollection creates a one-off mapper for a single
 * call. The result comes from the input collection's own GeometryFactory, so it takes that
 * factory's precision model and SRID.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.List;

public class GeometryCollectionMapper
{

  public static GeometryCollection transformCollection(GeometryCollection geomColl,
       GeometryOps.Transformer op)
  {
    final GeometryCollectionMapper gcMapper = new GeometryCollectionMapper(op);
    return gcMapper.transformGeometries(geomColl);
  }

  public GeometryOps.Transformer transformer;

  public GeometryCollectionMapper(GeometryOps.Transformer op)
  {
    this.transformer = op;
  }

  public GeometryCollection transformGeometries(GeometryCollection geomColl)
  {
    List<Geometry> geoms = new ArrayList<Geometry>();
    for (int i = 0; i < geomColl.getNumGeometries(); i++)
    {
      Geometry g = transformer.a(geomColl.getGeometryN(i));
      // Empty results are dropped, so if every member transforms to an empty geometry the result
      // is an empty collection.
      if (! g.isEmpty())
        geoms.add(g);
    }
    return geomColl.getFactory().createGeometryCollection(
        GeometryFactory.toGeometryArray(geoms) );
  }
}
