/*
 * Simplifies a JTS geometry by passing each coordinate sequence through VisvalingamSimplifier with
 * a distance tolerance, using a GeometryTransformer subclass that rebuilds the geometry tree. Set
 * the tolerance and ensureValid before compute(). The tolerance is read back through the static
 * accessor during transformation, and ensureValid is copied into the transformer when compute()
 * creates it. When validation is on, polygon results are repaired with buffer(0).
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

public class GeometrySimplifier
{
  public static double getDistanceTolerance(GeometrySimplifier simplifier)
  {
    return simplifier.distanceTolerance;
  }

  public static Geometry simplify(Geometry geometry, double distanceTolerance)
  {
    GeometrySimplifier simplifier = new GeometrySimplifier(geometry);
    simplifier.setDistanceTolerance(distanceTolerance);
    return simplifier.compute();
  }

  public Geometry inputGeometry;

  /**
   * Defaults to 0.0 when setDistanceTolerance is never called, and negative values are rejected
   * there.
   */
  public double distanceTolerance;

  public boolean ensureValid = true;


  public GeometrySimplifier(Geometry inputGeometry)
  {
    this.inputGeometry = inputGeometry;
  }


  public Geometry compute() {
    // Empty input is returned as a clone without running the transformer.
    if(this.inputGeometry.isEmpty()) {
      return (Geometry)this.inputGeometry.clone();
    } else {
      GeometrySimplifier.ValidatingTransformer transformer = new GeometrySimplifier.ValidatingTransformer(this.ensureValid);
      return transformer.transform(this.inputGeometry);
    }
  }

  public void setDistanceTolerance(double distanceTolerance) {
    if(distanceTolerance < 0.0D) {
      throw new IllegalArgumentException("Tolerance must be non-negative");
    } else {
      this.distanceTolerance = distanceTolerance;
    }
  }

  public void setEnsureValid(boolean ensureValid) {
    this.ensureValid = ensureValid;
  }

  public class ValidatingTransformer extends GeometryTransformer {

    public boolean fixPolygons = false;

    public ValidatingTransformer(boolean validate) {
      this.fixPolygons = validate;
    }

    @Override
    public CoordinateSequence2 transformCoordinates(CoordinateSequence2 sequence, Geometry parent) {
      Coordinate[] coordinates = sequence.toCoordinateArray();
      Coordinate[] simplified;
      if(coordinates.length == 0) {
        simplified = new Coordinate[0];
      } else {
        simplified = VisvalingamSimplifier.simplify(coordinates, GeometrySimplifier.getDistanceTolerance(GeometrySimplifier.this));
      }

      return this.factory.getCoordinateSequenceFactory().create(simplified);
    }

    @Override
    public Geometry transformLinearRing(LinearRing ring, Geometry parent) {
      Geometry transformed = super.transformLinearRing(ring, parent);
      // A ring that simplification turned into something other than a LinearRing is dropped (null)
      // when it belongs to a Polygon.
      return parent instanceof Polygon && !(transformed instanceof LinearRing)?null:transformed;
    }

    @Override
    public Geometry transformMultiPolygon(MultiPolygon multiPolygon, Geometry parent) {
      Geometry transformed = super.transformMultiPolygon(multiPolygon, parent);
      return this.ensureValidPolygon(transformed);
    }

    @Override
    public Geometry transformPolygon(Polygon polygon, Geometry parent) {
      if(polygon.isEmpty()) {
        return null;
      } else {
        Geometry transformed = super.transformPolygon(polygon, parent);
        // Polygons inside a MultiPolygon are not repaired one by one, because
        // transformMultiPolygon repairs the collected result once.
        return parent instanceof MultiPolygon?transformed:this.ensureValidPolygon(transformed);
      }
    }

    public final Geometry ensureValidPolygon(Geometry geometry) {
      // JTS buffer(0) recomputes the polygon's area, turning self-intersecting output into a valid
      // geometry.
      return this.fixPolygons ? geometry.buffer(0.0D) : geometry;
    }
  }
}
