/*
 * Deprecated thin subclass that forwards a request, start and end values and a local-range flag
 * unchanged to its superclass.
 */
package unnamed;

@Deprecated
public final class RangedRequest extends com.amap.api.col._3l.a0 {
    public RangedRequest(com.amap.api.col._3l.if_ request, long start, long end, boolean useLocalRange) {
        super(request, start, end, useLocalRange);
    }

    public RangedRequest(com.amap.api.col._3l.if_ request) {
        super(request);
    }
}
