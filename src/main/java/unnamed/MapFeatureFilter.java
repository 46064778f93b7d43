/*
 * Predicate deciding whether a given MapFeature is accepted.
 */
package unnamed;

public interface MapFeatureFilter {
    boolean accepts(MapFeature item);
}
