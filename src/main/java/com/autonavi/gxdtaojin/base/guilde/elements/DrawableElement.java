/*
 * Base for shapes drawn on the guide mask. It holds a bounding rectangle and derives edges, centre
 * and size from it, returning 0 for each when the rectangle is null. Subclasses supply drawElement
 * and can draw with the lazily built paint, whose CLEAR transfer mode erases the drawn shape's
 * pixels instead of painting colour. Hit tests pass only after response has been switched on.
 */
package com.autonavi.gxdtaojin.base.guilde.elements;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 可以绘制到画布上的图形抽象类
 *
 */
public abstract class DrawableElement implements IDrawableElement {

	/**
	 * Off by default, so isInnerPoint returns false until setResponse(true) is called.
	 */
	private boolean response = false;
	private Paint paint;
	public RectF mBoundRect;
	
	public DrawableElement(RectF boundRect) {
		this.mBoundRect = boundRect;
		init();
	}

	private void init() {
		
	}
	
	/**
	 * 获取bound底部y值
	 * @return float
	 */
	public float getBoundBottom() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.bottom;
	}

	/**
	 * 获取bound左侧x值
	 * @return float
	 */
	public float getBoundLeft() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.left;
	}

	/**
	 * bound的矩形区域
	 * @return
	 */
	public RectF getBoundRect() {
		return mBoundRect;
	}

	/**
	 * 获取bound右侧x值
	 * @return float
	 */
	public float getBoundRight() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.right;
	}

	/**
	 * 获取bound顶部y值
	 * @return float
	 */
	public float getBoundTop() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.top;
	}

	/**
	 * 获取bound中心的x值
	 * @return float
	 */
	public float getCenterX() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.centerX();
	}

	/**
	 * 获取bound中心的y值
	 * @return float
	 */
	public float getCenterY() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.centerY();
	}
	
	public float getHeight() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.height();
	}
	
	public Paint getPaint() {
		// Built once and reused, so settings a subclass makes on it, as the line element does,
		// last for every later draw.
		if (paint == null) {
			paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setAntiAlias(true);
		}
		return paint;
	}
	
	public float getWidth() {
		if (mBoundRect == null) {
			return 0;
		}
		return mBoundRect.width();
	}

	/**
	 * 判定点是否在bound矩形区域内
	 * @param point 
	 * @return boolean
	 */
	public boolean isInnerPoint(PointF point) {
		if (mBoundRect == null || point == null) {
			return false;
		}
		// The point must lie inside the rectangle and response must be true. RectF.contains counts
		// the left and top edges but not the right and bottom, so (10,5) in a responsive 0,0–10,10
		// rect gives false, while (5,5) gives true.
		return mBoundRect.contains(point.x, point.y) && response;
	}

	public boolean isResponse() {
		return response;
	}
	
	public void setBoundRect(RectF boundRect) {
		this.mBoundRect = boundRect;
	}
	
	public void setResponse(boolean response) {
		this.response = response;
	}
}
