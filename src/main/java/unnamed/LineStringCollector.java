package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * In JTS, LinearRing extends LineString. With closeRings false, rings are therefore still
 * collected, unchanged as LinearRing instances. With it true they are replaced by plain
 * LineStrings.
 */
public class LineStringCollector
    implements GeometryFilter
{
  static public Geometry buildLines(Geometry geom)
  {
    // The factory chooses the result type from the collected list.
    return geom.getFactory().buildGeometry(extractLines(geom));
  }

  static public Geometry buildLinesWithRings(Geometry geom, boolean createClosedRings)
  {
      return geom.getFactory().buildGeometry(extractLinesClosed(geom, createClosedRings));
  }

  static public Collection collectLines(Geometry geom, Collection list)
  {
    // A top-level LineString, including a LinearRing, is added as-is without visiting. Only
    // collectLinesClosed can convert a top-level ring.
    if (geom instanceof LineString)
      list.add(geom);
    else {
        geom.apply(new LineStringCollector(list));
    }
    return list;
  }

  static public Collection collectLinesClosed(Geometry geom, Collection list, boolean createClosedRings)
  {
      geom.apply(new LineStringCollector(list, createClosedRings));
      return list;
  }

  static public Collection collectAllLines(Collection geoms, Collection list)
  {
    // Every element must be a Geometry, or the cast throws ClassCastException.
    for (Iterator i = geoms.iterator(); i.hasNext(); ) {
      Geometry g = (Geometry) i.next();
      collectLines(g, list);
    }
    return list;
  }

  static public Collection collectAllLinesClosed(Collection geoms, Collection list, boolean createClosedRings)
  {
      for (Iterator i = geoms.iterator(); i.hasNext(); ) {
          Geometry g = (Geometry) i.next();
          collectLinesClosed(g, list, createClosedRings);
      }
      return list;
  }

  static public List extractLines(Geometry geom)
  {
    return extractLinesClosed(geom, false);
  }
  
  static public List extractLinesClosed(Geometry geom, boolean closeRings)
  {
      List lines = new ArrayList();
      geom.apply(new LineStringCollector(lines, closeRings));
      return lines;
  }

  /**
   * This is the caller's collection. The collector only appends to it and never clears it.
   */
  public Collection output;
  /**
   * If true rings (LinearRings) will be converted to
   * regular linestrings as well.
   * Default is to ignore rings and just collect real line strings.
   */
  public boolean closeRings = false;

  /**
   * Constructs a collector with a list in which
   * to store LineStrings found.
   */
  public LineStringCollector(Collection comps)
  {
    this.output = comps;
  }

  /**
   * If <code>true</code> rings (LinearRings) will be converted to
   * regular linestrings as well.
   * Default is to ignore rings and just collect real line strings.
   * @param createClosedRings 
   */
  public LineStringCollector(Collection comps, boolean createClosedRings) {
      this.output = comps;
      this.closeRings = createClosedRings;
  }


  @Override
  public void visit(Geometry geom)
  {
      //-- Ring to LineString
      if (this.closeRings && geom instanceof LinearRing) {
        LinearRing ring = (LinearRing)geom;
        // Built over the ring's coordinate sequence, so the added geometry is no longer a
        // LinearRing.
        LineString ls = geom.getFactory().createLineString(ring.getCoordinateSequence());
        output.add(ls);
      } else if (geom instanceof LineString)  {
          output.add(geom);
      }
  }
  
  /**
   * Affects only geometries visited after this call.
   */
  public void setCloseRings(boolean closeRings) {
    this.closeRings = closeRings;
  }
}
