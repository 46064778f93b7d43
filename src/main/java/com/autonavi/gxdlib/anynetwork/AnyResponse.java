/*
 * Mutable holder for a response's status code, message, headers kept as one string, and an untyped
 * payload object, all filled in through setters.
 */
package com.autonavi.gxdlib.anynetwork;

/**
 * @Description 请求结果返回
 */
public class AnyResponse {
    private int code;
    private String message;
    private Object data;
    private String headers;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores the object as is without parsing it, which is the same effect as setData.
     */
    public void parseData(Object data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
