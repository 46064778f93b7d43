/*
 * Gson model of the server configuration response, mirroring the JSON nesting of attribute_info
 * and then yard.
 */
package lorvario.task.community.base.config.model.entity;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse {
    @SerializedName("attribute_info")
    public AttributeInfo attributeInfo;

    /**
     * Primitive int, so an absent errno or ret reads as 0.
     */
    @SerializedName("errno")
    public int errno;

    @SerializedName("ret")
    public int ret;

    public static class AttributeInfo {
        @SerializedName("yard")
        public Yard yard;

        public static class Yard {
            /**
             * Boxed Integer fields stay null when the key is absent, so readers can tell a missing
             * setting from 0.
             */
            @SerializedName("event_distance")
            public Integer eventDistance;
            @SerializedName("accuracy_limit")
            public Integer accuracyLimit;
            /*院内采集拍照数量*/
            @SerializedName("shoot_num")
            public Integer shootNum;
            @SerializedName("distance")
            public Integer distance;
            @SerializedName("help_url")
            public String helpUrl;

            @SerializedName("compress_value")
            public Integer compressValue;

            /*隐藏提交按钮拍照数量*/
            @SerializedName("hide_button_num")
            public Integer hideButtonNum;
        }
    }
}
