/*
 * A text label configured by string keys. After AttributeHelper handles shared attributes, the
 * keys set text, size in sp, color, alignment, padding in dp and bold weight. The single-argument
 * constructor applies default width, size, color, left alignment and padding.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alsavio.taskconfig.widget.NoLineUrlSpan;

import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

public class TextViewWidget extends AppCompatTextView implements ConfigWidget {
    public TextViewWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public TextViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化基础布局参数
     */
    public final void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // Defaults are 12sp text, color #99000000, left alignment and 12/8/12/15 dp padding for
        // left, top, right and bottom.
        setTextSize(12);
        setTextColor("#99000000");
        setGravity(Gravity.LEFT);
        setPadding(DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(8), DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(15));
    }

    private void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // value without the leading #.
        super.setTextColor(Color.parseColor(color));
    }

    private void setTextSize(int size) {
        // Sizes are always in scaled pixels, so text_size 14 means 14sp.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setText(String text) {
        // Takes a String, so String arguments go through NoLineUrlSpan.apply instead of the plain
        // TextView setter.
        NoLineUrlSpan.apply(this, text);
    }

    /**
     * 将对齐方式字符串转换为 Gravity 值
     */
    public static int parseGravity(@NonNull String gravity) {
        // Matching ignores case. Any value other than left, center or right gives NO_GRAVITY.
        switch (gravity.toLowerCase()) {
            case "left":
                return Gravity.LEFT;
            case "center":
                return Gravity.CENTER;
            case "right":
                return Gravity.RIGHT;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    private void setPadding(String padding) {
        // Expects four comma-separated integers in dp for left, top, right and bottom, e.g.
        // "12,8,12,15". Any other count is ignored, and parts with spaces or non-digits throw
        // NumberFormatException.
        String[] split = padding.split(",");
        if (split.length != 4) return;
        int[] splits = new int[4];
        for (int i = 0; i < split.length; i++) {
            splits[i] = DisplayUtils.dipToPx(Integer.parseInt(split[i]));
        }
        super.setPadding(splits[0], splits[1], splits[2], splits[3]);
    }

    /**
     * 实现ConfigWidget接口的属性应用方法
     */
    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        // Keys that AttributeHelper reports as handled never reach the switch below.
        if(AttributeHelper.handlerCommonAttribute(this, key, value)) {
            return;
        }
        switch (key) {
            case "text":
                setText(value);
                break;
            case "text_size":
                setTextSize((Integer.parseInt(value)));
                break;
            case "text_color":
                setTextColor(value);
                break;
            case "gravity":
                setGravity(parseGravity(value));
                break;
            case "padding":
                setPadding(value);
                break;
            case "bold":
                // Any value other than true, in any case, restores the normal weight.
                if (Boolean.parseBoolean(value)) {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
        }
    }
}
