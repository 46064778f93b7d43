/*
 * Collects request parameters in a HashMap and renders them as JSON through JsonHelper. Null
 * values, and in add also empty strings, are dropped with a debug log. getByteSize serializes the
 * whole map again on every call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class JsonParams implements ParamSet {
    final public HashMap<String, Object> params = new HashMap<>();
    public final String tag = JsonParams.class.getSimpleName();

    @Override
    public Map getMap() {
        return params;
    }

    public void putValue(final String key, final Object value) {
        if (value == null) {
            Logger.debug(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        params.put(key, value);
    }

	public void putAll(Map<String, Object> params) {
        if (params == null) {
            Logger.debug(tag, "Map passed in is null, returning without adding map.");
            return;
        }
		// Null values inside the given map are copied as they are, because only putValue and add
		// filter them.
		this.params.putAll(params);
	}

    @Override
    public String toString() {
        return JsonHelper.toJson(params).toString();
    }

    @Override
    public void add(String key, String value) {
        if (value == null || value.isEmpty()) {
            Logger.debug(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        params.put(key, value);
    }

    @Override
    public long getByteSize() {
        return JsonHelper.byteLength(this.toString());
    }
}
