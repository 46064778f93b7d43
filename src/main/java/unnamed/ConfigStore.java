/*
 * Static key-value storage over Android SharedPreferences, where every put and get takes an
 * optional file name. getPrefs resolves that name to the default "SpUtils" file (for null or that
 * exact name) or to a per-name instance cached in a ConcurrentHashMap. Scalars map straight onto
 * SharedPreferences calls; lists, sets and maps are stored as Gson JSON strings, string arrays go
 * through CryptoUtils, and Serializable objects are stored as Base64 text of Java serialization.
 * init must receive the Application before the first read or write, because both lazy holders open
 * files through it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {

    public static final String TAG = "SpUtils";

    public static final String DEFAULT_PREFS_NAME = "SpUtils";

    public static final String CONFIG_WIDGET_PREFS = "ConfigWidget";
    public static final String APP_CONFIG_PREFS = "AppConfig";
    public static final String SAML_PREFS = "Saml";
    public static final String BIZ_PREFS = "BIZ";
    public static final String POI_FORM_PREFS = "poi_form";


    /**
     * Set only by init; getDefaultPrefs and getPrefs dereference it, so any read or write before
     * init fails.
     */
    public static Application application;

    /**
     * Both holders are volatile so that the double-checked locking in their getters publishes a
     * fully built object to other threads.
     */
    public static volatile SharedPreferences defaultPrefs;
    public static volatile Map<String, SharedPreferences> prefsCache;

    /**
     * A null app is logged and ignored, leaving any earlier Application in place.
     */
    public static void init(Application app) {
        if (app == null) {
            Logger6.log(TAG, "Setting Application was null, please check this.");
            return;
        }

        application = app;
    }

    public static void putBoolean(String key, boolean defaultValue) {
        putBoolean(null, key, defaultValue);
    }

    /**
     * defaultValue is the value written under key; there is no fallback involved here.
     */
    public static void putBoolean(@Nullable String name, String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, defaultValue);
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // that follows already sees the new value.
        editor.apply();
    }

    public static void putInt(String key, int value) {
        putInt(null, key, value);
    }

    public static void putInt(@Nullable String name, String key, int value) {
        SharedPreferences prefs = getPrefs(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        putLong(null, key, value);
    }

    public static void putLong(@Nullable String name, String key, long value) {
        SharedPreferences prefs = getPrefs(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        putString(null, key, value);
    }

    public static void putString(String name, String key, String value) {
        SharedPreferences prefs = getPrefs(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }


    @Nullable
    public static String[] getStringArray(@Nullable String name, String key, String[] defValue) {
        String value = getString(name, key);
        // A missing key reads as "" from getString, so both an absent entry and a stored "[]" fall
        // back to defValue.
        if (TextUtils.isEmpty(value) || "[]".equals(value)) {
            return defValue;
        } else {
            return CryptoUtils.stringToArray(value);
        }

    }

    public static void putStringArray(@Nullable String name, String key, String[] value) {
        // The array is flattened to a single string by CryptoUtils.arrayToString, and
        // getStringArray reads it back through CryptoUtils.stringToArray.
        String coupon = CryptoUtils.arrayToString(value);
        putString(name, key, coupon);
    }

    public static <T> void putList(String key, List<T> list) {
        putList(null, key, list);
    }

    public static <T> void putList(@Nullable String name, String key, List<T> list) {
        // A null list is ignored, so the previous value under key stays stored.
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(list);
        putString(name, key, strJson);
    }

    public static <T> List<T> getList(String key) {
        return getList(null, key);
    }

    public static <T> List<T> getList(@Nullable String name, String key) {
        List<T> datalist = new ArrayList<>();
        String strJson = getString(name, key, null);
        // A missing or empty entry returns the fresh empty ArrayList instead of null.
        if (strJson != null && !strJson.equals("")) {
            Gson gson = new Gson();
            // T is erased at runtime, so this TypeToken carries only a type variable. Gson
            // therefore builds the elements from its default JSON mappings, for example JSON
            // objects as maps and numbers as Double, rather than as the caller's class.
            datalist = gson.fromJson(strJson, new TypeToken<List<T>>() {
            }.getType());
        }
        return datalist;
    }

    public static <T> void putSet(@Nullable String name, String key, Set<T> set) {
        if (set == null) {
            return;
        }
        int size = set.size();
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(set);
        putString(name, key, strJson);
    }

    @NonNull
    public static <T> Set<T> getSet(@Nullable String name, String key) {
        // Starts as an empty HashSet, so a missing or empty entry yields an empty set; elements
        // decode with the same erased type as in getList.
        Set<T> set = new HashSet<>();
        String strJson = getString(name, key, null);
        if (strJson != null && !strJson.equals("")) {
            Gson gson = new Gson();
            set = gson.fromJson(strJson, new TypeToken<Set<T>>() {
            }.getType());
        }
        return set;
    }

    public static <K, T> Map<K, T> getMap(String key) {
        return getMap(null, key);
    }

    @NonNull
    public static <K, T> Map<K, T> getMap(@Nullable String name, String key) {
        // Returns an empty HashMap when the entry is missing or empty; values decode with the same
        // erased type as in getList.
        Map<K, T> datalist = new HashMap<>();
        String strJson = getString(name, key, null);
        if (strJson != null && !strJson.equals("")) {
            Gson gson = new Gson();
            datalist = gson.fromJson(strJson, new TypeToken<Map<K, T>>() {
            }.getType());

        }

        return datalist;
    }

    public static <K, T> void putMap(String key, Map<K, T> list) {
        putMap(null, key, list);
    }

    public static <K, T> void putMap(@Nullable String name, String key, Map<K, T> list) {
        if (list == null) {
            return;
        }
        int size = list.size();
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(list);
        putString(name, key, strJson);
    }

    public static <T extends Serializable> T getSerializable(String key) {
        return getSerializable(null, key);
    }

    public static <T extends Serializable> T getSerializable(@Nullable String name, String key) {
        // readObject returns null for a missing or empty entry, and any I/O or class-loading
        // failure is printed and also yields null. The cast is unchecked, so a stored object of
        // another type fails with ClassCastException only where the caller uses it as T.
        try {
            Object obj = readObject(name, key);
            return (T) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @NonNull
    public static String getString(String key) {
        return getString(null, key);
    }

    @NonNull
    public static String getString(String name, String key) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getString(key, "");
    }

    public static String getString(@Nullable String name, String key, String defValue) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(null, key, defValue);
    }

    public static boolean getBoolean(@Nullable String name, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(null, key, defValue);
    }

    public static int getInt(@Nullable String name, String key, int defValue) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getLong(null, key, defValue);
    }


    public static long getLong(@Nullable String name, String key, long defValue) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getLong(key, defValue);
    }

    public static Map<String, ?> getAll(String name) {
        SharedPreferences prefs = getPrefs(name);
        return prefs.getAll();
    }

    public static SharedPreferences getDefaultPrefs() {
        // The outer check skips the lock once the default file is open; the inner check stops a
        // thread that waited on the lock from opening the file a second time.
        if (defaultPrefs == null) {
            synchronized (ConfigStore.class) {
                if (defaultPrefs == null) {
                    defaultPrefs = application.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
                }
            }
        }

        return defaultPrefs;
    }

    public static Map<String, SharedPreferences> getPrefsCache() {
        if (prefsCache == null) {
            synchronized (ConfigStore.class) {
                if (prefsCache == null) {
                    prefsCache = new ConcurrentHashMap<>();
                }
            }
        }
        return prefsCache;
    }

    public static SharedPreferences getPrefs(@Nullable String name) {
        // For example, getPrefs(null) and getPrefs("SpUtils") both return the default file. The
        // first getPrefs("Saml") opens that file and caches it, and later calls return the cached
        // instance.
        if (name == null || DEFAULT_PREFS_NAME.equals(name)) {
            return getDefaultPrefs();
        } else if (getPrefsCache().containsKey(name)) {
            return getPrefsCache().get(name);
        } else {
            SharedPreferences prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
            getPrefsCache().put(name, prefs);
            return prefs;
        }
    }

    public static Object readObject(String name, String key) throws IOException, ClassNotFoundException {
        String base64 = getString(name, key);
        // An absent key reads as "", so a missing object yields null without reaching the decoder.
        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        // The stored text is ASCII Base64, so the platform charset used by getBytes does not
        // change the decoded bytes.
        byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = ois.readObject();
        bais.close();
        ois.close();
        return object;
    }

    /**
     * Stores the object as a Base64-encoded Java serialization string.
     *
     * @param obj 序列化对象
     * @throws IOException
     */
    public static void putSerializableObject(@Nullable String name, String key, Object obj) throws IOException {
        // A null object is skipped rather than clearing the key, so the old value stays.
        if (obj == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // Base64.DEFAULT wraps the output with line breaks, and decoding with DEFAULT in
        // readObject accepts them.
        String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString(name, key, base64);
    }

    public static <T extends Serializable> void putSerializable(String key, T obj) {
        putSerializable(null, key, obj);
    }

    public static <T extends Serializable> void putSerializable(@Nullable String name, String key, T obj) {
        // Any serialization failure, such as a non-serializable field inside obj, is printed and
        // dropped, so the caller gets no sign that nothing was written.
        try {
            putSerializableObject(name, key, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null name targets the default file, and the removal is applied asynchronously like the
     * writes.
     */
    public static void remove(String name, String key) {
        SharedPreferences prefs = getPrefs(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
