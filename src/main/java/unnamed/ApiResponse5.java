/*
 * Gson maps this response from JSON: two integer codes at the top level and an optional
 * attribute_info object whose yard section carries counts, distances, a limit, a compression value
 * and a help URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse5 {
    @SerializedName(value = "errno")
    public int errorCode;

    @SerializedName(value = "ret")
    public int returnCode;

    @SerializedName(value = "attribute_info")
    public AttributeInfo attributeInfo;

    public static class AttributeInfo {
        @SerializedName(value = "yard")
        public Yard yard;

        public static class Yard {
            /**
             * The yard values are boxed Integers, so a key missing from the JSON leaves them null,
             * while the primitive codes above fall back to 0.
             */
            @SerializedName(value = "shoot_num")
            public Integer shootNum;
            @SerializedName(value = "distance")
            public Integer distance;
            @SerializedName(value = "event_distance")
            public Integer eventDistance;
            @SerializedName(value = "accuracy_limit")
            public Integer accuracyLimit;
            @SerializedName(value = "help_url")
            public String helpUrl;
            @SerializedName(value = "hide_button_num")
            public Integer hideButtonNum;
            @SerializedName(value = "compress_value")
            public Integer compressValue;
        }
    }
}
