package com.autonavi.gxdtaojin.base.guilde.elements;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 可以绘制到画布上的图形接口
 *
 */
public interface IDrawableElement {

	/**
	 * 绘制物体
	 * 
	 * @param canvas Canvas
	 */
	void drawElement(Canvas canvas);

	/**
	 * 获取bound底部y值
	 * @return float
	 */
	float getBoundBottom();

	/**
	 * 获取bound左侧x值
	 * @return float
	 */
	float getBoundLeft();

	/**
	 * bound的矩形区域
	 * @return
	 */
	RectF getBoundRect();

	/**
	 * 获取bound右侧x值
	 * @return float
	 */
	float getBoundRight();

	/**
	 * 获取bound顶部y值
	 * @return float
	 */
	float getBoundTop();

	/**
	 * 获取bound中心的x值
	 * @return float
	 */
	float getCenterX();

	/**
	 * 获取bound中心的y值
	 * @return float
	 */
	float getCenterY();

	/**
	 * 判定点是否在bound矩形区域内
	 * @param point 
	 * @return boolean
	 */
	boolean isInnerPoint(PointF point);
	
	/**
	 * Turns touch response on or off. In DrawableElement, isInnerPoint returns true only while
	 * response is on.
	 */
	void setResponse(boolean response);
	
}
