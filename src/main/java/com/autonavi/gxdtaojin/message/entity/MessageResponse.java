/*
 * Gson mapping for a paged message-list response. An envelope (code, desc, success flag, string
 * timestamp) wraps a `Data` object with a total count and a list of `Content` entries, one per
 * message. Each `@SerializedName` ties a field to its JSON key, so renaming a Java field leaves
 * the wire format unchanged.
 */
package com.autonavi.gxdtaojin.message.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
    @SerializedName("data")
    public Data data;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("success")
    public boolean success;

    public static class Data {

        /**
         * `total` is a separate field from `content`, so it need not equal the size of the list
         * returned in this response.
         */
        @SerializedName("total")
        public long total;
        /**
         * If the "content" key is absent, Gson leaves this null rather than an empty list.
         */
        @SerializedName("content")
        public List<Content> content;

        public static class Content {

            @SerializedName("message_id")
            public String message_id;
            @SerializedName("message_name")
            public String message_name;
            @SerializedName("message_topic")
            public String message_topic;
            @SerializedName("message_text")
            public String message_text;
            @SerializedName("message_abstract")
            public String message_abstract;
            @SerializedName("button_text")
            public String button_text;
            @SerializedName("is_on_click")
            public int is_on_click;
            @SerializedName("is_offline")
            public int is_offline;
            @SerializedName("is_save")
            public int is_save;
            @SerializedName("is_notice")
            public int is_notice;
            @SerializedName("message_times")
            public int message_times;
            @SerializedName("message_show_type")
            public int message_show_type;
            /**
             * Primitive `long`: a missing key gives 0.
             */
            @SerializedName("expired_time")
            public long expired_time;
            @SerializedName("icon")
            public String icon;
            /**
             * Boxed `Long`, unlike `expired_time`: a missing "publish_time" key leaves this null,
             * and unboxing it then throws.
             */
            @SerializedName("publish_time")
            public Long publish_time;
            @SerializedName("page_url")
            public String page_url;
        }
    }
}
