/*
 * A map scale bar. setScale takes metres per pixel and asks ScaleLineUtils for the label and for
 * the bar length in pixels, then re-measures and redraws. onMeasure sizes the view to the wider of
 * the bar and the label, plus padding. onDraw puts the label above a horizontal bar with a tick at
 * each end, along the bottom edge. desc and lineWidth carry the result from setScale to measuring
 * and drawing.
 */
package com.autonavi.mapcontroller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.autonavi.mapcontroller.utils.ScaleLineUtils;

/**
 * 地图比例尺：按当前每像素米数取整到常用刻度，画出对应长度的刻度线和"100米"之类的文字。
 */
public class MapScaleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String desc = "";
    private int lineWidth;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param scalePerPixel metres per screen pixel at the map's current zoom
     */
    public void setScale(float scalePerPixel) {
        // Zero or negative scales are ignored and the previous bar stays.
        if (scalePerPixel <= 0) {
            return;
        }
        desc = ScaleLineUtils.getDesc(scalePerPixel, this);
        lineWidth = ScaleLineUtils.getScaleWidth(scalePerPixel, this);
        // requestLayout is needed because the measured width depends on lineWidth and the label;
        // invalidate alone would keep the old width.
        requestLayout();
        invalidate();
    }

    public String getDesc() {
        return desc;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke width is added so the end ticks fit; a 120 px bar with a 4 px stroke and a 50
        // px label needs 124 px before padding.
        int width = (int) Math.max(lineWidth + linePaint.getStrokeWidth(), textPaint.measureText(desc))
                + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The 6 dp extra covers the 4 dp ticks and the 2 dp gap between them and the text.
        int height = (int) (fm.descent - fm.ascent + dp(6)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is offset so the left tick and the bar are not clipped at the view's
        // edges.
        float left = getPaddingLeft() + linePaint.getStrokeWidth() / 2;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth() / 2;
        float tick = dp(4);
        // The baseline sits 2 dp above the tick tops, keeping the text clear of the ticks.
        canvas.drawText(desc, getPaddingLeft(), bottom - tick - dp(2), textPaint);
        canvas.drawLine(left, bottom, left + lineWidth, bottom, linePaint);
        canvas.drawLine(left, bottom, left, bottom - tick, linePaint);
        canvas.drawLine(left + lineWidth, bottom, left + lineWidth, bottom - tick, linePaint);
    }
}
