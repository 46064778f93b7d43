/*
 * Wraps Gson parsing and serialising so that callers get null, or a given default, instead of an
 * exception. Each call builds a fresh Gson, so no state is shared between calls. String inputs are
 * null-checked before parsing, while the JsonElement overloads pass their input straight to Gson.
 */
package lorvario.task.region.base.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class GsonUtils {

    @Nullable
    public static JsonElement json2Element(@Nullable String content) {
        if (null == content)
            return null;

        try {
            // If parsing throws, the raw text is returned as a string primitive, e.g. "abc{"
            // yields a primitive holding that text rather than null.
            return new Gson().fromJson(content, JsonElement.class);
        }      catch (Exception e) {
            // not valid JSON, wrap the raw text as a primitive
            try {
                return new JsonPrimitive(content);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

    @Nullable
    public static JsonObject json2Object(@Nullable String content) {
        if (null == content)
            return null;
        try {
            // Any failure, including valid JSON that is not an object such as "[1]", is swallowed
            // without logging and returns null.
            return new Gson().fromJson(content, JsonObject.class);
        }      catch (Exception e) {

        }
        return null;
    }
    @Nullable
    public static <T> T safeFromJson(JsonElement json, Class<T> clz) {
        try {
            return new Gson().fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static String toJson(Object object) {
        return toJson(object, null);
    }

    @Nullable
    public static String toJson(Object object, @Nullable String defVal) {
        if (null == object)
            return null;
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    @Nullable
    public static <T> T safeFromJson(String json, Class<T> clz) {
        if (null == json)
            return null;
        try {
            return new Gson().fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a Type for generic targets, e.g. a list type built with a TypeToken, which a Class
     * cannot express.
     */
    @Nullable
    public static <T> T safeFromJson(String json, Type type) {
        if (null == json)
            return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> T safeFromJson(JsonElement json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
