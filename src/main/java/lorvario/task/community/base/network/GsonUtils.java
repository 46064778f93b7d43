/*
 * Null-tolerant wrappers around Gson for parsing and serializing. Each call builds a new Gson.
 * Conversion errors are caught and turned into null, or into a default given by the caller,
 * instead of being thrown.
 */
package lorvario.task.community.base.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * json 工具方法
 *
 */
public class GsonUtils {

    /**
     * json --> JsonObject, 安全。转换失败返回 null
     */
    public static @Nullable
    JsonObject json2Object(@Nullable String json) {
        // Null input, malformed JSON or JSON that is not an object all return null.
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json --> JsonElement
     */
    public static @Nullable
    JsonElement json2Element(@Nullable String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, JsonElement.class);
        } catch (Exception e) {
            // Text that is not valid JSON falls back to a string primitive holding the raw text,
            // so abc yields the JSON string abc rather than null.
            try {
                return new JsonPrimitive(json);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 安全的 Object element 到目标对象的转化
     */
    public static @Nullable
    <T> T safeFromJson(@Nullable JsonElement element, Class<T> classOfT) {
        // Unlike the String overloads, this passes element to Gson without a null check.
        try {
            return new Gson().fromJson(element, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 安全的 json 到目标对象的转化
     */
    public static @Nullable
    <T> T safeFromJson(@Nullable String json, Class<T> classOfT) {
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
     * 安全地将 json 字符串转为指定类型对象
     */
    public static @Nullable
    <T> T safeFromJson(@Nullable String json, Type typeOfT) {
        // The Type overload serves generic targets such as lists, which a Class cannot express.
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

    /**
     * model to json
     */
    public static @Nullable
    String toJson(@Nullable Object src) {
        // Passes a null default, so a serialization failure also yields null.
        return toJson(src, null);
    }

    /**
     * model to json
     *
     * @param defValue 转换失败时返回的默认值
     */
    public static @Nullable
    String toJson(@Nullable Object src, @Nullable String defValue) {
        // Null src returns null even when a default is given, so toJson(null, "") gives null, not
        // an empty string.
        if (src == null) {
            return null;
        }
        try {
            return new Gson().toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * 安全的 Object element 到目标对象的转化
     */
    public static @Nullable
    <T> T safeFromJson(@Nullable JsonElement element, Type typeOfT) {
        try {
            return new Gson().fromJson(element, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
