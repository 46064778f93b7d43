/*
 * A ContentItem that also turns one Request4 into another Request4.
 */
package unnamed;

public interface RequestTransformer extends ContentItem {
    Request4 transform(Request4 request);

}
