package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's red-packet exchanges (localization/treasure/exchange_record), with an
 * optional notice shown above the list.
 */
public class ExchangeRecordResult {
    @SerializedName("notice")
    public String notice;

    @SerializedName("list")
    public List<ExchangeRecordItemInfo> recordItemInfoList;

    public static class ExchangeRecordItemInfo {
        @SerializedName("title")
        public String title;

        @SerializedName("time")
        public String time;

        @SerializedName("status")
        public String status;
    }
}
