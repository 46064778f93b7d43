/*
 * Draws one dashed line through the middle of the view, either across it or down it. The
 * constructor reads the dash gap, length, thickness, colour and orientation from XML once and
 * builds a stroke Paint with a DashPathEffect. onDraw then uses the orientation field to choose
 * the line's direction.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

public class DashLineView extends View {
    public Paint paint;
    /**
     * Orientation codes: 0 draws a horizontal line and 1 a vertical one. onDraw only compares
     * against 0, so any other value also draws vertically.
     */
    public static int defaultOrientation = 0;
    public static int verticalOrientation = 1;
    public int orientation;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Style attribute and style resource are both 0, so values come only from attrs and the
        // theme.
        TypedArray customAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashLineView, 0, 0);
        int dashGap;
        int dashLength;
        int dashThickness;
        int dashColor;
        try {
            // These defaults are raw pixel counts (5, 5 and 3) that are used as they are, without
            // any density conversion.
            dashGap = customAttributes.getDimensionPixelSize(R.styleable.DashLineView_dashGap, 5);
            dashLength = customAttributes.getDimensionPixelSize(R.styleable.DashLineView_dashLength, 5);
            dashThickness = customAttributes.getDimensionPixelSize(R.styleable.DashLineView_dashThickness, 3);
            dashColor = customAttributes.getColor(R.styleable.DashLineView_divider_line_color, Color.BLACK);
            orientation = customAttributes.getInt(R.styleable.DashLineView_divider_orientation, DashLineView.defaultOrientation);
        } finally {
            customAttributes.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dashColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The interval array is {on, off} with phase 0. With the defaults, that is a 5 px dash,
        // then a 5 px gap, starting with a dash.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == DashLineView.defaultOrientation) {
            // The line runs the full width at the vertical midpoint and is centred on the stroke's
            // thickness.
            float halfH = getHeight() * 0.5f;
            canvas.drawLine(0, halfH, getWidth(), halfH, paint);
        } else {
            float halfW = getWidth() * 0.5f;
            canvas.drawLine(halfW, 0,  halfW, getHeight(), paint);
        }
    }

}
