/*
 * Adds a key-value pair to a string map only when the key is non-empty and the value non-null.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import java.util.Map;

public class CollectionUtil {
    public static void putParam(Map<String, String> params, String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        params.put(key, value);
    }
}
