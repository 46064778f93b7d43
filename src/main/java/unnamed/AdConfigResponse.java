/*
 * Gson-mapped response whose "data" object carries an ad's icon, target, status and skip type,
 * each field read from the JSON key named in its annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdConfigResponse extends ApiResponse8 {

    @SerializedName("data")
    public AdData data;

    public static class AdData {

        public AdData() {

        }

        @SerializedName("icon")
        public String icon;

        @SerializedName("target")
        public String target;

        @SerializedName("status")
        public int status;

        @SerializedName("skip_type")
        public int skipType;
    }
}
