package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;

import java.util.ArrayList;
import java.util.List;

public class LineStringCollector2 implements GeometryVisitor {
    /**
     * Uses the input's own factory, so the result keeps its precision model and SRID.
     */
    public static Geometry toLinesGeometry(Geometry lineals) {
        return lineals.getFactory().buildGeometry(collectLines(lineals));
    }

    /**
     * Collects the linear components of a geometry
     *
     * @param g a geometry to collect lines from
     * @return a List of {@link com.vividsolutions.jts.geom.LineString}s
     */
    public static List collectLines(Geometry g) {
        return collectLinesInto(g, new ArrayList<>());
    }

    /**
     * Returns the list it was given, so callers can gather lines from several geometries into one
     * list.
     */
    public static List collectLinesInto(Geometry g, List comps) {
        // Any other geometry type adds nothing, and comps comes back unchanged.
        if (g instanceof LineString)
            comps.add(g);
        else if (g instanceof GeometryCollection) {
            g.apply(new LineStringCollector2(comps));
        }
        // skip non-linestring components
        return comps;
    }

    public List lineStrings;

    public LineStringCollector2(List lineStrings) {
        this.lineStrings = lineStrings;
    }

    @Override
    public void visit(Geometry geom) {
        // LinearRing extends LineString, so rings are collected too.
        if(geom instanceof LineString) lineStrings.add(geom);
    }
}
