/*
 * A TextView that paints an optional filled and/or stroked rounded rectangle behind its text,
 * configured from styleable attributes. initAttrs creates both paints and then nulls any that is
 * not enabled. onDraw uses null to skip a shape, drawing the fill, then the stroke, then the text
 * on top. setStrokeColor only changes the stroke colour while a stroke paint exists.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.gxdtaojin.R;

/**
 * 可配置填充色和边框色的圆角矩形文本框
 */

public class GTRoundRectangleTextView extends AppCompatTextView {
    public RectF rectF = new RectF();
	public Paint fillPaint;
	public Paint strokePaint;
	/**
	 * Stays 0 when the stroke is disabled, so onDraw then insets the rectangle by nothing.
	 */
	public float strokeWidth;
	//圆角半径
	public float cornerRadius = 0;
    public GTRoundRectangleTextView(Context context) {
	    super(context);
	    initAttrs(context, null);
    }
    public GTRoundRectangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
	    initAttrs(context, attrs);
    }
    public GTRoundRectangleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
	    initAttrs(context, attrs);
    }


    public final void initAttrs(Context context, @Nullable AttributeSet attrs){
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);//抗锯齿
		fillPaint.setDither(true);//防抖动
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);//抗锯齿
		strokePaint.setDither(true);//防抖动
		strokePaint.setStyle(Paint.Style.STROKE);

	    TypedArray typedArray = context.obtainStyledAttributes(attrs,
			    R.styleable.GTRoundRectangleTextView);

		// 属性索引：0 启用填充，1 启用边框，2 圆角半径，3 填充色，4 边框色，5 边框宽度
		int fillColor = typedArray.getColor(3, -1);
		// A missing colour attribute falls back to -1, which as an ARGB int is opaque white.
		fillPaint.setColor(fillColor);
	    int strokeColor = typedArray.getColor(4, -1);
		strokePaint.setColor(strokeColor);
	    boolean enableFill = typedArray.getBoolean(0, false);
	    boolean enableStroke = typedArray.getBoolean(1, false);
	    // Disabled shapes are represented by a null paint, which onDraw checks before drawing.
	    if (!enableFill){
	    	fillPaint = null;
		}
	    if (!enableStroke){
		    strokePaint = null;
	    }else {
		    // getDimension returns pixels; with no width attribute the stroke is 4 px wide.
		    strokeWidth = typedArray.getDimension(5, 4f);
		    strokePaint.setStrokeWidth(strokeWidth);
	    }
	    cornerRadius = typedArray.getDimension(2, 0f);

	    typedArray.recycle();
		//默认居中对齐
	    this.setGravity(Gravity.CENTER);
	    // Set after the super constructor, so these 4 px side paddings replace any padding given
	    // in XML.
	    this.setPadding(4, 0, 4, 0);
    }

	@Override
	public void onDraw(Canvas canvas) {
		//偏移1/2线宽至线条中心点位置
		float offsetStroke = strokeWidth / 2f;
		// With a 4 px stroke on a 100x40 view, the rectangle is (2, 2, 98, 38), so the stroke,
		// centred on that edge, stays inside the view bounds.
		rectF.set(offsetStroke, offsetStroke, getWidth() - offsetStroke, getHeight() - offsetStroke);
		if (fillPaint != null) {
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
		}
		if (strokePaint != null) {
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint);
		}
		// Called last so the text is drawn over the fill and the stroke.
		super.onDraw(canvas);

	}
	public void setStrokeColor(@ColorInt int color){
    	if (strokePaint != null){
		    strokePaint.setColor(color);
	    }
		// Invalidates even when no stroke paint exists; postInvalidate can also be called from a
		// non-UI thread.
		postInvalidate();
	}
}
