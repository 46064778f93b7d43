/*
 * Checked exception for push failures that can carry a response, a numeric code and reason text,
 * each filled by a constructor or setter after creation.
 */
package com.meizu.cloud.pushsdk.error;

import unnamed.Response;

public class PushException extends Exception {

    private Response response;
    /**
     * Stays 0 unless setCode is called, since no constructor sets it.
     */
    private int code = 0;
    private String reason;
    private String detail;

    public PushException() {

    }

    public Response getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }

    public PushException(Throwable cause) {
        super(cause);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Stores only the response; the message and cause inherited from Exception stay null.
     */
    public PushException(Response response) {
        this.response = response;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getReason() {
        return reason;
    }
}
