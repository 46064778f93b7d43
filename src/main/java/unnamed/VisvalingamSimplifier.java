/*
 * Simplifies a coordinate sequence by the Visvalingam-Whyatt method. It repeatedly drops the
 * vertex whose triangle with its two neighbours has the smallest area, until that smallest area
 * reaches the tolerance. Vertices live in a doubly linked VertexNode list, and neighbours' areas
 * are recomputed as vertices are removed. Endpoints keep MAX_AREA and are never removed. The
 * tolerance is given as a distance and squared before being compared with the triangle areas.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;

public class VisvalingamSimplifier {
    public Coordinate[] inputCoords;
    public double toleranceSq;

    public static Coordinate[] simplify(Coordinate[] inputCoords, double distanceTolerance) {
        VisvalingamSimplifier simp = new VisvalingamSimplifier(inputCoords, distanceTolerance);
        return simp.simplifyCoords();
    }

    public VisvalingamSimplifier(Coordinate[] inputCoords, double distanceTolerance) {
        this.inputCoords = inputCoords;
        this.toleranceSq = distanceTolerance * distanceTolerance;
    }

    /**
     * Example with tolerance 1: (0,0),(1,0.1),(2,0),(3,5) has interior areas 0.1 and 2.55, so
     * (1,0.1) is removed. (2,0) is recomputed against (0,0) and (3,5) as 5, which is at least 1,
     * so the loop stops with three points.
     */
    public Coordinate[] simplifyCoords() {
        // inputCoords must be non-empty, because createList returns null for an empty array.
        VertexNode head = VertexNode.createList(this.inputCoords);
        double areaSm = removeSmallestVertex(head);
        while (true) {
            if (areaSm >= this.toleranceSq) {
                break;
            }
            areaSm = removeSmallestVertex(head);
        }
        Coordinate[] result = head.toCoordinates();
        // Happens for a single input point, or when all remaining points are equal, since
        // toCoordinates drops consecutive repeats. The one point is then paired with a copy to
        // form a two-point line.
        if (result.length < 2) {
            return new Coordinate[]{result[0], new Coordinate(result[0])};
        }
        return result;
    }

    public final double removeSmallestVertex(VertexNode head) {
        // Starts from the head's area, MAX_AREA, so smallest stays null when there is no interior
        // vertex.
        double smallestArea = head.getArea();
        VertexNode smallest = null;
        VertexNode currVertex = head;
        while (true) {
            if (currVertex == null) {
                break;
            }
            double currArea = currVertex.getArea();
            // Strict less-than keeps the first of equal minima in list order, and it never selects
            // the head.
            if (currArea < smallestArea) {
                smallest = currVertex;
                smallestArea = currArea;
            }
            currVertex = VertexNode.getNext(currVertex);
        }
        // Removes only below the tolerance. The returned area lets simplifyCoords stop once the
        // smallest is at or above it.
        if (smallest != null && smallestArea < this.toleranceSq) {
            smallest.remove();
        }
        // The head is never chosen for removal, so this yields smallestArea.
        return !head.isActive() ? -1.0d : smallestArea;
    }

    public static class VertexNode {
        public Coordinate point;
        public VertexNode next = null;
        public VertexNode prev = null;
        public double area = MAX_AREA;
        public boolean active = true;
        public static double MAX_AREA = Double.MAX_VALUE;

        public VertexNode(Coordinate pt) {
            this.point = pt;
        }

        public double getArea() {
            return this.area;
        }

        public static VertexNode getNext(VertexNode node) {
            return node.next;
        }

        /**
         * Links nodes in input order. Each node's area is computed once its successor is linked,
         * so the first and last nodes keep MAX_AREA.
         */
        public static VertexNode createList(Coordinate[] pts) {
            VertexNode head = null;
            VertexNode prev = null;
            for (int i = 0; i < pts.length; i++) {
                VertexNode curr = new VertexNode(pts[i]);
                if (head == null) {
                    head = curr;
                }
                curr.setPrev(prev);
                if (prev != null) {
                    prev.setNext(curr);
                    prev.updateArea();
                }
                prev = curr;
            }
            return head;
        }

        public Coordinate[] toCoordinates() {
            CoordinateList coords = new CoordinateList();
            VertexNode currVertex = this;
            do {
                // allowRepeated is false, so consecutive equal coordinates collapse into one.
                coords.add(currVertex.point, false);
                currVertex = currVertex.next;
            } while (currVertex != null);
            Coordinate[] res = coords.toCoordinateArray();
            return res;
        }

        public boolean isActive() {
            return this.active;
        }

        /**
         * Unlinks this node and recomputes both neighbours' areas from their new neighbours.
         * Returns the previous node, or the next one if there is none. The removed node keeps its
         * own links but is marked inactive.
         */
        public VertexNode remove() {
            VertexNode ret = null;
            VertexNode p = this.prev;
            VertexNode n = this.next;
            if (p != null) {
                p.setNext(n);
                this.prev.updateArea();
                ret = this.prev;
            }
            if (this.next != null) {
                this.next.setPrev(p);
                this.next.updateArea();
                if (ret == null) {
                    ret = this.next;
                }
            }
            this.active = false;
            return ret;
        }

        public void setNext(VertexNode next) {
            this.next = next;
        }

        public void setPrev(VertexNode prev) {
            this.prev = prev;
        }

        /**
         * A node missing a neighbour gets MAX_AREA, which stops endpoints from ever being the
         * smallest.
         */
        public void updateArea() {
            VertexNode nextNode;
            VertexNode prevNode = this.prev;
            if (prevNode == null || (nextNode = this.next) == null) {
                this.area = MAX_AREA;
            } else {
                this.area = Math.abs(com.vividsolutions.jts.geom.Triangle.area(prevNode.point, this.point, nextNode.point));
            }
        }
    }
}
