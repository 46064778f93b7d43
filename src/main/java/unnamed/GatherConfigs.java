/*
 * Keeps the gather configuration as static, process-wide state and fills it from a JSON object.
 * parseConfig reads the "ice_gather" object and replaces name, id and version outright. For absent
 * optional numbers it keeps the current values, and it then rebuilds the strategy, the tunnel and
 * the collector list. parseCollectors turns each "col" entry into a ColumnInfo subclass chosen by
 * its type, and parseTunnel serves both the "apsUpTunnel" object and type-7 columns. getFileKey
 * depends on the parsed name, so it reflects whatever parseConfig last stored.
 */
package unnamed;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GatherConfigs {
    public static boolean batteryOptimized;

    public static String label;

    public static int uploadCount = 5;

    public static String configName = "";

    public static int configId = 190000;

    public static String configVersion = "";

    public static String extraTag = "";

    public static int interval = -1;

    public static int maxSpan = 65;

    public static int cooldownSeconds = 180;

    public static StrategyConfig strategy;

    public static ColumnInfo apsTunnel;

    public static int highSpeedLimit;

    public static int lowSpeedLimit;

    public static int lacksDistance;

    public static int lackTime;

    public static String tagPrefix = "";

    public static int mode = -1;
    /**
     * Copy-on-write, so a reader iterating it while parseConfig refills it works on a stable
     * snapshot; a read between clear and addAll can still see an empty list.
     */
    public static List<ColumnInfo> collectors = new CopyOnWriteArrayList();

    /**
     * With configName "abc" the key is "ice_gather_abc".
     */
    public static String getFileKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("ice_gather_");
        sb.append(configName);
        return sb.toString();
    }

    /**
     * Returns true only when "ice_gather" exists and no exception escapes. A null argument or a
     * missing name, id or ver throws inside the try, and the error is logged with the whole JSON.
     * False comes back, but fields assigned before the failure keep their new values: if "ver" is
     * missing, configName and configId are already replaced.
     */
    public static boolean parseConfig(JSONObject jSONObject) {
        boolean parsed = false;
        try {
            if (jSONObject.has("ice_gather")) {
                JSONObject gatherJson = jSONObject.optJSONObject("ice_gather");
                configName = gatherJson.getString("name");
                configId = gatherJson.getInt("id");
                configVersion = gatherJson.getString("ver");
                // Unlike the fields below, an absent "battery" resets this to false instead of
                // keeping the previous value.
                batteryOptimized = gatherJson.optBoolean("battery", false);
                cooldownSeconds = gatherJson.optInt("cd", cooldownSeconds);
                interval = gatherJson.optInt("interval", interval);
                highSpeedLimit = gatherJson.optInt("lspeedH", highSpeedLimit);
                lowSpeedLimit = gatherJson.optInt("lspeedL", lowSpeedLimit);
                lacksDistance = gatherJson.optInt("ldis", lacksDistance);
                lackTime = gatherJson.optInt("ltime", lackTime);
                uploadCount = gatherJson.optInt("uploads", uploadCount);
                // Strategy and tunnel are replaced only when their objects are present; otherwise
                // the earlier values stay.
                JSONObject strJson = gatherJson.optJSONObject("stgy");
                if (strJson != null) {
                    strategy = new StrategyConfig(strJson);
                }
                JSONObject apJson = gatherJson.optJSONObject("apsUpTunnel");
                if (apJson != null) {
                    // Must run before parseCollectors, because a type-7 column is dropped whenever
                    // apsTunnel is already set.
                    apsTunnel = parseTunnel(apJson);
                }
                // Cleared first so a second parse replaces the list rather than appending.
                // parseCollectors swallows its own errors, so a partly parsed list can still be
                // stored with a true result.
                collectors.clear();
                List<ColumnInfo> cols_parsed = parseCollectors(gatherJson);
                collectors.addAll(cols_parsed);
                parsed = true;
            }
        } catch (Exception e) {
            ALLog.e("ice_gather", "云控配置异常:" + e.getMessage() + "," + (jSONObject != null ? jSONObject.toString() : "null"));
        }
        return parsed;
    }

    /**
     * A missing "col" array gives an empty list. A failure partway stops the loop but keeps the
     * columns already built.
     */
    public static List<ColumnInfo> parseCollectors(JSONObject jSONObject) {
        ColumnInfo columnInfo;
        ArrayList columnInfos = new ArrayList();
        try {
            JSONArray columnArray = jSONObject.optJSONArray("col");
            if (columnArray != null) {
                for (int i = 0; i < columnArray.length(); i++) {
                    JSONObject columnJson = columnArray.getJSONObject(i);
                    // Absent keys give type 0 and signal 0, and size defaults to 20.
                    int type = columnJson.optInt("type");
                    int size = columnJson.optInt("size", 20);
                    int signal = columnJson.optInt("signal", 0);
                    // Type mapping: 4 is NMEA, 8 sensors, 9 SystemSignalConfig, 16 distance, 12 or
                    // 13 passive, 7 a tunnel; any other value, including 0, gives a plain
                    // ColumnInfo.
                    if (type == 4) {
                        NmeaColumnInfo nmeaColumnInfo = new NmeaColumnInfo();
                        nmeaColumnInfo.nmea = columnJson.optString("nmea", nmeaColumnInfo.nmea);
                        columnInfo = nmeaColumnInfo;
                    } else if (type == 8) {
                        SensorColumnInfo sensorColumnInfo = new SensorColumnInfo();
                        // stays null when the sensor list is empty
                        columnInfo = null;
                        // getJSONArray throws when "sensor" is absent, which ends the whole column
                        // loop rather than skipping only this entry.
                        JSONArray sensorArray = columnJson.getJSONArray("sensor");
                        int i2 = 0;
                        while (i2 < sensorArray.length()) {
                            JSONObject sensorJson = sensorArray.getJSONObject(i2);
                            SensorItem sensorItem = new SensorItem();
                            sensorItem.type = sensorJson.optInt("type");
                            // The "frequecy" value is turned into a period in microseconds: 50
                            // becomes 1000000 / 50 = 20000, while 0 stays 0 to avoid dividing by
                            // zero.
                            sensorItem.periodUs = sensorJson.optInt("frequecy");
                            if (sensorItem.periodUs != 0) {
                                sensorItem.periodUs = 1000000 / sensorItem.periodUs;
                            }
                            sensorItem.event = sensorJson.optInt("event");
                            sensorItem.cache = sensorJson.optBoolean("cache");
                            sensorColumnInfo.sensors.add(sensorItem);
                            i2++;
                            columnInfo = sensorColumnInfo;
                        }
                    } else if (type == 9) {
                        columnInfo = new SystemSignalConfig();
                    } else if (type == 16) {
                        DistanceColumnInfo distanceColumnInfo = new DistanceColumnInfo();
                        distanceColumnInfo.distance = columnJson.optInt("distance", distanceColumnInfo.distance);
                        columnInfo = distanceColumnInfo;
                    } else if (type != 7) {
                        if (type != 13 && type != 12) {
                            columnInfo = new ColumnInfo();
                        } else {
                            PassiveColumnInfo passiveColumnInfo = new PassiveColumnInfo();
                            passiveColumnInfo.passive = columnJson.optBoolean("passive", passiveColumnInfo.passive);
                            columnInfo = passiveColumnInfo;
                        }
                    } else {
                        // A type-7 column is parsed only when no top-level tunnel exists;
                        // otherwise it becomes null and is skipped.
                        columnInfo = apsTunnel == null ? parseTunnel(columnJson) : null;
                    }
                    // Skipped columns never reach the list and get no type, size or signal.
                    if (columnInfo == null) {
                        continue;
                    }
                    // type, size and signal are set on every non-null column after its subclass
                    // fields.
                    columnInfo.type = type;
                    columnInfo.size = size;
                    columnInfo.signal = signal;
                    columnInfos.add(columnInfo);
                }
            }
        } catch (Exception e) {
            ALLog.e("ice_gather", "云控配置异常:" + e.getMessage() + "," + (jSONObject != null ? jSONObject.toString() : "null"));
        }
        return columnInfos;
    }

    /**
     * Empty strings in the JSON do not overwrite the ApsTunnelConfig defaults: "src" set to ""
     * leaves source as it was built.
     */
    public static ColumnInfo parseTunnel(JSONObject jSONObject) {
        ApsTunnelConfig tunnelConfig = new ApsTunnelConfig();
        String version = jSONObject.optString("ver", tunnelConfig.version);
        if (!TextUtils.isEmpty(version)) {
            tunnelConfig.version = version;
        }
        String source = jSONObject.optString("src", tunnelConfig.source);
        if (!TextUtils.isEmpty(source)) {
            tunnelConfig.source = source;
        }
        String license = jSONObject.optString("license", tunnelConfig.license);
        if (!TextUtils.isEmpty(license)) {
            tunnelConfig.license = license;
        }
        // An absent "interval" keeps the default interval.
        tunnelConfig.interval = jSONObject.optInt("interval", tunnelConfig.interval);
        return tunnelConfig;
    }
}
