/*
 * Wraps SharedPreferences behind static getters and setters keyed by an optional file name, where
 * null or the default name selects one shared default file and any other name gets a per-name
 * instance cached for reuse. setApplication must run before any read or write, because every prefs
 * lookup opens files through the stored Application. Primitives go straight into the preferences;
 * lists, sets and maps are stored as Gson JSON strings, and Serializable objects as Base64 text of
 * their Java-serialized bytes. Writes use apply, so they update memory at once and reach disk
 * asynchronously.
 */
package com.alsavio.basic.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsavio.basic.log.KXLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本类Android部分采用java的seralizable序列化
 */
public class SPUtils {

    private static final String TAG = "SpUtils";
    /**
     * The default file is named after the log tag, so passing "SpUtils" as a file name also
     * selects the default instance.
     */
    private static final String DEFAULT_FILE = TAG;

    /**
     * Lazily created map from file name to instance for non-default files; lookups and inserts
     * happen while holding the map's own lock.
     */
    private static volatile Map<String, SharedPreferences> prefsCache;//按文件名缓存 SharedPreferences
    /**
     * volatile so the double-checked creation in getDefaultPrefs publishes a fully built instance
     * to other threads.
     */
    private static volatile SharedPreferences sharedPrefs;
    /**
     * Set by setApplication and null until then; getDefaultPrefs and getPrefs dereference it to
     * open files.
     */
    private static Application application;

    public final static String FORM = "poi_form";
    public final static String APP_CONFIG = "AppConfig";
    public final static String WIDGET = "ConfigWidget";

    /**
     * Reverses saveSerializable: reads the Base64 string, decodes it and deserializes one object.
     * A missing key reads as "" and gives null; malformed Base64 or stream data throws to the
     * caller.
     */
    private static Object loadSerializable(String fileName, String key)
            throws IOException, ClassNotFoundException {
        String productBase64 = getString(fileName, key);

        if (TextUtils.isEmpty(productBase64)) {
            return null;
        }
        byte[] base64Bytes = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = ois.readObject();

        bais.close();
        ois.close();
        return object;
    }

    private static SharedPreferences getDefaultPrefs() {
        if (sharedPrefs == null) {
            synchronized (SPUtils.class) {
                // Rechecked under the lock so threads that waited reuse the instance the first
                // thread created.
                if (sharedPrefs == null) {
                    sharedPrefs = application.getSharedPreferences(DEFAULT_FILE, Context.MODE_PRIVATE);

                }
            }
        }
        return sharedPrefs;
    }

    private static Map<String, SharedPreferences> getPrefsCache() {

        if (prefsCache == null) {
            synchronized (SPUtils.class) {
                if (prefsCache == null) {
                    prefsCache = new HashMap<>();
                }
            }
        }
        return prefsCache;
    }


    private static SharedPreferences getPrefs(@Nullable String fileName) {

        // Null and the default file name share the single default instance rather than a map
        // entry.
        if (fileName == null || DEFAULT_FILE.equals(fileName)) {
            return getDefaultPrefs();
        }
        Map<String, SharedPreferences> cache = getPrefsCache();
        // Locking the map makes the lookup and insert one step, so two threads asking for a new
        // name get the same instance.
        synchronized (cache) {
            if (cache.containsKey(fileName)) {
                return cache.get(fileName);
            }
            SharedPreferences sharedPreferences = application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            cache.put(fileName, sharedPreferences);
            return sharedPreferences;
        }

    }

