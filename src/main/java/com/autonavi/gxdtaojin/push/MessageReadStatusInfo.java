/*
 * Gson-mapped record of a message's read status, with fields bound to the JSON keys message_id,
 * send_type and status.
 */
package com.autonavi.gxdtaojin.push;

import com.google.gson.annotations.SerializedName;

public class MessageReadStatusInfo {
    @SerializedName("message_id")
    private String messageId ;
    /**
     * Starts as push unless a setter or a deserialized value replaces it.
     */
    @SerializedName("send_type")
    private String sendType = "push" ;
    @SerializedName("status")
    private int status ;

    public String getMessage_id() {
        return messageId ;
    }

    public String getSend_type() {
        return sendType ;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage_id(String message_id) {
        this.messageId = message_id;
    }

    public void setSend_type(String send_type) {
        this.sendType = send_type;
    }

    public void setStatus(int status) {
        this.status = status ;
    }
}
