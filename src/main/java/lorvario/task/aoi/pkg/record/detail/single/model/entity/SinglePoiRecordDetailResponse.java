/*
 * Gson model of a single POI record detail reply. An envelope of code, desc, timestamp and success
 * wraps Data, which holds an audit name, money, audit reason, status and a list of pictures. Keys
 * that the sample above lacks, such as status and valid, keep Java defaults when absent.
 */
package lorvario.task.aoi.pkg.record.detail.single.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SinglePoiRecordDetailResponse
{

    /**
     * code : 200
     * data : {"name":"电话审核","money":5,"audit_reason":"电话能打通，网络OK","picture_list":[{"number":1,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-01.jpeg"},{"pic_id":"3121655","number":2,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-02.jpeg"},{"pic_id":"3121655","number":3,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-03.jpeg"}]}
     * desc : ok
     * timestamp : 1544356699433
     * success : true
     */

    @SerializedName("code")
    public int        code;
    @SerializedName("data")
    public Data       data;
    @SerializedName("desc")
    public String     desc;
    /**
     * Declared String although the sample shows a number; Gson reads a numeric token into a String
     * field as its text.
     */
    @SerializedName("timestamp")
    public String     timestamp;
    @SerializedName("success")
    public boolean    success;

    public static class Data
    {

        /**
         * name : 电话审核
         * money : 5
         * audit_reason : 电话能打通，网络OK
         * picture_list : [{"number":1,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-01.jpeg"},{"pic_id":"3121655","number":2,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-02.jpeg"},{"pic_id":"3121655","number":3,"url":"/mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-03.jpeg"}]
         */

        @SerializedName("name")
        public String          name;
        /**
         * A double, so an integer such as 5 in the sample reads as 5.0.
         */
        @SerializedName("money")
        public double          money;
        @SerializedName("audit_reason")
        public String          auditReason;
        /**
         * Null when picture_list is absent, so callers must check before iterating.
         */
        @SerializedName("picture_list")
        public List<Picture> pictureList;
        /**
         * Missing from the sample, so it reads as 0 when the key is absent.
         */
        @SerializedName("status")
        public int             status;

        public static class Picture
        {
            /**
             * number : 1
             * url : /mnt/gridcenter_storage/recv/remotefile/20181210/2018-12-10_17-09-12887140_dg-alert@8fg6@20181210171801-0406-01.jpeg
             */

            @SerializedName("pic_id")
            public String picId;
            /**
             * A String, so the sample's 1 arrives as "1".
             */
            @SerializedName("number")
            public String number;
            @SerializedName("url")
            public String url;
            /**
             * Absent from the sample, so it defaults to 0.
             */
            @SerializedName("valid")
            public int    valid;
        }
    }
}
