/*
 * Gson maps a JSON "list" array into items, each entry taking title, time and treasure_num; time
 * stays a raw string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreasureListResponse {

    @SerializedName("list")
    public List<TreasureItem> items;

    public static class TreasureItem {
        
        @SerializedName("title")
        public String title;

        @SerializedName("time")
        public String time;

        @SerializedName("treasure_num")
        public long treasureNum;
    }
}
