/*
 * Stores and reads strings in one private preferences file. Two fixed keys keep separate submit
 * failure messages, one general and one for the fine-indoor case. Reads fall back to an empty
 * string when a key was never written.
 */
package lorvario.task.region.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RegionSharedPrefrenceUtils {

    private static final String PREFERENCES_NAME = "RegionSharedPreferences";
    private static final String FAILURE_MESSAGE_KEY = "SUBMIT_FAILURE_MESSAGE";
    private static final String FINE_INDOOR_FAILURE_MESSAGE_KEY = "SUBMIT_FAILURE_MESSAGE_FINE_INDOOR";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getFailureMessessage(Context context) {
        return value(context, FAILURE_MESSAGE_KEY, "");
    }

    public static String getFineIndoorFailureMessessage(Context context) {
        return value(context, FINE_INDOOR_FAILURE_MESSAGE_KEY, "");
    }

    public static void setFailureMessessage(Context context, String open) {
        setValue(context, FAILURE_MESSAGE_KEY, open);
    }

    public static void setFineIndoorFailureMessessage(Context context, String open) {
        setValue(context, FINE_INDOOR_FAILURE_MESSAGE_KEY, open);
    }

    public static void setValue(Context context, String key, String value){
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // value() call right after this sees the new string.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String value(Context context, String key, String defaultStr){
        return getPreferences(context).getString(key, defaultStr);
    }
}
