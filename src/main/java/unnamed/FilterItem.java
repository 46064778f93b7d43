package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One filtered user: each key of the server's object is a user id, and its value the text stored
 * with it.
 */
public class FilterItem {
    public String id;
    public String value;

    public boolean isValid() {
        return id != null && !id.isEmpty();
    }

    public static ArrayList<FilterItem> fromJson(JSONObject json) {
        ArrayList<FilterItem> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            FilterItem item = new FilterItem();
            item.id = keys.next();
            item.value = json.optString(item.id);
            list.add(item);
        }
        return list;
    }
}
