/*
 * Record of one network request's type, cost, data size, creation time and exception class name,
 * convertible to and from a JSON object with the short keys cost, size, ts, wt and expt.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * request stat
 */
public class RequestStat {

    /**
     * request type
     */
    public int type;
    /**
     * request time cost
     */
    public long cost;
    /**
     * data size
     */
    public long size;

    /**
     * timestamp
     */
    public long timestamp;

    /**
     * exception name
     */
    public String exceptionName;

    public RequestStat() {
        this(0, 0L, 0L, null);
    }

    public RequestStat(int type, long cost, long size, Exception e) {
        this.type = type;
        this.cost = cost;
        this.size = size;
        // The timestamp is taken at construction; readFromJson later overwrites it with the stored
        // ts value.
        timestamp = System.currentTimeMillis();
        // Without an exception, exceptionName stays null.
        if (e != null) {
            exceptionName = e.getClass().getSimpleName();
        }
    }

    public int getType() {
        return type;
    }

    public RequestStat readFromJson(JSONObject jsonObject) throws JSONException {
        cost = jsonObject.getLong("cost");
        size = jsonObject.getLong("size");
        timestamp = jsonObject.getLong("ts");
        type = jsonObject.getInt("wt");
        // toJson leaves expt out when the name is null, because JSONObject.put with a null value
        // removes the key, so reading such a record back yields an empty string here rather than
        // null.
        exceptionName = jsonObject.optString("expt");
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("cost", cost);
        obj.put("size", size);
        obj.put("ts", timestamp);
        obj.put("wt", type);
        obj.put("expt", exceptionName);
        return obj;
    }
}
