/*
 * Keeps an in-memory two-level map of strings in front of SharedPreferences, held in a lazily
 * created process-wide singleton. Writes go into the map at once, and a CacheWriteTask carrying
 * the same values is posted to the main looper. Reads return a non-empty cached value, or else
 * read the SharedPreferences named by key, looking up file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {

    public volatile static PreferenceCache INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE; only the context from the first call is
     * kept, and later contexts are ignored.
     */
    public static PreferenceCache getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PreferenceCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreferenceCache(context);
                }
            }
        }
        return INSTANCE;
    }

    public Context context;
    public Handler mainHandler;
    public Map<String, Map<String, String>> cache;

    public PreferenceCache(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        cache = new HashMap<>();
    }

    public static Context getContext(PreferenceCache preferenceCache) {
        return preferenceCache.context;
    }

    public synchronized String getString(String key, String file, String defaultValue) {
        String result = getCached(key, file);
        // An empty or null cache result, which includes an empty key or file, falls through to
        // SharedPreferences, and the value read there is not added to the cache.
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
            return prefs.getString(file, defaultValue);
        }
    }

    public synchronized void putString(String key, String file, String value) {
        cacheString(key, file, value);
        mainHandler.post(new CacheWriteTask(this, key, file, value));
    }

    public final synchronized String getCached(String key, String file) {
        // Returns "" for a missing map or an empty key or file, and any Throwable thrown during
        // the lookup is also turned into "".
        if (cache == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(file)) return "";
        try {
            Map<String, String> map = cache.get(key);
            return map != null ? map.get(file) : "";
        } catch (Throwable e) {
            return "";
        }
    }

    public final synchronized void cacheString(String key, String file, String value) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        // A new key gets a fresh inner map, and an existing value under the same file is
        // overwritten.
        Map<String, String> map = cache.get(key);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(file, value);
        cache.put(key, map);
    }
}
