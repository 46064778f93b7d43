/*
 * Holds the settings of one HTTP request: the method code, url, headers, params, retry and timeout
 * values and a cancel flag, which callers read back through the getters. The instance initializer
 * runs before any constructor, so every request starts with empty header and param maps, 3
 * retries, a 15000 ms timeout, a 250 ms retry delay, an attempt count of 0 and its own
 * RequestContext.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpRequest {
    /**
     * toString reads this code as 0 for GET, 1 for POST and any other value for HEAD.
     */
    protected int method = 0;
    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int retryCount;
    protected int timeoutMillis;
    protected int retryDelayMillis;
    protected int attemptCount;

    public RequestContext requestContext;
    /**
     * Declared volatile so that a cancel() on one thread is seen by isCancelled() on another
     * without locking.
     */
    protected volatile boolean cancelled;

    {
        headers = new HashMap<>();
        params = new HashMap<>();
        retryCount = 3;
        timeoutMillis = 15 * 1000;
        retryDelayMillis = 250;
        attemptCount = 0;

        requestContext = new RequestContext();
    }

    public void setUrl(String url) {
        this.url = url;
        // requestContext.url is updated only here, so the url has to be set through this method
        // for both fields to stay equal.
        requestContext.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public boolean hasUrl() {
        // TextUtils.isEmpty treats null and "" alike, so both give false.
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // For example, method 1 with url "a" and no headers gives "[method:POST url:a header:{}]".
        sb.append("method:")
                .append(getMethod() == 0 ? "GET" : getMethod() == 1 ? "POST" : "HEAD")
                .append(" url:").append(!TextUtils.isEmpty(getUrl()) ? getUrl() : "")
                .append(" header:").append(getHeaders() != null ? getHeaders().toString() : "");
        sb.append("]");
        return sb.toString();
    }

    public void setTimeoutMillis(int timeOut) {
        timeoutMillis = timeOut;
    }

    public void addHeader(String key, String value) {
        // HashMap.put replaces any earlier value stored under the same key.
        headers.put(key, value);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
