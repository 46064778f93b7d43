/*
 * Gson model of the home-map message list. Some JSON keys map to fields with other names:
 * skip_type lands in id and target lands in detail.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页消息提醒列表 (message_info_app)
 */
public class NoticeInfo extends ApiResponse8 {
    @SerializedName("message_list")
    public List<MessageItem> messageList;

    public static class MessageItem {
        @SerializedName("message_type")
        public int type;
        @SerializedName("content")
        public String content;
        // 跳转类型
        @SerializedName("skip_type")
        public int id;
        // 跳转路径或链接
        @SerializedName("target")
        public String detail;
    }
}
