/*
 * Gson-mapped route record whose start_time and roads JSON keys fill startTime and roads, with
 * getters and setters that store and return the array reference as is.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RouteInfo {
    @SerializedName("start_time")
    public long startTime;

    @SerializedName("roads")
    public String[] roads;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String[] getRoads() {
        return roads;
    }

    public void setRoads(String[] roads) {
        this.roads = roads;
    }
}
