/*
 * HTTP response held entirely in memory and serializable: status code, headers, body bytes and
 * content length are plain fields, and the body is exposed as a stream built fresh on each request
 * for it.
 */
package com.autonavi.core.network.impl.cache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.HeaderUtils;
import unnamed.HttpResponse2;

public class CacheResponse implements HttpResponse2, Serializable {

    private int statusCode;
    private Map<String, List<String>> headers;
    private byte[] body;
    private long contentLength;

    @Override
    public InputStream getBodyInputStream() {
        // A new ByteArrayInputStream per call lets the stored body be read any number of times; a
        // null body yields null.
        return body == null ? null : new ByteArrayInputStream(body);
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    public String getHeader(String name) {
        // With repeated headers, only the last value for the name is returned.
        return HeaderUtils.getLastHeaderValue(headers, name);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

}
