/*
 * Gson model for the point-check reply: a top-level code string, plus a data block with an overall
 * status, tips text and per-picture validity keyed by picture id.
 */
package lorvario.task.community.pkg.work.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetectionNetworkResponse {

    @com.google.gson.annotations.SerializedName("code")
    public String code;
    @com.google.gson.annotations.SerializedName("data")
    public DetectionNetworkResponse.Data data;

    public static class Data {

        @com.google.gson.annotations.SerializedName("pic_list")
        public List<PicStatus> pic_list;
        @com.google.gson.annotations.SerializedName("tips")
        public String tips;
        @com.google.gson.annotations.SerializedName("status")
        public int status;

        public static class PicStatus {

            /**
             * The database update reads only 0 or 1 here; any other value leaves the stored photo
             * status unchanged.
             */
            @SerializedName("valid")
            public int valid;
            @com.google.gson.annotations.SerializedName("pic_id")
            public String pic_id;

        }

    }

}
