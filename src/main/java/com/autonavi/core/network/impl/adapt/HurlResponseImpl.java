/*
 * Adapts a RawResponse to the HttpResponse interface. The constructor copies the status code and
 * the multi-valued header map, and wraps the raw body in a BodyStream, which is then handed out as
 * the body input stream. Header lookups go through HeaderUtils over that map. getContentLength
 * prefers the Content-Length header and falls back to the byte count the same BodyStream reports.
 */
package com.autonavi.core.network.impl.adapt;

import android.text.TextUtils;

import com.autonavi.core.network.impl.hurl.result.RawResponse;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.stream.BodyStream;
import com.autonavi.core.network.inter.util.HeaderUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * [网络请求返回数据]
 */
public class HurlResponseImpl implements HttpResponse {

    // HTTP 状态码
    private int statusCode;

    // 注意：多个相同的请求头。那么，有多个值，这时，把所有值连接在一起不太合理，
    // 因为字符串格式没办法正确表示如此复杂的结构。
    private Map<String, List<String>> headers;

    // 数据流
    private BodyStream bodyStream;

    public HurlResponseImpl(RawResponse rawResponse) {
        this.statusCode = rawResponse.getStatusCode();
        this.headers = rawResponse.getHeaders();
        this.bodyStream = new BodyStream(rawResponse.getBody());
    }

    /**
     * 返回数据输入流
     */
    @Override
    public InputStream getBodyInputStream() {
        return bodyStream;
    }

    /**
     * 返回数据的长度
     */
    @Override
    public long getContentLength() {
        // -1 marks an unknown length. A missing, empty or non-numeric header such as "abc" leaves
        // it at -1, while "512" yields 512.
        long length = -1;
        String contentLength = HeaderUtils.getHeader(headers, "Content-Length");
        if (!TextUtils.isEmpty(contentLength)) {
            try {
                length = Long.parseLong(contentLength);
            } catch (NumberFormatException ignored) {
            }
        }

        // A header that literally says -1 also lands in this fallback.
        if (length == -1) {
            // 如果，服务器不返回数据的长度。那么，统计实际读取的字节数
            length = bodyStream.getBytesRead();
        }
        return length;
    }

    /**
     * 获取返回数据头
     */
    public String getHeader(String key) {
        return HeaderUtils.getHeader(headers, key);
    }

    /**
     * 返回HTTP返回数据头
     */
    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * 返回HTTP返回的状态码
     */
    @Override
    public int getStatusCode() {
        return statusCode;
    }

}
