/*
 * Keeps up to ten keywords as one newline-joined string in a private preferences file. saveKeyword
 * reads the list back through loadHistory, moves the keyword to the front, cuts the tail and
 * writes the joined string; saveHistory does the same, and clearHistory removes the entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the search keywords the user sent, newest first, in the app's preferences.
 */
public class SearchHistoryStore {

    private static final String PREFS = "search_history";
    private static final String KEY = "keywords";
    private static final String SEPARATOR = "\n";
    private static final int MAX_COUNT = 10;

    /** Replaces the content of list with the stored keywords. */
    public static void loadHistory(Context context, List<String> list) {
        // The list is emptied first; empty parts of the split are skipped.
        list.clear();
        String stored = prefs(context).getString(KEY, "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        for (String keyword : stored.split(SEPARATOR)) {
            if (!TextUtils.isEmpty(keyword)) {
                list.add(keyword);
            }
        }
    }

    /** Puts keyword first, dropping an earlier copy and the oldest beyond the limit. */
    public static void saveKeyword(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // Newlines become spaces so that the split in loadHistory gives back the same keyword.
        keyword = keyword.trim().replace(SEPARATOR, " ");
        List<String> list = new ArrayList<String>();
        loadHistory(context, list);
        // With ten keywords stored, saving one already there removes and reinserts it, still ten;
        // a new one makes eleven and the loop drops the oldest.
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        prefs(context).edit().putString(KEY, TextUtils.join(SEPARATOR, list)).apply();
    }

    public static void saveHistory(Context context, String keyword) {
        saveKeyword(context, keyword);
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
