/*
 * Exposes native logging calls alongside a static ready flag and record cache, which callers check
 * together.
 */
package com.veldavan.face.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.NativeLoader;

public class LogUtil {
  public static boolean ready;

  public static LinkedHashMap<String, List<JSONObject>> logCache;

  static {
    // Loads the native library when the class is initialized, before any native method can run.
    NativeLoader.load();
  }

  public static boolean isReady() {
    return ready && logCache != null;
  }

  public static native void init(String path);

  public static native void save(String host, String ak, String idx);

  public static native Object get(String key);
}
