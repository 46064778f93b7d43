/*
 * Plain style holder for LoadingView: background layer and center frame colors, progress bar and
 * text colors, elevation, and corner radius in dp. A freshly constructed instance carries the
 * light defaults, and defaultDarkConfig swaps in the dark set of four colors. LoadingView reads
 * these fields in setupUIAfterShow and converts the dp values to pixels there.
 */
package com.autonavi.floor.android.ui.widget.loading;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * LoadingView 样式配置项
 */
public class UIConfig {
    /**
     * Paired light and dark defaults; the light values are parsed from color strings once, when
     * the class is initialized.
     */
    public static final int DEFAULT_BACKGROUND_COLOR_LIGHT = Color.parseColor("#4CFFFFFF");
    public static final int DEFAULT_BACKGROUND_COLOR_DARK = Color.TRANSPARENT;

    public static final int DEFAULT_CENTER_BACKGROUND_COLOR_LIGHT = Color.WHITE;
    public static final int DEFAULT_CENTER_BACKGROUND_COLOR_DARK = Color.parseColor("#DE000000");

    public static final int DEFAULT_PROGRESS_BAR_COLOR_LIGHT = Color.parseColor("#0091FF");
    public static final int DEFAULT_PROGRESS_BAR_COLOR_DARK = Color.WHITE;

    public static final int DEFAULT_TEXT_COLOR_LIGHT = Color.parseColor("#42000000");
    public static final int DEFAULT_TEXT_COLOR_DARK = Color.WHITE;

    /**
     * LoadingView 的背景层颜色：半透明的白色
     */
    public @ColorInt
    int backgroundColor = DEFAULT_BACKGROUND_COLOR_LIGHT;

    /**
     * LoadingView 的中心位置背景： 白色
     */
    public @ColorInt
    int centerBackgroundColor = DEFAULT_CENTER_BACKGROUND_COLOR_LIGHT;

    /**
     * LoadingView 的进度条颜色： 蓝色
     */
    public @ColorInt
    int progressBarColor = DEFAULT_PROGRESS_BAR_COLOR_LIGHT;

    /**
     * LoadingView 的文字颜色： 半透明的黑色
     */
    public @ColorInt
    int textColor = DEFAULT_TEXT_COLOR_LIGHT;

    /**
     * LoadingView 的加载框的描边效果
     */
    public @ColorInt
    int centerBorderColor = Color.TRANSPARENT;

    /**
     * center 加载框的阴影高度
     */
    public float elevationDP = 2;

    /**
     * center 加载框的圆角弧度半径
     */
    public float centerBackgroundViewRadiusDP = 4;

    /**
     * Changes only the four color fields; elevation, corner radius and centerBorderColor keep the
     * same values as in the light config.
     */
    public static UIConfig defaultDarkConfig() {
        UIConfig dark = new UIConfig();
        dark.backgroundColor = DEFAULT_BACKGROUND_COLOR_DARK;
        dark.centerBackgroundColor = DEFAULT_CENTER_BACKGROUND_COLOR_DARK;
        dark.progressBarColor = DEFAULT_PROGRESS_BAR_COLOR_DARK;
        dark.textColor = DEFAULT_TEXT_COLOR_DARK;
        return dark;
    }
}
