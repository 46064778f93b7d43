/*
 * Single-method interface that builds an HttpResponseData from an HttpRequestData.
 */
package unnamed;

public interface ResultFactory {
    HttpResponseData create(HttpRequestData httpRequest);
}
