/*
 * Gson model for the notice reply. The top-level "message_list" array becomes MessageItem objects,
 * each holding a message type, its text, and the skip type and target used to open it. The list is
 * null when the key is absent.
 */
package com.autonavi.gxdtaojin.home.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryHomeNoticeListResponse extends RequestModel {

    @SerializedName("message_list")
    public List<MessageItem> messageList;


    public static class MessageItem {
        @SerializedName("message_type")
        public int messageType; // 0品质分巡查任务，1视觉激励，2有声视觉
        @SerializedName("content")
        public String messageContent;

        @SerializedName("skip_type")
        public int skipType; // 命中坑位
        @SerializedName("target")
        public String skipTarget; // 跳转路径
    }

}
