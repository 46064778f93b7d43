/*
 * Keeps line segments in a JTS Quadtree keyed by the envelope of each segment's two endpoints.
 * query asks the tree for entries whose envelopes meet the segment's envelope and lets
 * SegmentQueryVisitor collect the result. remove builds the same envelope so the entry can be
 * found.
 */
package unnamed;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.index.quadtree.Quadtree;
import com.vividsolutions.jts.simplify.TaggedLineSegment;
import com.vividsolutions.jts.simplify.TaggedLineString;

import java.util.List;

public class LineSegmentIndex {
    public Quadtree index = new Quadtree();

    public LineSegmentIndex() {
    }

    public void insert(LineSegment seg) {
        index.insert(new Envelope(seg.p0, seg.p1), seg);
    }

    public void insertAll(TaggedLineString ls) {
        TaggedLineSegment[] segs = ls.getSegments();
        // TaggedLineSegment extends LineSegment, so each segment is stored as it is.
        for (int i = 0; i < segs.length; i++) {
            insert(segs[i]);
        }
    }

    public List query(LineSegment seg) {
        Envelope env = new Envelope(seg.p0, seg.p1);
        SegmentQueryVisitor visitor = new SegmentQueryVisitor(seg);
        index.query(env, visitor);
        return visitor.getItems();
    }

    public void remove(LineSegment seg) {
        index.remove(new Envelope(seg.p0, seg.p1), seg);
    }

}
