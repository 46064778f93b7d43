/*
 * Converts a Collection into a JSONArray and a Map into a JSONObject. Errors are silently dropped,
 * so both methods always return an object, empty when the input is null.
 */
package com.qx.wz.algo_common.util;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 转换成json的工具类.
 */
public class JsonUtil {

    /** 
     * @Description 把Collection集合转换成JSONArray.
     */ 
    public static JSONArray collectionToJson(Collection list) {
        JSONArray result = new JSONArray();
        try {
            // A null collection gives an empty array; elements are added in iteration order.
            if(list != null) {
                for(Object o : list) {
                    result.put(o);
                }
            }
        }
        catch(Exception e) {
        }
        return result;
    }


    /** 
     * @Description 把Map集合转换成JSONObject.
     */ 
    public static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject result = new JSONObject();
        try {
            if(map != null) {
                for(Map.Entry<?, ?> entry : map.entrySet()) {
                    // Keys are turned into strings with toString, so different key objects with
                    // equal text overwrite each other.
                    String key = entry.getKey() == null ? null : entry.getKey().toString();
                    Object value = entry.getValue();
                    try {
                        // Entries that JSONObject rejects, such as a null key, throw JSONException
                        // and are skipped, so the rest are still added.
                        result.put(key, value);
                    }
                    catch(JSONException e) {
                    }
                }
            }
        }
        catch(Exception e) {
        }
        return result;
    }
}