    /**
     * A null object returns without writing, leaving any earlier value under the key; an object
     * that cannot be serialized makes writeObject throw.
     */
    private static void saveSerializable(@Nullable String fileName, String key, Object obj) throws IOException {
        if (obj == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

        baos.close();
        oos.close();
        putString(fileName, key, productBase64);
    }

    /**
     * Returns every key and value in the chosen file; null selects the default file.
     */
    public static Map<String, ?> getAllData(String fileName) {
        return getPrefs(fileName).getAll();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(null, key, defValue);
    }

    public static <T> List<T> getDataList(String spName) {
        return getDataList(null, spName);
    }

    public static int getInt(String key, int defValue) {
        return getInt(null, key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getLong(null, key, defValue);
    }

    public static <K, T> Map<K, T> getMap(String spName) {
        return getMap(null, spName);
    }

    public static <T extends Serializable> T getObject(String name) {
        return getObject(null, name);
    }

    /**
     * An absent or empty value gives a new empty HashSet; otherwise the stored JSON array is
     * parsed by Gson.
     */
    @NonNull
    public static <T> Set<T> getSet(@Nullable String fileName, String spName) {
        Set<T> setValue = new HashSet<>();
        String setValueStr = getString(fileName, spName, null);

        if (null != setValueStr && !setValueStr.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<Set<T>>() {}.getType();
            setValue = gson.fromJson(setValueStr, type);
        }
        return setValue;
    }

    @NonNull
    public static String getString(String key) {
        return getString(null, key);
    }

    /**
     * A missing key, an empty string or the literal "[]" returns defValue unchanged; anything else
     * goes to StringUtils.stringToArray.
     */
    @Nullable
    public static String[] getStringArray(@Nullable String fileName, String key, String[] defValue) {
        String stringValue = getString(fileName, key);
        String[] result = defValue;
        if (!TextUtils.isEmpty(stringValue) && !"[]".equals(stringValue)) {
            result = StringUtils.stringToArray(stringValue);
        }
        return result;
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public static void putInt(String key, int value) {
        putInt(null, key, value);
    }

    public static void putLong(String key, long value) {
        putLong(null, key, value);
    }

    public static <T extends Serializable> void putObject(String name, T object) {
        putObject(null, name, object);
    }

    /**
     * A null set is ignored and leaves the stored value; an empty set is stored as the JSON text
     * [].
     */
    public static <T> void putSet(@Nullable String fileName, String key, Set<T> value) {
        if (value == null) return;
        value.size();
        Gson gson = new Gson();
        String setValueStr = gson.toJson(value);
        putString(fileName, key, setValueStr);
    }

    public static void putString(String key, String value) {
        putString(null, key, value);
    }

    /**
     * Stores whatever StringUtils.arrayToString produces; getStringArray reads it back.
     */
    public static void putStringArray(@Nullable String fileName, String key, String[] value) {
        putString(fileName, key, StringUtils.arrayToString(value));
    }

    /**
     * Removes the key from the chosen file; null selects the default file.
     */
    public static void removeData(String fileName, String key) {
        Editor editor = getPrefs(fileName).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * A null Application is logged and ignored, keeping any earlier one.
     */
    public static void setApplication(Application app) {
        if (app == null) {
            KXLog.d(TAG, "Setting Application was null, please check this.");
            return;
        }
        application = app;
    }

    public static <T> void setDataList(String spName, List<T> datalist) {
        setDataList(null, spName, datalist);
    }

    public static <K, T> void setMap(String spName, Map<K, T> map) {
        setMap(null, spName, map);
    }

    public static boolean getBoolean(@Nullable String fileName, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(fileName);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * An absent or empty value gives a new empty ArrayList; otherwise the stored JSON is parsed
     * back by Gson.
     */
    public static <T> List<T> getDataList(@Nullable String fileName, String spName) {
        List<T> datalist = new ArrayList<>();
        String listValue = getString(fileName, spName, null);
        if (null != listValue && !listValue.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<T>>() {}.getType();
            datalist = gson.fromJson(listValue, type);
        }
        return datalist;
    }

    public static int getInt(@Nullable String fileName, String key, int defValue) {
        return getPrefs(fileName).getInt(key, defValue);

    }

    public static long getLong(@Nullable String fileName, String key, long defValue) {
        return getPrefs(fileName).getLong(key, defValue);
    }

    /**
     * An absent or empty value gives a new empty HashMap; otherwise Gson parses the stored JSON
     * object.
     */
    @NonNull
    public static <K, T> Map<K, T> getMap(@Nullable String fileName, String spName) {
        Map<K, T> mapValue = new HashMap<>();
        String mapStr = getString(fileName, spName, null);
        if (null != mapStr && !mapStr.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<K, T>>() {
            }.getType();
            mapValue = gson.fromJson(mapStr, type);
        }
        return mapValue;
    }

    /**
     * A missing key gives null; decoding or deserialization errors are printed and also give null.
     */
    public static <T extends Serializable> T getObject(@Nullable String fileName, String key) {
        T object = null;
        try {
            object = (T) loadSerializable(fileName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Absent keys read as "", never null, unlike the three-argument form, which returns the
     * caller's default.
     */
    @NonNull
    public static String getString(String fileName, String key) {
        return getPrefs(fileName).getString(key, "");
    }

    public static String getString(@Nullable String fileName, String key, String defValue) {
        return getPrefs(fileName).getString(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background without
     * reporting failure.
     */
    public static void putBoolean(@Nullable String fileName, String key, boolean value) {
        Editor editor = getPrefs(fileName).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(@Nullable String fileName, String key, int value) {
        Editor editor = getPrefs(fileName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(@Nullable String fileName, String key, long value) {
        Editor editor = getPrefs(fileName).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Serialization errors are printed and dropped before putString runs, so a failed save leaves
     * the old value in place.
     */
    public static <T extends Serializable> void putObject(@Nullable String fileName, String key, T object) {
        try {
            saveSerializable(fileName, key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putString(String fileName, String key, String value) {
        Editor editor = getPrefs(fileName).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A null list is ignored; any other list, empty included, is written as Gson JSON under
     * spName.
     */
    public static <T> void setDataList(@Nullable String fileName, String spName, List<T> datalist) {
        if (null == datalist) {
            return;
        }
        Gson gson = new Gson();
        String dataListJson = gson.toJson(datalist);
        putString(fileName, spName, dataListJson);

    }

    /**
     * A null map is ignored; otherwise the map is written as a Gson JSON object under spName.
     */
    public static <K, T> void setMap(@Nullable String fileName, String spName, Map<K, T> map) {
        if (null == map) {
            return;
        }
        map.size();
        Gson gson = new Gson();
        String mapJson = gson.toJson(map);
        putString(fileName, spName, mapJson);

    }

}
