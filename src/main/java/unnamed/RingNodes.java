/*
 * Walks a circular ring through next() from the given node until it returns to it, listing each
 * node once in ring order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RingNodes {
    public static List<RingNode> toList(RingNode ringNode) {
        List<RingNode> result = new ArrayList<>();
        RingNode p = ringNode;
        // The do-while adds the start node first, so a node that links to itself gives a
        // one-element list.
        do {
            result.add(p);
            p = p.next();
        } while (p != ringNode);

        return result;
    }
}
