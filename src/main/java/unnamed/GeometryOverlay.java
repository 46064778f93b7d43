/*
 * Merges two multi-part geometries by unioning only the parts whose bounding envelopes overlap a
 * part of the other input, then joining that result with the remaining parts of both inputs
 * through GeometryUnion.unionAll. The constructor sizes one flag array per input to its part
 * count. markMatches fills both arrays, and extract then splits each input into flagged and
 * unflagged parts, so markMatches must run before any extract call. The static overlay method
 * builds a fresh instance per call because the flags are per-instance state.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the overlay of two geometries.
 */
public class GeometryOverlay {

  /**
   * Gets the overlay of two geometries
   *
   * @param a A
   * @param b B
   * @return The overlay geometry
   */
  public static Geometry overlay(Geometry a, Geometry b) {
    GeometryOverlay overlay = new GeometryOverlay(a, b);
    return overlay.compute();
  }

  public boolean[] matchedA;
  public boolean[] matchedB;
  public Geometry inputA;
  public Geometry inputB;
  public GeometryFactory factory;

  public GeometryOverlay(Geometry a, Geometry b) {
    this.inputA = a;
    this.inputB = b;
    factory = inputA.getFactory();
    matchedA = new boolean[a.getNumGeometries()];
    matchedB = new boolean[b.getNumGeometries()];
  }

  public Geometry compute() {
    markMatches();
    Geometry matchA = extract(inputA, matchedA, true);
    Geometry matchB = extract(inputB, matchedB, true);

    if (matchA.isEmpty() || matchB.isEmpty()) {
      System.out.println("found empty!");
    }

    // union the parts whose envelopes intersect, then merge with the remaining parts
    Geometry a = matchA.union(matchB);

    Geometry b = extract(inputA, matchedA, false);
    Geometry c = extract(inputB, matchedB, false);
    return GeometryUnion.unionAll(a, b, c);
  }

  public final Geometry combine(Geometry a, Geometry b) {
    Geometry nullBuff = a.getFactory().createGeometryCollection(new Geometry[] {a, b}).buffer(0);
    return nullBuff;
  }

  public final void markMatches() {
    for (int ai = 0; ai < inputA.getNumGeometries(); ai++) {
      Geometry geomA = inputA.getGeometryN(ai);
      matchedA[ai] = hasMatch(geomA);
    }
  }

  public final boolean hasMatch(Geometry geometry) {
    boolean hasMatch = false;
    for (int bi = 0; bi < inputB.getNumGeometries(); bi++) {
      Geometry geomB = inputB.getGeometryN(bi);
      // Only bounding boxes are compared, so two parts whose boxes overlap while the shapes
      // themselves stay apart still count as matched.
      boolean intersects = geomB.getEnvelopeInternal().intersects(geometry.getEnvelopeInternal());
      if (intersects) {
        matchedB[bi] = true;
      }

      if (intersects) {
        hasMatch = true;
      }
    }
    return hasMatch;
  }

  public final Geometry extract(Geometry geometry, boolean[] matched, boolean keepMatches) {
    List<Geometry> extracted = new ArrayList<>();
    for (int i = 0; i < geometry.getNumGeometries(); i++) {
      Geometry g = geometry.getGeometryN(i);
      // With keepMatches true this keeps the flagged parts, and with false the rest, so the two
      // calls per input split its parts with none lost or repeated.
      if (matched[i] == keepMatches) {
        extracted.add(g);
      }
    }
    return factory.buildGeometry(extracted);
  }
}
