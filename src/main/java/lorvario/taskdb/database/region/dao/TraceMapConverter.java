/*
 * Turns a map of integer keys to strings into JSON with Gson, and parses such JSON back.
 */
package lorvario.taskdb.database.region.dao;

import com.autonavi.floor.android.log.KxLog;
import com.google.gson.reflect.TypeToken;
import com.alsavio.basic.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class TraceMapConverter {
    private final static String TAG = "TraceMapConverter";

    /**
     * Gson writes the Integer keys as JSON names, so {1=a} becomes {"1":"a"}.
     */
    public static String objectToString(Map<Integer, String> traceMap) {
        String data = GsonUtil.getGson().toJson(traceMap);
        KxLog.d(TAG,data);
        return data;

    }

    public static Map<Integer, String> stringToObject(String traceData) {
        // The TypeToken keeps the generic types, so keys parse back as Integer rather than String.
        Type type = new TypeToken<Map<Integer, String>>(){}.getType();
        return GsonUtil.getGson().fromJson(traceData, type);
    }
}
