/*
 * Gson model of the detection reply: a string code, and data holding an overall status, a tip text
 * and a validity flag per photo id, which DetectionDatabaseLogic copies onto local records.
 */
package lorvario.task.aoi.pkg.work.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetectionNetworkResponse {
    @SerializedName("data")
    public Data data;
    @SerializedName("code")
    public String code;

    public static class Data {
        // 检测状态
        @SerializedName("status")
        public int status;
        // 提示内容
        @SerializedName("tips")
        public String tips;
        // 每一张照片的检测结果
        @SerializedName("pic_list")
        public List<PicStatus> pic_list;

        public static class PicStatus {
            // 照片 id
            @SerializedName("pic_id")
            public String pic_id;
            // 照片是否有效的标记
            @SerializedName("valid")
            public int valid;
        }
    }
}
