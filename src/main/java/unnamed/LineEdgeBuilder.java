/*
 * Builds an edge graph from the line work in JTS geometries: buildFrom makes a builder,
 * collectGeometries hands each geometry to a visitor whose filter keeps only LineString objects,
 * and addLineSegments adds one edge per pair of consecutive coordinates. All calls on one builder
 * add to its single graph field, so collecting twice accumulates edges rather than replacing them.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import java.util.Collection;

/**
 * 由线构建边图
 */
public class LineEdgeBuilder {
    public EdgeGraph graph = new EdgeGraph();

    /**
     * 添加线的边
     *
     * @param obj     构建器
     * @param newEdge 线
     */
    public static void addLineEdges(LineEdgeBuilder obj, LineString newEdge) {

        obj.addLineSegments(newEdge);
    }

    /**
     * 由几何集合构建边图
     *
     * @param geoms Geometry集合
     * @return 边图
     */
    public static EdgeGraph buildFrom(Collection geoms) {
        LineEdgeBuilder builder = new LineEdgeBuilder();
        builder.collectGeometries(geoms);
        return builder.getGraph();
    }

    /**
     * 收集线的数据
     *
     * @param geometry 集合数据，多边形或点等等
     */
    public void collectLines(Geometry geometry) {
        geometry.apply(new GeometryVisitor() {
            @Override
            public void filter(Geometry obj) {
                if (obj instanceof LineString) {
                    addLineEdges(LineEdgeBuilder.this, (LineString) obj);
                }
            }
        });
    }

    /**
     * 收集LineString类型数据
     *
     * @param lineString lineString类型数据
     */
    public final void addLineSegments(LineString lineString) {
        CoordinateSequence2 seq = lineString.getCoordinateSequence();
        // Starting at 1 pairs each point with the one before it: 4 coordinates give 3 edges, while
        // 0 or 1 coordinates give none.
        for (int i = 1; i < seq.size(); i++) {
            graph.addEdge(seq.getCoordinate(i - 1), seq.getCoordinate(i));
        }
    }

    /**
     * 收集集合数据
     *
     * @param geoms 集合数据接口
     */
    public void collectGeometries(Collection geoms) {
        for (Object obj : geoms) {
            // Elements must be Geometry instances; anything else throws ClassCastException here.
            Geometry g = (Geometry) obj;
            collectLines(g);
        }
    }

    /**
     * Returns the edge graph
     *
     * @return the edge graph
     */
    public EdgeGraph getGraph() {
        return graph;
    }
}
