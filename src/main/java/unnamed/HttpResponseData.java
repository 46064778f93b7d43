/*
 * Plain holder for an HTTP status code, raw body bytes and multi-valued headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** @noinspection unused*/
public final class HttpResponseData {

    public int statusCode;
    public byte[] body;
    public Map<String, List<String>> headers;

}
