/*
 * Reads a color resource across API levels, using the two-argument getColor from API 23 (M) and
 * the older one-argument form below it.
 */
package com.autonavi.floor.android.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class ResourcesCompat {

  public static int getColor(@Nullable Context context, @ColorRes int id) {
    if (context == null) {
      // A null context yields red rather than an exception; a null Resources object does throw.
      return Color.RED;
    }

    Resources res = context.getResources();
    if (res == null) {
      throw new IllegalStateException("Context 找不到资源");
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Passing a null theme means no theme is used to resolve the color.
      return res.getColor(id, null);
    } else {
      return res.getColor(id);
    }
  }

}
