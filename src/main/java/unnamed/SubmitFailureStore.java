/*
 * Keeps the last submit-failure message under one key in the private AoiSharedPreferences file;
 * saving overwrites it, and reading gives an empty string when nothing was saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SubmitFailureStore {
    public static final String PREFS_NAME = "AoiSharedPreferences";
    public static final String KEY_FAILURE_MESSAGE = "SUBMIT_FAILURE_MESSAGE";

    public static void saveFailureMessage(Context context, String message) {
        putString(context, KEY_FAILURE_MESSAGE, message);
    }

    public static String getFailureMessage(Context context) {
        return getString(context, KEY_FAILURE_MESSAGE, "");
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }
}
