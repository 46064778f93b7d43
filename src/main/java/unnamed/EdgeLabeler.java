package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.TopologyException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * A connected set of nodes and directed edges, for which the side depths
 * of the edges are computed.
 * Instances are ordered by the x-value of their minimum coordinate.
 */
public class EdgeLabeler implements Comparable {
    /**
     * Finds the start edge and the minimum coordinate among the collected edges.
     */
    public EdgeGraph graph = new EdgeGraph();
    public List edges = new ArrayList(); // [DirectedEdge]
    public List nodes = new ArrayList(); // [EdgeLabel]
    public Coordinate minCoord = null;
    public Envelope envelope = null;

    /**
     * Marks the node visited and adds it and its out edges to this subgraph.
     * Adjacent nodes not yet visited are pushed onto the stack.
     *
     * @param la the node
     * @param s  the stack of nodes still to visit
     */
    public final void visitNode(EdgeLabel la, Stack s) {
        la.setVisited(true);
        nodes.add(la);

        // for each out edge check if the adjacent node is visited
        // if not add it to the stack.
        Iterator out = ((EdgeStar) la.getEdges()).iterator();
        while (out.hasNext()) {
            DirectedEdge e = (DirectedEdge) out.next();
            // Every out edge of every visited node is kept, so edges holds both directions of each
            // graph edge.
            edges.add(e);

            NodeLabel theNode = e.getSym().getNode();
            if (!theNode.isVisited()) {
                s.push(theNode);
            }
        }
    }

    public final void traverse(EdgeLabel start) {
        // Depth-first traversal with an explicit stack rather than recursion.
        Stack h = new Stack();
        h.add(start);

        while (!h.empty()) {
            EdgeLabel la = (EdgeLabel) h.pop();
            visitNode(la, h);
        }
    }

    public final void clearVisited() {
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            DirectedEdge e = (DirectedEdge) it.next();
            e.setVisited(false);
        }
    }

    /**
     * Orders by minCoord.x only, so build must run first; equal x compares as 0.
     */
    @Override
    public int compareTo(Object graph2) {
        EdgeLabeler g2 = (EdgeLabeler) graph2;
        if (minCoord.x < g2.minCoord.x) return -1;
        if (minCoord.x > g2.minCoord.x) return 1;
        return 0;
    }

    /**
     * Calculate the depths for each edge, starting from the edge found by the graph.
     *
     * @param edgeFlag1 the depth assigned to the right side (2) of the start edge
     */
    public void computeDepths(final int edgeFlag1) {
        // Clears the visited flags first, since labelling uses them to tell which edges already
        // carry depths.
        clearVisited();
        DirectedEdge de = graph.getEdge();
        de.getNode();
        de.getLabel();
        // Seeds the right-side depth of the start edge; all other depths spread from it.
        de.setEdgeDepths(2, edgeFlag1);
        copyDepths(de);
        labelArea(de);
    }

    /*
     * Visits the nodes breadth-first from the start edge's node,
     * computing the depths of the edges around each node.
     */
    public final void labelArea(DirectedEdge start) {
        Set visited = new HashSet();
        LinkedList queue = new LinkedList();
        EdgeLabel nl = start.getNode();
        queue.addLast(nl);
        visited.add(nl);
        // Marked so computeNodeDepths at the first node finds it as its starting edge.
        start.setVisited(true);
        while (!queue.isEmpty()) {
            EdgeLabel node = (EdgeLabel) queue.removeFirst();
            visited.add(node);
            computeNodeDepths(node);
            for (Iterator i = ((EdgeStar) node.getEdges()).iterator(); i.hasNext(); ) {
                // Steps to the neighbouring node through the sym of each out edge.
                DirectedEdge de = ((DirectedEdge) i.next()).getSym();
                if (de.isVisited()) continue;
                nl = de.getNode();
                if (visited.contains(nl)) continue; // node already labelled
                queue.addLast(nl);
                visited.add(nl);
            }
        }
    }

    public final void computeNodeDepths(EdgeLabel edgeLabel) {
        DirectedEdge start = null;
        for (Iterator i = ((EdgeStar) edgeLabel.getEdges()).iterator(); i.hasNext(); ) {
            DirectedEdge de = (DirectedEdge) i.next();

            // Starts from any edge around the node that already has depths, its own or its sym's;
            // if none is found a TopologyException is thrown.
            if (de.isVisited() || de.getSym().isVisited()) {
                start = de;
                break;
            }
        }
        if (start == null) throw new TopologyException("unable to find edge to compute depths at " + edgeLabel.getCoordinate());

        ((EdgeStar) edgeLabel.getEdges()).computeDepths(start);
        for (Iterator i = ((EdgeStar) edgeLabel.getEdges()).iterator(); i.hasNext(); ) {
            DirectedEdge de = (DirectedEdge) i.next();
            // Marks every edge here and copies depths to its sym, so neighbouring nodes find a
            // starting edge.
            de.setVisited(true);
            copyDepths(de);
        }
    }

    // copy the right (2) depth to the left (1) of the sym and the left depth to its right
    public final void copyDepths(DirectedEdge de) {
        DirectedEdge sym = de.getSym();
        // e.g. right 1 and left 0 on de give the sym left 1 and right 0.
        sym.setDepth(1, de.getDepth(2));
        sym.setDepth(2, de.getDepth(1));
    }

    /**
     * Collects the nodes and edges reachable from the given node.
     *
     * @param start given starting Node
     */
    public void build(EdgeLabel start) {
        // Edges are collected first because findEdge takes them as input; minCoord is read from
        // graph afterwards.
        traverse(start);
        graph.findEdge(edges);
        minCoord = graph.getCoordinate();
    }

    /**
     * Mark all the appropriate edges with the result labeling.
     */
    public void markResultEdges() {
        for (Iterator it = edges.iterator(); it.hasNext(); ) {
            DirectedEdge e = (DirectedEdge) it.next();
            // Kept when the right side is inside (depth 1 or more) and the left outside (0 or
            // less), except interior area edges.
            if (e.getDepth(2) >= 1 &&
                    e.getDepth(1) <= 0 &&
                    !e.isInteriorAreaEdge())
                e.setInResult(true);
        }
    }

    /**
     * Gets the directed edges of this subgraph.
     *
     * @return the directed edges
     */
    public List getEdges() {
        return edges;
    }

    public Envelope getEnvelope() {
        // Computed on first call and cached.
        if (envelope == null) {
            Envelope env = new Envelope();
            for (Iterator i = edges.iterator(); i.hasNext(); ) {
                DirectedEdge de = (DirectedEdge) i.next();
                Coordinate[] cs = de.getEdge().getCoordinates();
                for (int j = 0; j < cs.length - 1; j++) env.expandToInclude(cs[j]);
            }
            envelope = env;
        }
        return envelope;
    }

    /**
     * Gets Nodes
     *
     * @return the nodes of this subgraph
     */
    public List getNodes() {
        return nodes;
    }

    /**
     * Gets the minCoord
     * Used for sorting
     *
     * @return Coordinate
     */
    public Coordinate getMinCoord() {
        return minCoord;
    }
}
