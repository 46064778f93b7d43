/*
 * Wraps Gson parsing and serialization so that failures return null, or a caller fallback, instead
 * of throwing. Each call builds a fresh Gson. A null input string returns null without any
 * parsing.
 */
package com.autonavi.collection.realname.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class GsonUtils {

    @Nullable
    public static JsonElement json2Element(@Nullable String json) {
        // Text that fails to parse falls back to a JsonPrimitive holding the raw string; for
        // example, the truncated text {a: becomes a string primitive. The result is null only if
        // that wrapping also throws.
        if (json == null)
            return null;
        JsonElement elements;
        try {
            elements = new Gson().fromJson(json, JsonElement.class);
        } catch (Exception e) {
            try{
                elements = new JsonPrimitive(json);
            } catch (Exception ex) {
                ex.printStackTrace();
                elements = null;
            }
        }
        return elements;
    }

    @Nullable
    public static JsonObject json2Object(@Nullable String json) {
        // Unlike json2Element there is no fallback: anything that does not parse as a JSON object,
        // such as the array [1,2], yields null.
        if (json == null)
            return null;
        JsonObject elements;
        try {
            elements = new Gson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            elements = null;
        }
        return elements;
    }

    @Nullable
    public static <T> T safeFromJson(JsonElement json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String toJson(Object obj) {
        // Delegates with a null fallback, so a null return means either null input or a failed
        // serialization.
        return toJson(obj, null);
    }

    @Nullable
    public static String toJson(Object obj, @Nullable String nullValue) {
        // Null input returns null even when nullValue is given; nullValue is returned only when
        // serialization throws.
        if (obj == null)return null;
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return nullValue;
        }
    }

    @Nullable
    public static <T> T safeFromJson(String json, Class<T> classOfT) {
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static <T> T safeFromJson(String json, Type typeOfT) {
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static <T> T safeFromJson(JsonElement json, Type typeOfT) {
        try {
            return new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
