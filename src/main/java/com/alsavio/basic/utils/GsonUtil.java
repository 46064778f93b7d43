/*
 * Lazily builds one shared Gson that writes HTML characters such as < and & as they are instead of
 * escaping them.
 */
package com.alsavio.basic.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private GsonUtil() {
    }

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtil.class) {
                // Rechecked under the lock so a thread that waited does not build a second
                // instance.
                if (gson == null) {
                    gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .create();
                }
            }
        }
        return gson;
    }
}
