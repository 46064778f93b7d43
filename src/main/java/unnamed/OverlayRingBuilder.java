/*
 * Checks that the area of a topology graph is fully accounted for by its rings. isValidTopology
 * copies the graph's edges into a new GraphBuilder, puts into the result each directed edge with
 * the interior on its right, links those edges and builds edge rings. It then marks as visited the
 * edge cycles along each polygon's exterior ring. A shell with the interior on its right that
 * still has an unvisited edge fails the check, and that edge's coordinate is kept in
 * interiorPoint.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OverlayRingBuilder {

	public GeometryFactory geometryFactory = new GeometryFactory();

	public TopoGraph graph;

	public Coordinate interiorPoint;

	public OverlayRingBuilder(TopoGraph graph) {
		this.graph = graph;
	}

	/**
	 * Returns the first point not equal to p, or null if every point equals it: for
	 * [(0,0),(0,0),(1,0)] and p=(0,0) the result is (1,0), so a repeated start vertex still leads
	 * to a real edge.
	 */
	public static Coordinate nextDistinctCoordinate(Coordinate[] pts, Coordinate p) {
		for (int i = 0; i < pts.length; i++) {
			if (!pts[i].equals(p))
				return pts[i];
		}
		return null;
	}

	public final List buildRings(Collection dirEdgeStar) {
		final List edgeRingList = new ArrayList();
		for (Iterator it = dirEdgeStar.iterator(); it.hasNext();) {
			TopoDirectedEdge de = (TopoDirectedEdge) it.next();
			// Edges outside the result, or already holding a ring, are skipped, so a ring reached
			// from several of its edges is built once.
			if (de.isInResult() && de.getEdgeRing() == null) {
				EdgeRingBuilder erb = new EdgeRingBuilder(de, geometryFactory);
				erb.build();
				edgeRingList.addAll(erb.getRings());
			}
		}
		return edgeRingList;
	}

	public Coordinate getInteriorPoint() {
		return interiorPoint;
	}

	/**
	 * Only the first edge's label decides whether a shell is checked, and interiorPoint is written
	 * only when this returns true.
	 */
	public final boolean hasUnassignedShell(List edgeRingList) {
		for (int i = 0; i < edgeRingList.size(); i++) {
			TopoEdgeRing er = (TopoEdgeRing) edgeRingList.get(i);
			if (!er.isHole()) {
				// only check shells
				List edges = er.getEdges();
				TopoDirectedEdge de = (TopoDirectedEdge) edges.get(0);
				// position 2 is the right-hand side, location 0 is the interior
				if (de.getLabel().getLocation(0, 2) == 0) {
					// any edge of such a shell that was not marked counts as unassigned
					for (int j = 0; j < edges.size(); j++) {
						de = (TopoDirectedEdge) edges.get(j);
						if (!de.isVisited()) {
							interiorPoint = de.getCoordinate();
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isValidTopology() {
		ArrayList list = new ArrayList();
		graph.collectEdges(list);
		GraphBuilder builder = new GraphBuilder(new NodingStrategy2());
		builder.addEdges(list);
		markInteriorEdges(builder);
		builder.linkResultEdges();
		Collection dirEdgeStar = builder.getEdgeEnds();
		List edgeRingList = buildRings(dirEdgeStar);
		// Must run before hasUnassignedShell, which reads the visited flags set here.
		markAreaEdges(graph.getGeometry(), builder);
		return !hasUnassignedShell(edgeRingList);
	}

	/**
	 * Marks every edge in the given builder that has the interior on its
	 * right-hand side as part of the result.
	 */
	public final void markInteriorEdges(GraphBuilder builder) {
		Collection dirEdge = builder.getEdgeEnds();
		for (Iterator i = dirEdge.iterator(); i.hasNext(); ) {
			TopoDirectedEdge de = (TopoDirectedEdge) i.next();
			if (de.getLabel().getLocation(0, 2) == 0) {
				de.setInResult(true);
			}
		}
	}

	public final void markRingEdge(LineString ringEdges, GraphBuilder builder) {
		Coordinate[] pts = ringEdges.getCoordinates();

		Coordinate pt0 = pts[0];
		// Finds the directed edge running from the ring's first vertex to its next distinct
		// vertex.
		TopoDirectedEdge dirEdge = (TopoDirectedEdge) builder.findEdgeEnd(builder.findEdge(pt0, nextDistinctCoordinate(pts, pt0)));

		// pick the direction that has the interior on its right-hand side
		TopoDirectedEdge dirEdge2 = null;
		if (dirEdge.getLabel().getLocation(0, 2) == 0) {
			dirEdge2 = dirEdge;
		} else if (dirEdge.getOpposite().getLabel().getLocation(0, 2) == 0) {
			dirEdge2 = dirEdge.getOpposite();
		}
		Assertions.isTrue(dirEdge2 != null, "unable to find dirEdge with Interior on RHS");
		markAreaBoundary(dirEdge2);
	}

	/**
	 * Relies on the getNext links forming a closed cycle back to the start edge; a null link trips
	 * the assertion.
	 */
	public void markAreaBoundary(TopoDirectedEdge dirEdge1) {
		// walk the linked ring of edges and mark each one
		TopoDirectedEdge de = dirEdge1;
		do {
			Assertions.isTrue(de != null, "found null Directed Edge");
			de.setVisited(true);
			de = de.getNext();
		}
		while (de != dirEdge1);
	}

	/**
	 * Marks the edges of the exterior ring of each polygon in the given geometry.
	 */
	public final void markAreaEdges(Geometry e1, GraphBuilder builder) {
		// Holes are left unmarked, and a geometry that is neither a Polygon nor a MultiPolygon
		// marks nothing.
		if (e1 instanceof Polygon) {
			Polygon pg = (Polygon) e1;
			LineString ring = pg.getExteriorRing();
			markRingEdge(ring, builder);
		}
		if (e1 instanceof MultiPolygon) {
			MultiPolygon mpg = (MultiPolygon) e1;

			for (int i = 0; i < mpg.getNumGeometries(); i++) {
				Polygon pg = (Polygon) mpg.getGeometryN(i);
				LineString ring = pg.getExteriorRing();
				markRingEdge(ring, builder);
			}
		}
	}
}
