/*
 * Converts collections and maps to org.json containers; null input gives an empty container, and
 * failures are swallowed.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONArray toJsonArray(Collection c) {
    	JSONArray jsonArray = new JSONArray();
    	
    	try {
    		if (c != null) {
    			for (Object obj: c) {
    				jsonArray.put(obj);
    			}
    		}
		} catch (Exception e) {
		}
    	return jsonArray;
    }
    public static JSONObject toJsonObject(Map<?, ?> map) {
    	JSONObject jsonObject = new JSONObject();
    	
    	try {
    		if (map != null) {
    			for (Map.Entry<?, ?> entry : map.entrySet()) {
    				// A non-String key throws ClassCastException, which the outer handler catches;
    				// the loop ends and only entries added before that key are returned.
    				String key = (String)entry.getKey();

    				try {
    					jsonObject.put(key, entry.getValue());
					} catch (JSONException e) {
					}


    			}
    		}
		} catch (Exception e) {
		}
    	
    	return jsonObject;
    }
    
}
