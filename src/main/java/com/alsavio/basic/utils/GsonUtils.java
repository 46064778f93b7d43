/*
 * Static helpers that parse JSON text into Gson trees or typed objects, serialize objects back,
 * and pretty-print raw JSON text. Most parsing helpers build a fresh default Gson per call and
 * turn any exception into a printed stack trace and a null result, so null means either absent
 * input or failed parsing. safeFromJsonList instead reuses the shared GSON instance and lets
 * errors escape. formatJson works on characters alone and never parses.
 */
package com.alsavio.basic.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "SameParameterValue"})
public class GsonUtils {

    // Default-configured instance used only by safeFromJsonList; the other helpers each create
    // their own.
    private static final Gson GSON = new GsonBuilder().create();

    // Writes one tab per level; a zero or negative level writes nothing.
    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    // Breaks lines after { and [, before } and ], and after commas, indenting with tabs. It does
    // not track strings, so brackets and commas inside string values are broken too. Example:
    // {"a":1,"b":[2]} becomes six lines: {, tab "a":1, tab "b":[, two tabs 2, tab ], then }.
    @NonNull
    public static String formatJson(@Nullable String json) {
        if (null == json || "".equals(json)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last;
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash stays on its line; every other comma starts
                    // a new indented line.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String getAsString(@Nullable JsonObject jsonObject, @NonNull String keyName) {
        if (jsonObject == null) return "";
        JsonElement element = jsonObject.get(keyName);
        // An absent key or a JSON null yields ""; any other element goes through getAsString,
        // which throws for a JSON object.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    // Null input gives null, and so does empty text, which Gson reads as no document. Text Gson
    // cannot parse, such as a lone {, is wrapped whole as a JSON string primitive instead of
    // returning null.
    @Nullable
    public static JsonElement json2Element(@Nullable String json) {
        if (json == null) {
            return null;
        }

        JsonElement jsonElement = null;
        try {
            Gson gson = new Gson();
            jsonElement = gson.fromJson(json, JsonElement.class);
        } catch (Exception e) {
            try {
                jsonElement = new JsonPrimitive(json);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return jsonElement;
    }

    // Any parse failure, including well-formed JSON that is not an object such as [1], returns
    // null.
    @Nullable
    public static JsonObject json2Object(@Nullable String json) {
        if (json == null) {
            return null;
        }
        JsonObject jsonObject = null;
        try {
            Gson gson = new Gson();
            jsonObject = gson.fromJson(json, JsonObject.class);
        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }

    // Conversion errors are printed and give null; a null element also gives null from Gson.
    @Nullable
    public static <T> T safeFromJson(JsonElement el, Class<T> clazz) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(el, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Null, empty or JSON null input returns null. isPrimitive is true only for classes such as
    // int.class, not wrappers such as Integer.class, which take the JsonElement branch. Unlike the
    // other helpers here, parse errors are not caught and propagate to the caller.
    @Nullable
    public static <T> List<T> safeFromJsonList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        if (clazz.isPrimitive()) {
            Type type = new TypeToken<ArrayList<JsonPrimitive>>() {
            }.getType();
            ArrayList<JsonPrimitive> jsonObjs = GSON.fromJson(json, type);
            if (jsonObjs == null) return null;
            for (JsonPrimitive jsonPrimitive : jsonObjs) {
                result.add(GSON.fromJson(jsonPrimitive, clazz));
            }
        } else {
            Type type = new TypeToken<ArrayList<JsonElement>>() {
            }.getType();
            ArrayList<JsonElement> jsonObjs = GSON.fromJson(json, type);
            if (jsonObjs == null) return null;
            for (JsonElement jsonObj : jsonObjs) {
                // Each element is mapped to clazz on its own, so the list keeps the array's order
                // and length.
                result.add(GSON.fromJson(jsonObj, clazz));
            }
        }
        return result;
    }

    @Nullable
    public static String toJson(Object obj) {
        return toJson(obj, null);
    }

    // Null obj returns null even when a default is given; defaultValue is returned only when Gson
    // throws, so toJson(null, "{}") gives null.
    @Nullable
    public static String toJson(Object obj, @Nullable String defaultValue) {
        if (obj == null) return null;
        String result = defaultValue;
        try {
            Gson gson = new Gson();
            result = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Null text returns null; parse or type errors are printed and also give null.
    @Nullable
    public static <T> T safeFromJson(String element, Class<T> clazz) {
        if (element == null) return null;
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(element, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // T is fixed by the caller's assignment, so a type that disagrees with T surfaces as a
    // ClassCastException where the result is used, not here.
    @Nullable
    public static <T> T safeFromJson(String element, Type type) {
        if (element == null) {
            return null;
        }
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(element, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Like the Class overload for a tree, but takes a full Type such as one from a TypeToken, so
    // generic collections keep their element types.
    @Nullable
    public static <T> T safeFromJson(JsonElement el, Type type) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(el, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
