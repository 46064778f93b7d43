/*
 * Draws a rotated copy of a bitmap centred on the element's bounds, with no paint, so it is
 * painted normally instead of erasing.
 */
package com.autonavi.gxdtaojin.base.guilde.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class DrawableElementBitmap extends DrawableElement {
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();

	public DrawableElementBitmap(RectF boundRect, Bitmap bitmap, float rotate) {
		super(boundRect);
		matrix.postRotate(rotate);
		// The rotated copy is made once, here, with filtering. Rotating by 90 turns a 100×40
		// bitmap into a 40×100 one.
		this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	@Override
	public void drawElement(Canvas canvas) {
		canvas.drawBitmap(bitmap, getCenterX() - bitmap.getWidth()/2, getCenterY() - bitmap.getHeight()/2, null);
	}
}
