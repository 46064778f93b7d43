package unnamed;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the indoor task detail request (/indoor/task_detail) as the mall detail page reads it.
 * Keys shared with IndoorDetailResponse, the older reading of the same answer, carry its names.
 */
public class PriceData extends RequestModel {
    @SerializedName("detail_info")
    public Detail detail;

    public static class Detail {
        @SerializedName("name")
        public String name;
        /**
         * 1 means sold.
         */
        @SerializedName("status")
        public int status;
        public String positionName;
        @SerializedName("addr")
        public String positionAddress;
        @SerializedName("marker_num")
        public int houseCount;
        @SerializedName("base_price")
        public double unitPrice;
        @SerializedName("predict_price")
        public double totalPrice;
        @SerializedName("lat")
        public double latitude;
        @SerializedName("lng")
        public double longitude;
        @SerializedName("labels")
        public List<String> tags;
        /**
         * Price of the current phase; lowerPrice is that of the next one.
         */
        @SerializedName("cur_phase")
        public PriceTier price;
        @SerializedName("next_phase")
        public PriceTier lowerPrice;
        public String url;
    }

    public static class PriceTier {
        @SerializedName("price")
        public double price;
        @SerializedName("percent")
        public int percent;
    }
}
