/*
 * An image view that limits its height to three quarters of its measured width, never making it
 * taller than the normal measurement gave.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImagePlayerImageView extends AppCompatImageView {
    public final float aspectRatio = 4.0f / 3.0f;

    public ImagePlayerImageView(@NonNull Context context) {
        super(context);
    }

    public ImagePlayerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePlayerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Height for a 4:3 frame: a width of 1080 px gives 810 px. Taking the minimum keeps a
        // smaller measured height, so a measured 600 stays 600.
        int calculatedHeight = (int) (measuredWidth / aspectRatio);
        int measuredHeight = getMeasuredHeight();
        int finalHeight = Math.min(measuredHeight, calculatedHeight);
        setMeasuredDimension(measuredWidth, finalHeight);
    }
}
