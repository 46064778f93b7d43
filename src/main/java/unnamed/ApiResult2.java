/*
 * Immutable holder for a response code, an optional header map and optional payload arguments;
 * getHeader returns null without a lookup when the key is empty or no header map was given.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ApiResult2 implements Payload {
  public final int code;
  public final Map<String, String> headers;
  public final Object[] args;

  public int getCode() {
    return code;
  }

  public String getHeader(String key) {
    if (TextUtils.isEmpty(key) || (headers == null))
      return null;
    return headers.get(key);
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public ApiResult2(int code, Map<String, String> headers, Object... payload) {
    this.code = code;
    this.headers = headers;
    this.args = payload;
  }

  public ApiResult2(int code, Map<String, String> headers) {
    this.code = code;
    this.headers = headers;
    // Calls with only a code and headers resolve to this constructor rather than the varargs one,
    // so args is null, not an empty array.
    this.args = null;
  }
}
