package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversion between objects and JSON text with one shared Gson. Text that does not parse gives
 * null (or an empty list) rather than an exception.
 */
public class JsonUtils2 {
    public static final String TAG = "JsonUtils2";
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    @Nullable
    public static String toJson(Object object) {
        return toJson(object, null);
    }

    public static String toJson(Object object, String defaultValue) {
        if (object == null) {
            return defaultValue;
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            AppLogger.logError(TAG, "toJson", e);
            return defaultValue;
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            AppLogger.logError(TAG, "fromJson", e);
            return null;
        }
    }

    @Nullable
    public static <T> T fromJsonType(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            AppLogger.logError(TAG, "fromJsonType", e);
            return null;
        }
    }

    /** The elements of a JSON array; an empty list when the text is empty or not an array. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JsonElement element = json == null ? null : JsonParser.parseString(json);
            if (element != null && element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(GSON.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "parseList", e);
        }
        return list;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }
}
