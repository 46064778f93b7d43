/*
 * Gson model of a JSON response with a numeric code, description, success flag and timestamp, plus
 * a data block holding a status, audit reason, money amount, name and a picture list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse9 {
    public int code;
    public String desc;
    public boolean success;
    public String timestamp;

    @SerializedName("data")
    public ResponseData data;

    public static class ResponseData {
        @SerializedName("status")
        public int status;

        @SerializedName("audit_reason")
        public String auditReason;

        @SerializedName("money")
        public double money;

        @SerializedName("name")
        public String name;

        /**
         * Each picture entry carries its number, url, pic_id and an integer valid flag.
         */
        @SerializedName("picture_list")
        public List<PictureInfo> pictureList;

        public static class PictureInfo {

            @SerializedName("number")
            public String number;

            @SerializedName("url")
            public String url;

            @SerializedName("pic_id")
            public String picId;

            @SerializedName("valid")
            public int valid;
        }
    }
}
