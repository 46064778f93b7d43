/*
 * Wraps Gson so that null input or parse and serialize errors return null, or a caller's default,
 * instead of throwing. Every call uses a fresh `Gson`, so no state is shared between calls.
 */
package lorvario.task.aoi.base.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Gson转换工具
 *
 */
public class GsonUtils {

    @Nullable
    public static JsonElement json2Element(@Nullable String jsonString) {
        // When parsing fails, the raw text is kept as a string `JsonPrimitive` rather than lost.
        // For example, malformed input such as an unclosed object comes back as a primitive
        // holding that text.
        if (jsonString == null) {
            return null;
        }
        try{
            return new Gson().fromJson(jsonString, JsonElement.class);
        } catch (Exception e){
            try {
                return new JsonPrimitive(jsonString);
            } catch (Exception e1){
                e1.printStackTrace();
                return null;
            }
        }
    }

    @Nullable
    public static JsonObject json2Object(@Nullable String jsonString) {
        if (jsonString == null) {
            return null;
        }
        // There is no fallback here. Valid JSON that is not an object, such as an array, fails the
        // cast inside Gson and returns null.
        try {
            return new Gson().fromJson(jsonString, JsonObject.class);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Unlike the `String` overloads, this has no explicit null check. A null element is left to
     * Gson.
     */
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
    public static String toJson(Object jsonObject){
        // Passes a null default, so a serialize failure and a null input both yield null.
        return toJson(jsonObject, null);
    }

    @Nullable
    public static String toJson(Object jsonObject, @Nullable String defValue){
        // A null object returns null, not `defValue`. For example, `toJson(null, "{}")` gives
        // null, while `defValue` is used only when Gson throws.
        if (jsonObject == null) {
            return null;
        }

        try {
            return new Gson().toJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    @Nullable
    public static <T> T safeFromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }

        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as `List<Foo>`, where a `Class` cannot carry the
     * type argument.
     */
    @Nullable
    public static <T> T safeFromJson(String json, Type typeOfT) {
        if (json == null) {
            return null;
        }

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
