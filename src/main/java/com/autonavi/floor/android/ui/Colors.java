/*
 * Holds the shared color palette as ARGB ints and turns color strings into ints without throwing
 * on bad input. The black and white text, hint, disable and divider colors differ only in their
 * alpha byte, with the percentage noted beside each. The three primary colors are not final, so
 * other code may reassign them at run time. The one-argument parser passes a default to the
 * two-argument one, which returns that default instead of raising.
 */
package com.autonavi.floor.android.ui;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.autonavi.floor.android.log.KxLog;

public class Colors {

  @ColorInt
  public static int colorPrimary = Color.parseColor("#547EFF");
  @ColorInt
  public static int colorPrimaryDark = Color.parseColor("#4365CC");
  @ColorInt
  public static int colorAccent = Color.parseColor("#E7E9FD");

  @ColorInt
  public static final int blackNormalText = Color.parseColor("#DE000000");//87
  @ColorInt
  public static final int blackSecondaryText = Color.parseColor("#89000000");//54
  @ColorInt
  public static final int blackHintText = Color.parseColor("#42000000");//26

  @ColorInt
  public static final int blackDisable = Color.parseColor("#42000000");//26

  @ColorInt
  public static final int blackDivider = Color.parseColor("#1F000000");//12

  @ColorInt
  public static final int whiteNormalText = Color.parseColor("#FFFFFF");//100
  @ColorInt
  public static final int whiteSecondaryText = Color.parseColor("#B2FFFFFF");//70
  @ColorInt
  public static final int whiteHintText = Color.parseColor("#4CFFFFFF");//30

  @ColorInt
  public static final int whiteDisable = Color.parseColor("#4CFFFFFF");//30

  @ColorInt
  public static final int whiteDivider = Color.parseColor("#1FFFFFFF");//12

  @ColorInt
  public static final int mapBackground = Color.parseColor("#F2F2F2");

  /**
   * 把字符串表示的颜色值转换为Color.int类型的颜色值
   *
   * @param color 表示颜色的字符串
   * @return 颜色的int 值
   */
  @ColorInt
  public static int parseColor(String color) {
    // A default of 0 is fully transparent, so a null or unparsable string gives a color that draws
    // nothing.
    return parseColor(color, 0);
  }

  /**
   * 把字符串表示的颜色值转换为Color.int类型的颜色值
   *
   * @param color 表示颜色的字符串
   * @param defaultColor 默认的颜色
   * @return 颜色的int 值
   */
  @ColorInt
  public static int parseColor(String color, @ColorInt int defaultColor) {
    // Null is handled here because the catch below only covers IllegalArgumentException.
    if (color == null) {
      return defaultColor;
    } else {
      try {
        // Any format that Color.parseColor rejects with IllegalArgumentException is logged and
        // mapped to defaultColor.
        return Color.parseColor(color);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        KxLog.e("Colors", "无法解析的颜色：" + color);
        return defaultColor;
      }
    }
  }
}
