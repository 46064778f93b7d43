/*
 * Static helpers over one private SharedPreferences file. setValue and value store and read
 * strings by key, and the failure-message pair wraps them with a fixed key. Reading a failure
 * message that was never stored returns an empty string.
 */
package lorvario.task.aoi.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AoiSharedPrefrenceUtils {

    private static final String PREFS_NAME = "AoiSharedPreferences";
    private static final String FAILURE_MESSAGE_KEY = "SUBMIT_FAILURE_MESSAGE";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getFailureMessessage(Context context){
        return value(context, FAILURE_MESSAGE_KEY, "");
    }

    public static void setFailureMessessage(Context context, String content){
        setValue(context, FAILURE_MESSAGE_KEY, content);
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to value() straight
        // away through the in-memory preferences.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String value(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }
}
