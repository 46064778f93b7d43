/*
 * Marker type over DataFlow that adds no members; FlowWrapper implements it.
 */
package unnamed;

public interface ReplayableFlow<T> extends DataFlow<T> {
}
