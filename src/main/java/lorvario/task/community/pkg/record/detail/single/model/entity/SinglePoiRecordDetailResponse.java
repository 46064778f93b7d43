/*
 * Gson fills these fields from the JSON reply for a single point's record detail. The same
 * envelope wraps a Data object holding money, an int status, a name, an audit reason and a list of
 * pictures. Keys missing from the JSON leave fields at zero, false or null.
 */
package lorvario.task.community.pkg.record.detail.single.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SinglePoiRecordDetailResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("desc")
    public String desc;
    @SerializedName("data")
    public Data data;
    @SerializedName("timestamp")
    public String timestamp;

    public static class Data {

        @SerializedName("money")
        public double money;
        @SerializedName("status")
        public int status;
        @SerializedName("name")
        public String name;
        @SerializedName("audit_reason")
        public String auditReason;
        @SerializedName("picture_list")
        public List<Picture> pictureList;

        /**
         * Picture is one photo entry: a number and id as strings, its url, and an int valid flag.
         */
        public static class Picture {

            @SerializedName("number")
            public String number;
            @SerializedName("pic_id")
            public String picId;
            @SerializedName("url")
            public String url;
            @SerializedName("valid")
            public int valid;
        }
    }
}
