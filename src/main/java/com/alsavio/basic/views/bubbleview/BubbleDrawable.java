/*
 * The private constructor builds the whole outline once from the Builder's values: a rounded
 * rectangle shrunk on the arrow's side, plus a triangle filling the gap, in one path. draw only
 * fills that path, so the shape follows the Builder's rect, not the bounds set on the drawable.
 * setAlpha and setColorFilter change the paint that does the filling.
 */
package com.alsavio.basic.views.bubbleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A speech bubble: a rounded rectangle filling the bounds less the arrow, with a triangular arrow
 * on one side, at arrowPosition along that side or in its middle.
 */
public class BubbleDrawable extends Drawable {

	public enum ArrowLocation {
		LEFT, RIGHT, TOP, BOTTOM;

		/** 0 left, 1 right, 2 top, 3 bottom; anything else left. */
		public static ArrowLocation mapIntToValue(int value) {
			ArrowLocation[] all = values();
			return value >= 0 && value < all.length ? all[value] : LEFT;
		}
	}

	public enum BubbleType {
		COLOR
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	private BubbleDrawable(Builder b) {
		paint.setColor(b.bubbleColor);
		RectF rect = b.rect;
		// A null location from the Builder is drawn as LEFT.
		ArrowLocation location = b.arrowLocation == null ? ArrowLocation.LEFT : b.arrowLocation;
		RectF body = new RectF(rect);
		// Left and right arrows take arrowWidth off the body's width; top and bottom arrows take
		// arrowHeight off its height, so the tip reaches the outer rect's edge.
		switch (location) {
			case LEFT:
				body.left += b.arrowWidth;
				break;
			case RIGHT:
				body.right -= b.arrowWidth;
				break;
			case TOP:
				body.top += b.arrowHeight;
				break;
			default:
				body.bottom -= b.arrowHeight;
				break;
		}
		path.addRoundRect(body, b.angle, b.angle, Path.Direction.CW);
		boolean horizontal = location == ArrowLocation.TOP || location == ArrowLocation.BOTTOM;
		// Along the side: the arrow's start, leaving room for its own size.
		float side = horizontal ? body.width() : body.height();
		float size = horizontal ? b.arrowWidth : b.arrowHeight;
		// Example with an arrow on the LEFT, a rect of 0,0,200,100 and the defaults: the body
		// spans x 25 to 200, side is 100 and size 25, so start is min(50, 75) = 50 (37.5 when
		// centred). The arrow runs from (25,50) to its tip at (0,62.5) and back to (25,75).
		float start = b.arrowCenter ? (side - size) / 2 : Math.min(b.arrowPosition, side - size);
		Path arrow = new Path();
		switch (location) {
			case LEFT:
				arrow.moveTo(body.left, body.top + start);
				arrow.lineTo(rect.left, body.top + start + size / 2);
				arrow.lineTo(body.left, body.top + start + size);
				break;
			case RIGHT:
				arrow.moveTo(body.right, body.top + start);
				arrow.lineTo(rect.right, body.top + start + size / 2);
				arrow.lineTo(body.right, body.top + start + size);
				break;
			case TOP:
				arrow.moveTo(body.left + start, body.top);
				arrow.lineTo(body.left + start + size / 2, rect.top);
				arrow.lineTo(body.left + start + size, body.top);
				break;
			default:
				arrow.moveTo(body.left + start, body.bottom);
				arrow.lineTo(body.left + start + size / 2, rect.bottom);
				arrow.lineTo(body.left + start + size, body.bottom);
				break;
		}
		// Closing the triangle and adding it to the body's path lets a single fill draw the whole
		// bubble.
		arrow.close();
		path.addPath(arrow);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the colour or setAlpha can make the bubble partly
		// see-through.
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Collects the values that the private constructor reads. Each setter returns the builder for
	 * chaining, and build makes a new drawable from the current values, so one builder can produce
	 * several bubbles.
	 */
	public static class Builder {
		public static final float DEFAULT_ARROW_WIDTH = 25f;
		public static final float DEFAULT_ARROW_HEIGHT = 25f;
		public static final float DEFAULT_ANGLE = 20f;
		public static final float DEFAULT_ARROW_POSITION = 50f;
		public static final int DEFAULT_BUBBLE_COLOR = Color.parseColor("#CC000000");

		private RectF rect = new RectF();
		private ArrowLocation arrowLocation = ArrowLocation.LEFT;
		private float angle = DEFAULT_ANGLE;
		private float arrowWidth = DEFAULT_ARROW_WIDTH;
		private float arrowHeight = DEFAULT_ARROW_HEIGHT;
		private float arrowPosition = DEFAULT_ARROW_POSITION;
		private int bubbleColor = DEFAULT_BUBBLE_COLOR;
		private boolean arrowCenter;

		public Builder rect(RectF rect) {
			this.rect = rect;
			return this;
		}

		public Builder arrowLocation(ArrowLocation arrowLocation) {
			this.arrowLocation = arrowLocation;
			return this;
		}

		/** Only COLOR is drawn. */
		public Builder bubbleType(BubbleType bubbleType) {
			return this;
		}

		public Builder angle(float angle) {
			this.angle = angle;
			return this;
		}

		public Builder arrowWidth(float arrowWidth) {
			this.arrowWidth = arrowWidth;
			return this;
		}

		public Builder arrowHeight(float arrowHeight) {
			this.arrowHeight = arrowHeight;
			return this;
		}

		public Builder arrowPosition(float arrowPosition) {
			this.arrowPosition = arrowPosition;
			return this;
		}

		public Builder bubbleColor(int bubbleColor) {
			this.bubbleColor = bubbleColor;
			return this;
		}

		public Builder arrowCenter(boolean arrowCenter) {
			this.arrowCenter = arrowCenter;
			return this;
		}

		public BubbleDrawable build() {
			return new BubbleDrawable(this);
		}
	}
}
