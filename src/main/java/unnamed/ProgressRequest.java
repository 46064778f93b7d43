package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the area screens' show counters (help page, orientation tip) in shared preferences.
 */
public class ProgressRequest {
    private static final String PREF_NAME = "area_show_counters";

    private final SharedPreferences prefs;

    public ProgressRequest(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
