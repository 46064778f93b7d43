/*
 * Draws a filled circle centred in the view, with a radius of half the view's width. The colour
 * comes from the dotColor attribute (red by default) or from setDotColor, which redraws the view.
 * The only constructor takes attrs, as XML inflation provides.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import unnamed.R;

public class DotView extends View {
    public Paint paint;
    public int dotColor;
    public DotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dotView, 0, 0);
        dotColor = typedArray.getColor(R.styleable.dotView_dotColor, Color.RED);
        typedArray.recycle();

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A new Paint is made on every draw, without anti-aliasing.
        paint = new Paint();
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        // The shifts halve the integers. A 20×20 view gives centre (10, 10) and radius 10, and a
        // view shorter than it is wide cuts off the top and bottom of the circle.
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, getWidth() >> 1, paint);
    }

    public void setDotColor(@ColorInt int dotColorId) {
        // The value is a packed colour, as the @ColorInt annotation requires, and is not a
        // resource id.
        this.dotColor = dotColorId;
        invalidate();
    }
}
