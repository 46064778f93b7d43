/*
 * Feeds segment pairs of edges to a SegmentIntersectionTracker. notifyHostsResolved pairs edges
 * within one list, and notifyHostsFailed pairs each edge of the first list with each edge of the
 * second. count is reset at the start of each notify call and totals the segment pairs passed on.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

/**
 * <h2>SegmentPairIntersector</h2>
 * 遍历两组edge的所有线段对，并交给交点计算器处理
 *
 */
public class SegmentPairIntersector extends ResultDispatcher {
    /** 交点数量统计变量 */
    public int count;

    @Override
    public void notifyHostsResolved(List hosts, SegmentIntersectionTracker intersector, boolean isAssertOn) {
        count = 0;
        for (Edge edge0 : (List<Edge>) hosts) {
            for (Edge edge1 : (List<Edge>) hosts) {
                // 双循环，计算两条edge所表示的线段的交点
                if (isAssertOn || edge0 != edge1) {
                    // Without isAssertOn an edge is not paired with itself. Every other pair is
                    // visited in both orders, so 3 edges give 6 edge pairs, or 9 with isAssertOn.
                    intersectEdges(edge0, edge1, intersector);
                }
            }
        }
    }

    @Override
    public void notifyHostsFailed(List hosts0, List hosts1, SegmentIntersectionTracker intersector) {
        count = 0;
        for (Edge edge0 : (List<Edge>) hosts0) {
            for (Edge edge1 : (List<Edge>) hosts1) {
                intersectEdges(edge0, edge1, intersector);
            }
        }
    }

    /**
     * edge0和edge1表示的线段求交点
     */
    public final void intersectEdges(Edge edge0, Edge edge1, SegmentIntersectionTracker si) {
        // An edge with n coordinates has n-1 segments. Edges of 3 and 4 coordinates give 2 × 3 = 6
        // calls; an edge with fewer than 2 coordinates gives none.
        final Coordinate[] c0Ai = edge0.getCoordinates();
        final Coordinate[] c1Bi = edge1.getCoordinates();

        // 外循环，遍历edge0对应的coordinate
        for (int i = 0; i < c0Ai.length - 1; i++) {
            // 内循环，遍历edge1对应的coordinate
            for (int j = 0; j < c1Bi.length - 1; j++) {
                // 计算i和j成一次交点计算，i代表第几个顶点和j代表第几个顶点组成的线段
                count++;
                si.processIntersection(edge0, i, edge1, j);
            }
        }
    }
}
