/*
 * Abstract pair of callbacks that report resolved host lists, or resolved and failed lists, to a
 * SegmentIntersectionSink.
 */
package unnamed;

import java.util.List;

public abstract class IntersectorBase {

    public abstract void notifyHostsResolved(List resolvedHosts,
              SegmentIntersectionSink sink, boolean myFlag);

    public abstract void notifyHostsFailed(List resolvedHosts,
              List failedHosts, SegmentIntersectionSink sink);

}
