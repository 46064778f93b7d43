package com.autonavi.gxdtaojin.toolbox.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.autonavi.gxdtaojin.common.R;

/**
 * 类名称：CustomFontHelper
 * <p/>
 * 用于设置自定义字体的类，可以根据不同的字体进行扩展
 * <p/>
 */
public class CustomFontHelper {

    /**
     * 为TextView设置阿里巴巴普惠体字体,带粗体感
     *
     * @param textView 需要设置字体的文本控件
     * @param cxt      应用上下文
     */
    public static void setAlibabaBoldFont(TextView textView, Context cxt) {
        // A null view returns before cxt is used. Otherwise cxt must be non-null.
        if (textView == null) {
            return;
        }
        String path = cxt.getResources().getString(R.string.font_path_alibaba_bold);
        setCustomFont(textView, path, cxt);
    }

    /**
     * 为TextView设置阿里巴巴普惠字体
     *
     * @param textView 需要设置字体的文本控件
     * @param cxt      应用上下文
     */
    public static void setAlibabaRegularFont(TextView textView, Context cxt) {
        if (textView == null) {
            return;
        }
        String path = cxt.getResources().getString(R.string.font_path_alibaba_regular);
        setCustomFont(textView, path, cxt);
    }

    /**
     * 为TextView设置自定义字体
     *
     * @param textView 需要设置字体的文本控件
     * @param fontPath 字体路径
     * @param cxt      应用上下文
     */
    public static void setCustomFont(TextView textView, String fontPath, Context cxt) {
        // A null font path or a null view does nothing.
        if (fontPath == null || textView == null) {
            return;
        }
        Typeface tf = FontCache.get(fontPath, cxt);
        // When FontCache yields no typeface, the view keeps its current one.
        if (tf != null) {
            textView.setTypeface(tf);
        }
    }
    /**
     * 为TextView设置自定义加粗属性
     *
     * @param textView 需要设置字体的文本控件
     * @param cxt      应用上下文
     */
    public static void setCustomFontBold(TextView textView, Context cxt) {
        if (textView == null) {
            return;
        }
        // Sets fake bold on the view's paint only, so the current typeface stays. cxt is unused.
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 为TextView设置DIN CONDENSED Bold字体,带粗体感
     *
     * @param textView 需要设置字体的文本控件
     * @param cxt      应用上下文
     */
    public static void setDINCondensedBoldFont(TextView textView, Context cxt) {
        if (textView == null) {
            return;
        }
        String path = cxt.getResources().getString(R.string.font_path_din_condensed_bold);
        setCustomFont(textView, path, cxt);
    }

}
