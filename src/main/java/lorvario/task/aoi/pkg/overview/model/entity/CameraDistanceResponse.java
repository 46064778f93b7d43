/*
 * Gson model of the shoot-distance reply: status fields plus a data payload listing shoot
 * distances per order. QueryCamreaDistanceLogic checks code and passes data on unchanged.
 */
package lorvario.task.aoi.pkg.overview.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CameraDistanceResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
    @SerializedName("success")
    public boolean success;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("shootDistances")
        public List<ShootDistances> shootDistances;
    }

    public static class ShootDistances {
        @SerializedName("orderId")
        public String orderId;
        /**
         * The distance is kept as a string, just as orderId is, with no parsing here.
         */
        @SerializedName("shootDistance")
        public String shootDistance;
    }
}
