/*
 * Merges linework into maximal lines. Each segment of every LineString or LinearRing becomes an
 * edge of a shared half-edge graph. getResult then walks the graph, chaining edges through
 * degree-2 vertices into new LineStrings. A stack holds edges still to visit, edge marks keep any
 * edge from being used twice, and the factory comes from the first line added. A loop with no
 * branch point is emitted starting from its start edge with the smallest origin.
 */
package unnamed;

import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class LineEdgeAssembler {

	public HalfEdgeGraph edgeGraph = new HalfEdgeGraph();
	public List lineList = new ArrayList();
	public Stack stack = new Stack();
	public Geometry result;
	public GeometryFactory factory;

	public DissolveEdge lowestEdge;

	public LineEdgeAssembler() {
	}

	public static Geometry lineMerge(Geometry g) {
		LineEdgeAssembler assembler = new LineEdgeAssembler();
		assembler.addGeometry(g);
		return assembler.getResult();
	}

	public void addGeometry(Geometry g) {
		g.apply(new GeometryFilter() {
			@Override
            public void filter(Geometry element) {
				// Line Strings *and* LinearRings are included
				if (element instanceof LineString)
					addLineToGraph((LineString) element);
			}
		});
	}

	public final void addLineToGraph(LineString lineString) {
		if (factory == null)
			factory = lineString.getFactory();

		CoordinateSequence2 seq = lineString.getCoordinateSequence();
		boolean oneEdgeAdded = false;

		for (int i = 1; i < seq.size(); i++) {
			DissolveEdge e = (DissolveEdge) edgeGraph.addEdge(
					seq.getCoordinate(i - 1), seq.getCoordinate(i));
			// Only the first edge created for each input line is marked as a start; when addEdge
			// returns null, the next segment is tried.
			if (e != null && !oneEdgeAdded) {
				e.markStart();
				oneEdgeAdded = true;
			}
		}
	}

	public void addAll(Collection geoms) {
		for (Iterator i = geoms.iterator(); i.hasNext(); ) {
			Geometry geometry = (Geometry) i.next();
			addGeometry(geometry);
		}
	}

	public final void addResultLine(CoordinateList coords) {
		lineList.add(factory.createLineString(coords.toCoordinateArray()));
	}

	public final void buildRingLine(GraphEdge de) {
		CoordinateList coordList = new CoordinateList();
		GraphEdge endDe = de;

		lowestEdge = null;

		DissolveEdge e = (DissolveEdge) de;
		EdgeMarks.markBoth(e);
		coordList.add(e.origin().clone(), false);

		// A destination of degree 2 lets the chain continue; the loop stops at a branch or end
		// vertex.
		while (e.symmetric().degree() == 2) {
			updateLowestEdge(e);
			e = (DissolveEdge) e.next();

			// Returning to the first edge means a pure loop, so the collected coordinates are
			// dropped and buildLine redraws the loop from lowestEdge.
			if (e == endDe) {
				buildLine(lowestEdge);
				return;
			}

			coordList.add(e.origin().clone(), false);
			EdgeMarks.markBoth(e);
		}

		coordList.add(e.destination().clone(), false);
		// Edges leaving the chain's end vertex are queued so that traversal continues from that
		// branch.
		pushRing(e.symmetric());
		addResultLine(coordList);
	}

	/**
	 * Updates the lowest start edge encountered so far
	 *
	 * @param de
	 */
	public final void updateLowestEdge(DissolveEdge de) {
		// Either half of a segment counts, but lowestEdge always holds the half that carries the
		// start mark.
		if (!de.isStart()) {
			de = (DissolveEdge) de.symmetric();
			if (!de.isStart()) {
				return;
			}
		}

		// if no edge set yet
		if (lowestEdge == null) {
			lowestEdge = de;
			return;
		}

		if (de.origin().compareTo(lowestEdge.origin()) < 0) {
			lowestEdge = de;
		}
	}

	public final void processStack() {
		while (!stack.empty()) {
			GraphEdge de = (GraphEdge) stack.pop();
			if (EdgeMarks.isMarked(de))
				continue;
			buildRingLine(de);
		}
	}

	/**
	 * Build the linestring for a chain of edges,
	 * starting at 'de'
	 *
	 * @param de edge to build line from
	 */
	public final void buildLine(GraphEdge de) {
		CoordinateList coordList = new CoordinateList();
		coordList.add(de.origin().clone(), false);

		GraphEdge startDe = de;

		// add coordinates of this and following edges
		while (de.symmetric().degree() == 2) {
			GraphEdge next = de.next();
			if (next == startDe)
				break; // don't include the start point again
			coordList.add(next.origin().clone(), false);
			de = next;
		}
		// For a loop, this destination is the starting point again, which closes the ring.
		coordList.add(de.destination().clone(), false);
		addResultLine(coordList);
	}

	public final void buildResult() {
		for (Iterator i = edgeGraph.getVertexEdges().iterator(); i.hasNext(); ) {
			GraphEdge de = (GraphEdge) i.next();
			if (EdgeMarks.isMarked(de))
				continue;

			processNode(de);
		}
		result = factory.buildGeometry(lineList);
	}

	public Geometry getResult() {
		// The result is built once and cached, so every geometry must be added before the first
		// call.
		if (result == null)
			buildResult();
		return result;
	}

	public final void processNode(GraphEdge node) {
		GraphEdge de = node.previousNode();
		if (de == null)
			de = node;
		pushRing(de);
		processStack();
	}

	/**
	 * Walks every edge leaving the same origin and pushes the unmarked ones.
	 */
	public final void pushRing(GraphEdge nodeOut) {
		GraphEdge de = nodeOut;
		do {
			if (!EdgeMarks.isMarked(de))
				stack.add(de);
			de = de.nextAroundOrigin();
		} while (de != nodeOut);
	}


}
