package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One push notification as the message list shows it, the count of unread ones (kept in
 * preferences), and the argument keys of the gold preview map.
 */
public class ArgumentKeys {
    public static final String HAS_PRESET_POSITION = "has_preset_position";
    public static final String SHOW_TYPE = "show_type";
    public static final String PRESET_LATITUDE = "preset_latitude";
    public static final String PRESET_LONGITUDE = "preset_longitude";

    public static final String PREFS = "push_notify";
    public static final String KEY_UNREAD_COUNT = "unread_count";

    public String title;
    public String content;
    /** Milliseconds since 1970, as decimal text. */
    public String time;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getUnreadPushCount(Context context) {
        return prefs(context).getInt(KEY_UNREAD_COUNT, 0);
    }

    public static int getCount(Context context) {
        return getUnreadPushCount(context);
    }

    /** Stores the unread count; the message list sets it to 0 once read. */
    public static void record(int count, Context context) {
        prefs(context).edit().putInt(KEY_UNREAD_COUNT, count).apply();
    }
}
