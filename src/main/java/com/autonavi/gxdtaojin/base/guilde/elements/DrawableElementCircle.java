/*
 * Erases a circle centred on the bounds with radius half the bound width, so a 100×60 bound gives
 * radius 50 and its height is ignored.
 */
package com.autonavi.gxdtaojin.base.guilde.elements;

import android.graphics.Canvas;
import android.graphics.RectF;

public class DrawableElementCircle extends DrawableElement {

	public DrawableElementCircle(RectF boundRect) {
		super(boundRect);
	}
	
	@Override
	public void drawElement(Canvas canvas) {
		canvas.drawCircle(getCenterX(), getCenterY(), getWidth()/2, getPaint());
	}
}
