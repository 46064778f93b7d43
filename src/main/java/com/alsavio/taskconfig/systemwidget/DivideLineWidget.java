/*
 * Plain View drawn as a horizontal divider. initView, called only by the one-argument constructor,
 * sets full width, a 1 px height and a default color. setProperty then recolors the line through
 * ColorUtil or resets its height. parseGravity is a separate static helper that maps gravity
 * names.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ColorUtil;
import unnamed.ConfigWidget;

public class DivideLineWidget extends View implements ConfigWidget {


    public DivideLineWidget(@NonNull Context context) {
        super(context);
        initView();
    }



    private void setBackGroundColor(String color) {
        setBackgroundColor(ColorUtil.parseColor(color));
    }

    /**
     * The height is taken as raw pixels, not dp, and the new layout params replace the old ones.
     */
    private void setLineHeight(int  lineHeight ){
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,lineHeight));
    }


    public final void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

         setBackGroundColor("#111111");


    }


    /**
     * Matching is case-insensitive, so "Right" gives Gravity.RIGHT; any other name gives
     * NO_GRAVITY.
     */
    public static int parseGravity(@NonNull String gravity) {
        switch (gravity.toLowerCase()) {
            case "center":
                return Gravity.CENTER;
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String val) {
        // Keys other than these two are ignored.
        switch (key) {
           case "line_color":
                setBackGroundColor(val);
                break;
            case "line_height":
                // Integer.parseInt throws NumberFormatException for text such as "2dp" or "1.5".
                setLineHeight(Integer.parseInt(val));
                break;

        }
    }

    public DivideLineWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DivideLineWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
