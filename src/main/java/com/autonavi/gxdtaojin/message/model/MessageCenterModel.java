/*
 * Gson fills these public fields by their serialized names. Besides the overall unread flag, each
 * of the two categories carries its own title, last-message time and unread flag.
 */
package com.autonavi.gxdtaojin.message.model;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心概况：是否有未读消息，以及系统通知和推送两类各自的最新一条
 */
public class MessageCenterModel {
    @SerializedName("contain_unread_msg")
    public boolean containUnreadMsg;

    @SerializedName("notice")
    public Category notice;

    @SerializedName("push")
    public Category push;

    public static class Category {
        @SerializedName("title")
        public String title;
        /**
         * The name is kept as it is; the field maps last_message_time and holds the time as the
         * raw string sent.
         */
        @SerializedName("last_message_time")
        public String laseMessageTime;
        @SerializedName("contain_unread_msg")
        public boolean containUnreadMsg;
    }
}
