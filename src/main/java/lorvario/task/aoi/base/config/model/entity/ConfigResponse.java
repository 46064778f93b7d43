/*
 * Gson mapping of a config reply: the top-level `ret` and `errno` codes, plus per-feature settings
 * nested under `attribute_info`, then `yard`.
 */
package lorvario.task.aoi.base.config.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求返回值的最外层
 *
 *
 */
public class ConfigResponse {

    @SerializedName("ret")
    public int ret;

    @SerializedName("errno")
    public int errno;

    @SerializedName("attribute_info")
    public AttributeInfo attributeInfo;

    public static class AttributeInfo {
        @SerializedName("yard")
        public Yard yard;

        /**
         * Every field here is a boxed `Integer` or a `String`, so a key missing from the JSON
         * stays null rather than 0. Readers must null-check before unboxing.
         */
        public static class Yard {

            @SerializedName("compress_value")
            public Integer compressValue;

            @SerializedName("help_url")
            public String helpUrl;

            @SerializedName("distance")
            public Integer distance;

            @SerializedName("event_distance")
            public Integer eventDistance;

            /** 拍摄张数*/
            @SerializedName("shoot_num")
            public Integer shootNum;

            @SerializedName("hide_button_num")
            public Integer hideButtonNum;

            @SerializedName("accuracy_limit")
            public Integer accuracyLimit;
        }
    }

}
