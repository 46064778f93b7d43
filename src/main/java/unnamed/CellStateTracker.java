package unnamed;

import java.util.Iterator;
import java.util.List;

public class CellStateTracker {
    public CellMap cellStore;

    public CellStateTracker() {
        cellStore = new CellMap(new CellFactory());
    }

    /**
     * Only geometry 0 is applied. applyNeighbours runs after applyCells, so for a shared
     * coordinate it overwrites the location applyCells set.
     */
    public void update(PlanarGraph graph) {
        applyCells(graph, 0);
        applyNeighbours(graph, 0);
        EndpointCollector collector = new EndpointCollector();
        List<EdgeEndpoint> noNeighbours = collector.collect(graph.getEdgeIterator());
        removeEntries(noNeighbours);
    }

    /**
     * Adds a cell at every intersection of the graph's edges and sets its location
     * for the given geometry from the edge's location.
     *
     * @param graph the graph to update with
     * @param geomIndex the index of the geometry to apply
     */
    public void applyCells(PlanarGraph graph, int geomIndex) {
        Iterator edgeIt = graph.getEdgeIterator();
        while (edgeIt.hasNext()) {
            Edge edge = (Edge) edgeIt.next();
            // A location of 1 marks a boundary whatever order the edges come in. Location 0 never
            // replaces a location that is already known.
            int depth = edge.getLabel().getLocation(geomIndex);
            Iterator it = edge.getEdgeIntersectionList().iterator();
            while (it.hasNext()) {
                SegmentPosition endPos = (SegmentPosition) it.next();
                Cell cell = (Cell) cellStore.addCell(endPos.coordinate);
                // location 1 marks the cell; otherwise location 0 is set only where none is known yet
                if (depth == 1) {
                    cell.setBoundary(geomIndex);
                } else if (cell.getLabel().isNull(geomIndex)) {
                    cell.setLocation(geomIndex, 0);
                }
            }
        }
    }

    /**
     * Copies the location of each graph entry for the given geometry into the cell at its coordinate.
     *
     * @param graph the graph to update with
     * @param geomIndex the index of the geometry to apply
     */
    public void applyNeighbours(PlanarGraph graph, int geomIndex) {
        Iterator edgeIt = graph.getEdgeLabelIterator();
        while (edgeIt.hasNext()) {
            EdgeLabel el = (EdgeLabel)edgeIt.next();
            // Adds the cell if none exists at the coordinate, then sets that cell's location
            // unconditionally.
            cellStore.addCell(el.getCoordinate()).setLocation(geomIndex, el.getLabel().getLocation(geomIndex));
        }
    }

    public Iterator iterator() {
        return cellStore.iterator();
    }

    public void removeEntries(List keys) {
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            EdgeEndpoint key = (EdgeEndpoint)it.next();
            cellStore.add(key);
        }
    }
}
