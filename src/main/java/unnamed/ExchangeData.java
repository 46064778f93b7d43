package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The treasure exchange page (localization/treasure/exchange_page_v2): the user's treasure, whether
 * today's exchange is used, the texts of the page and the red packets on offer.
 */
public class ExchangeData {
    @SerializedName("treasure_num")
    public long treasureCount;

    @SerializedName("has_exchanged_today")
    public boolean hasExchangedToday;

    @SerializedName("exchange_desc")
    public String exchangeDesc;

    @SerializedName("exchange_note")
    public String exchangeNote;

    @SerializedName("tips")
    public String tips;

    @SerializedName("exchange_list")
    public List<ExchangeItem> exchangeItems;

    /**
     * One red packet: its amount, its cost in treasure and, when discounted, the cost before.
     */
    public static class ExchangeItem {
        @SerializedName("id")
        public String id;

        @SerializedName("money")
        public double money;

        @SerializedName("treasure")
        public int costTreasure;

        @SerializedName("origin_treasure")
        public int originCostTreasure;

        @SerializedName("discount")
        public String discount;

        @SerializedName("label")
        public String label;

        @SerializedName("is_first")
        public boolean isFirst;

        public int getCostTreasure() {
            return costTreasure;
        }
    }
}
