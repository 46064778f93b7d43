/*
 * Plain holder for a canned response: API name, status code, header lists and raw body. toString
 * decodes the body with the platform default charset.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class MockResponse {
    public String api;

    public int statusCode;

    public Map<String, List<String>> headers;

    public byte[] byteData;

    @Override
    public String toString() {
        return "MockResponse{" +
                "api='" + api + '\'' +
                ", statusCode=" + statusCode +
                ", headers=" + headers +
                ", byteData=" + new String(byteData) +
                '}';
    }
}
