/*
 * Reads members of a Gson JsonObject by name and returns a caller-chosen fallback when the wrapped
 * object or the member is missing. The fallback is 0, "" or null, and has() returns false. Each
 * one-argument getter calls its two-argument overload with 0 or "" as the default. The target can
 * be passed to the constructor or replaced later through setTargetJsonObject, so one wrapper can
 * be reused. Converting a member's value is left to Gson's getAs methods, so a member that is
 * present but has a type Gson cannot convert makes the call throw instead of returning the
 * default.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.network;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Description: 网络请求 Json Getter 二次封装类
 */

@SuppressWarnings("unused")
public class JsonObjectWrapper {

    /**
     * The object every getter reads. It may be null, and then each getter returns its default,
     * null or false without touching Gson.
     */
    private JsonObject mTargetJsonObject;

    public JsonObjectWrapper() {
        super();
    }

    public JsonObjectWrapper(JsonObject targetJsonObject) {
        mTargetJsonObject = targetJsonObject;
    }

    public double getDouble(String memberName) {
        return getDouble(memberName, 0);
    }

    public float getFloat(String memberName) {
        return getFloat(memberName, 0);
    }

    public int getInt(String memberName) {
        return getInt(memberName, 0);
    }

    @Nullable
    public JsonArray getJsonArray(String memberName) {
        if (mTargetJsonObject == null) {
            return null;
        }
        // A missing member yields null. A member that exists but is not an array makes
        // getAsJsonArray throw instead.
        return mTargetJsonObject.get(memberName) != null ? mTargetJsonObject.get(memberName).getAsJsonArray() : null;
    }

    @Nullable
    public JsonObject getJsonObject(String memberName) {
        if (mTargetJsonObject == null) {
            return null;
        }
        return mTargetJsonObject.get(memberName) != null ? mTargetJsonObject.get(memberName).getAsJsonObject() : null;
    }

    public String getString(String memberName) {
        return getString(memberName, "");
    }

    public boolean has(String memberName) {
        if (mTargetJsonObject == null) {
            return false;
        }
        return mTargetJsonObject.has(memberName);
    }

    /**
     * Stores the reference as given. Later reads go to the new object, or return defaults if it is
     * null.
     */
    public void setTargetJsonObject(JsonObject mTargetJsonObject) {
        this.mTargetJsonObject = mTargetJsonObject;
    }

    public double getDouble(String memberName, double defalutValue) {
        if (mTargetJsonObject == null) {
            return defalutValue;
        }

        return mTargetJsonObject.get(memberName) != null ? mTargetJsonObject.get(memberName).getAsDouble() : defalutValue;

    }

    public float getFloat(String memberName, float defalutValue) {
        if (mTargetJsonObject == null) {
            return defalutValue;
        }
        return mTargetJsonObject.get(memberName) != null ? mTargetJsonObject.get(memberName).getAsFloat() : defalutValue;
    }

    public int getInt(String memberName, int defalutValue) {
        if (mTargetJsonObject == null) {
            return defalutValue;
        }
        return mTargetJsonObject.get(memberName) != null ? mTargetJsonObject.get(memberName).getAsInt() : defalutValue;
    }

    public String getString(String memberName, String defalutValue) {
        if (mTargetJsonObject == null) {
            return defalutValue;
        }

        JsonElement jsonElement = mTargetJsonObject.get(memberName);

        if (jsonElement == null) {
            return defalutValue;
        }

        // Objects and arrays are turned back into JSON text, because getAsString would throw for
        // them. For example, a member {"a":1} comes back as the string {"a":1}.
        if (jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject().toString();
        }

        if (jsonElement.isJsonArray()) {
            return jsonElement.getAsJsonArray().toString();
        }

        // Primitives go through getAsString, so a numeric member 3 is returned as "3".
        return jsonElement.getAsString();
    }

}
