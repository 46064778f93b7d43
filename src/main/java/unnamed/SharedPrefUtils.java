package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Marks kept per user in the default preferences: a mark is the key followed by the user id, so
 * each user sees a once-only notice once.
 */
public final class SharedPrefUtils {
    private SharedPrefUtils() {
    }

    public static void mark(Context context, String key, String userId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key + "_" + userId, true).apply();
    }

    public static boolean isMarked(Context context, String key, String userId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key + "_" + userId, false);
    }
}
